/*
 * Builds an animator that scales a view on both axes together and does not start it. For example,
 * seconds 0.8 gives 800 ms, with the peak of 1.1 at 400 ms.
 */
package com.duapps.ad.games;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

/**
 * 按钮缩放动画
 */
class PulseAnimator {

    /**
     * One pulse of the view's scale, 1 to 1.1 and back, lasting the given seconds; the caller
     * sets how often it repeats and starts it.
     */
    static ObjectAnimator create(View view, float seconds) {
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f));
        animator.setDuration((long) (seconds * 1000));
        return animator;
    }
}
