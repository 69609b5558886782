/*
 * Stand-in for Google Mobile Ads' interstitial (the ad service is not rebuilt). A load fills when
 * the ad unit id is non-empty and fails otherwise; a show of a loaded ad reports opened, then
 * closed. Events come on the main looper.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class InterstitialAd {

    private static final String TAG = "InterstitialAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.d(TAG, "loadAd " + mAdUnitId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // An unset ad unit id fails through the listener in this stub, unlike Google
                // Mobile Ads, which throws IllegalStateException from loadAd.
                mLoaded = !TextUtils.isEmpty(mAdUnitId);
                if (mLoaded) {
                    mAdListener.onAdLoaded();
                } else {
                    mAdListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            Log.d(TAG, "show: not loaded");
            return;
        }
        Log.d(TAG, "show " + mAdUnitId);
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Closes at once in this stub, unlike Google Mobile Ads, where the ad stays open
                // until the user dismisses it.
                mAdListener.onAdOpened();
                mAdListener.onAdClosed();
            }
        });
    }
}
