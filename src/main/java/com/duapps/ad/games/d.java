package com.duapps.ad.games;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * 游戏推广包的加载与缓存
 */
class d {

    private static final String TAG = "GameOfferLoader";

    private static d sInstance;

    private a mListener;
    // 最近一次加载到的推广包
    private NativeAd mGameOffer;

    interface a {
        // 加载成功
        void a();

        // 加载失败
        void b();
    }

    static synchronized d a() {
        if (sInstance == null) {
            sInstance = new d();
        }
        return sInstance;
    }

    /**
     * Sets the one listener told of the next load; null clears it.
     */
    void a(a listener) {
        mListener = listener;
    }

    void b() {
        DuAdNetwork.loadGameOffer(new DuAdDataCallBack() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                mGameOffer = nativeAd;
                if (mListener != null) {
                    mListener.a();
                }
            }

            @Override
            public void onAdError(AdError adError) {
                LogHelper.i(TAG, "game offer load failed: " + adError.getErrorMessage());
                if (mListener != null) {
                    mListener.b();
                }
            }

            @Override
            public void onAdClick() {
            }
        });
    }

    NativeAd d() {
        return mGameOffer;
    }
}
