/*
 * Image-load callback that showNativeAd passes for the cover image. When the overload with a
 * Bitmap runs, it sets the result of b.a(resp, 10) as blurBackground's background and hides
 * extraView when c.a(nativeAd) returns true. A load failure is only logged.
 */
package com.duapps.ad.games;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.duapps.ad.DuNativeAd;
import com.duapps.ad.base.LogHelper;

class GameSplashImageLoadListener implements com.duapps.ad.base.a.d {

    /**
     * All four references are fixed at construction. The activity is used only for its Resources.
     */
    final GameSplashBaseActivity activity;
    final DuNativeAd nativeAd;
    final ImageView extraView;
    final ImageView blurBackground;

    GameSplashImageLoadListener(GameSplashBaseActivity activity, DuNativeAd nativeAd, ImageView extraView,
                                ImageView blurBackground) {
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.extraView = extraView;
        this.blurBackground = blurBackground;
    }

    @Override
    public void a(String imageUrl, View view) {
    }

    @Override
    public void a(String imageUrl, View view, int err) {
        // The failure is only logged, and no retry is made.
        Log.i(GameSplashBaseActivity.TAG, "onLoadingFailed url:" + imageUrl + "errCode:" + err);
    }

    @Override
    public void a(String url, View view, Bitmap resp) {
        try {
            // extraView is hidden only when this check returns true for the ad.
            if (com.duapps.ad.internal.b.c.a(nativeAd)) {
                extraView.setVisibility(View.GONE);
            }
            blurBackground.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                    com.duapps.ad.base.a.b.a(resp, 10)));
        } catch (Exception e) {
            LogHelper.d(GameSplashBaseActivity.TAG, "Something wrong happened while icon onLoadingComplete, message: " + e.getMessage());
        }
    }
}
