/*
 * Stand-in for the DU ad SDK's native ad (the ad service is not rebuilt): a load takes the ad of
 * its placement id from the inventory (DuAdNetwork.inventory), reported on the main looper after the server's round trip. A
 * click on the view registered for it reaches its listener.
 */
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.base.LogHelper;

import org.json.JSONObject;

public class DuNativeAd {

    private static final String TAG = "DuNativeAd";

    private final int mPlacementId;
    private DuAdListener mListener;
    private JSONObject mAd = new JSONObject();

    public DuNativeAd(Context context, int placementId, int cacheSize) {
        mPlacementId = placementId;
    }

    public void fill() {
        LogHelper.i(TAG, "fill pid:" + mPlacementId);
    }

    public void setMobulaAdListener(DuAdListener listener) {
        mListener = listener;
    }

    public void load() {
        final JSONObject ad = DuAdNetwork.inventory("native").optJSONObject(String.valueOf(mPlacementId));
        LogHelper.i(TAG, "load pid:" + mPlacementId + (ad == null ? " no fill" : " filled"));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                if (ad == null) {
                    mListener.onError(DuNativeAd.this, AdError.NO_FILL);
                } else {
                    mAd = ad;
                    mListener.onAdLoaded(DuNativeAd.this);
                }
            }
        }, DuAdNetwork.ROUND_TRIP_MS);
    }

    public String getImageUrl() {
        return mAd.optString("image");
    }

    public String getAdIconUrl() {
        return mAd.optString("icon");
    }

    public String getAdTitle() {
        return mAd.optString("title");
    }

    public String getAdBody() {
        return mAd.optString("body");
    }

    public String getAdCallToAction() {
        return mAd.optString("cta");
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.i(TAG, "click pid:" + mPlacementId);
                if (mListener != null) {
                    mListener.onClick(DuNativeAd.this);
                }
            }
        });
    }
}
