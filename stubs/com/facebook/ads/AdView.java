/*
 * Stand-in for Facebook Audience Network's banner (the ad service is not rebuilt): a plain bar of
 * the size's height. A load fills when the placement id is non-empty and fails otherwise,
 * reported on the main looper.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView implements Ad {

    private static final String TAG = "FacebookAdView";

    private final String mPlacementId;
    private AdListener mAdListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setMinHeight((int) (adSize.height * context.getResources().getDisplayMetrics().density));
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFF5F5DC);
        setTextColor(0xFF202020);
        setText("Ad");
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        Log.d(TAG, "loadAd " + mPlacementId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener == null) {
                    return;
                }
                // Fills whenever the placement id is non-empty, unlike Audience Network, which
                // asks its server and can report no fill or a network error.
                if (TextUtils.isEmpty(mPlacementId)) {
                    mAdListener.onError(AdView.this, new AdError("no placement id"));
                } else {
                    mAdListener.onAdLoaded(AdView.this);
                }
            }
        });
    }

    public void destroy() {
        Log.d(TAG, "destroy " + mPlacementId);
        mAdListener = null;
    }
}
