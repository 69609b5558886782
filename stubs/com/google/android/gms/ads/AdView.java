/*
 * Stand-in for Google Mobile Ads' banner (the ad service is not rebuilt): a plain bar of the size's
 * height. A load fills when the ad unit id is non-empty and fails otherwise, reported on the main
 * looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private static final String TAG = "AdmobAdView";

    private String mAdUnitId;
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xFFE8F0FE);
        setTextColor(0xFF202020);
        setText("Ad");
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d(TAG, "loadAd " + mAdUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener == null) {
                    return;
                }
                // An unset ad unit id fails through the listener in this stub, unlike Google
                // Mobile Ads, which throws IllegalStateException when loadAd runs before the ad
                // size and ad unit id are set.
                if (TextUtils.isEmpty(mAdUnitId)) {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                } else {
                    mAdListener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        Log.d(TAG, "destroy " + mAdUnitId);
        mAdListener = null;
    }
}
