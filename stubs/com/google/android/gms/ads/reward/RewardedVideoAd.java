/*
 * Stand-in for Google Mobile Ads' rewarded video (the ad service is not rebuilt). A load fills
 * when the ad unit id is non-empty and fails otherwise; a show of a loaded video reports opened,
 * started, rewarded (one unit) and closed. Events come on the main looper. No person can click
 * this video: the listener stays readable through getRewardedVideoAdListener, where a test or a
 * run plays the click that leaves the app.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {

    private static final String TAG = "RewardedVideoAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public RewardedVideoAdListener getRewardedVideoAdListener() {
        return mListener;
    }

    public void loadAd(final String adUnitId, AdRequest adRequest) {
        Log.d(TAG, "loadAd " + adUnitId);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mLoaded = !TextUtils.isEmpty(adUnitId);
                if (mLoaded) {
                    mListener.onRewardedVideoAdLoaded();
                } else {
                    mListener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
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
        Log.d(TAG, "show");
        mLoaded = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onRewardedVideoAdOpened();
                mListener.onRewardedVideoStarted();
                // The reward is fixed at one unit with an empty type in this stub, unlike Google
                // Mobile Ads, which takes both from the ad unit's reward settings.
                mListener.onRewarded(new RewardItem() {
                    @Override
                    public String getType() {
                        return "";
                    }

                    @Override
                    public int getAmount() {
                        return 1;
                    }
                });
                mListener.onRewardedVideoAdClosed();
            }
        });
    }

    public void resume(Context context) {
        // Only logs in this stub, as do pause and destroy, unlike Google Mobile Ads, where these
        // act on the video's playback and resources.
        Log.d(TAG, "resume");
    }

    public void pause(Context context) {
        Log.d(TAG, "pause");
    }

    public void destroy(Context context) {
        Log.d(TAG, "destroy");
    }
}
