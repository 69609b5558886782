/*
 * Stand-in for the DU ad SDK's round image view: a plain ImageView, not clipped round.
 */
package com.duapps.ad.interstitial;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundImageView extends ImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
