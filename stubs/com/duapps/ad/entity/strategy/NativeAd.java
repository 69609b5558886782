/*
 * Stand-in for the DU ad SDK's game offer, one entry of the inventory's "offer"
 * (DuAdNetwork.loadGameOffer). A click on the view registered for it reaches its callback.
 */
package com.duapps.ad.entity.strategy;

import android.view.View;

import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.base.LogHelper;

import org.json.JSONObject;

public class NativeAd {

    private static final String TAG = "NativeAd";

    private final JSONObject mAd;
    private DuAdDataCallBack mCallBack;

    public NativeAd(JSONObject ad) {
        mAd = ad;
    }

    public String getAdCoverImageUrl() {
        return mAd.optString("cover");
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

    public void setMobulaAdListener(DuAdDataCallBack callBack) {
        mCallBack = callBack;
    }

    public void registerViewForInteraction(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogHelper.i(TAG, "click offer:" + getAdTitle());
                if (mCallBack != null) {
                    mCallBack.onAdClick();
                }
            }
        });
    }
}
