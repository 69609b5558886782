/*
 * Stand-in for the DU video SDK's video ad (the video service and player are not rebuilt): a load
 * takes the video of the configured placement id from the inventory's "video"
 * (DuAdNetwork.inventory); a play of a playable video reports start, then a completed end. Events
 * come on the main looper, a load's after the server's round trip.
 */
package com.duapps.ad.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.duapps.ad.AdError;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.base.LogHelper;

public class DuVideoAd {

    private static final String TAG = "DuVideoAd";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private DuVideoAdListener mListener;
    private boolean mPlayable;

    public DuVideoAd(Context context) {
    }

    public void setListener(DuVideoAdListener listener) {
        mListener = listener;
    }

    public void load() {
        final boolean filled = DuAdNetwork.inventory("video").has(String.valueOf(DuVideoAdSDK.sPlacementId));
        LogHelper.i(TAG, "load pid:" + DuVideoAdSDK.sPlacementId + (filled ? " filled" : " no fill"));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPlayable = filled;
                if (filled) {
                    mListener.onAdPlayable();
                } else {
                    mListener.onAdError(AdError.NO_FILL);
                }
            }
        }, DuAdNetwork.ROUND_TRIP_MS);
    }

    public boolean isAdPlayable() {
        return mPlayable;
    }

    public void playAd() {
        if (!mPlayable) {
            LogHelper.i(TAG, "playAd: not playable");
            return;
        }
        LogHelper.i(TAG, "playAd pid:" + DuVideoAdSDK.sPlacementId);
        mPlayable = false;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onAdStart();
                mListener.onAdEnd(true);
            }
        });
    }
}
