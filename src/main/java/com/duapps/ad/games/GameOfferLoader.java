/*
 * Lazily creates one shared loader that asks DuAdNetwork for a game offer and keeps the last one
 * it got. load reports to whichever listener is set when the callback arrives, so setListener
 * should come before load. getGameOffer returns null until a load succeeds, and a failed load
 * keeps any earlier offer.
 */
package com.duapps.ad.games;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.entity.strategy.NativeAd;

/**
 * 游戏推广包的加载与缓存
 */
class GameOfferLoader {

    private static final String TAG = "GameOfferLoader";

    private static GameOfferLoader sInstance;

    private Listener mListener;
    // 最近一次加载到的推广包
    private NativeAd mGameOffer;

    interface Listener {
        // 加载成功
        void onLoaded();

        // 加载失败
        void onFailed();
    }

    static synchronized GameOfferLoader getInstance() {
        if (sInstance == null) {
            sInstance = new GameOfferLoader();
        }
        return sInstance;
    }

    /**
     * Sets the one listener told of the next load; null clears it.
     */
    void setListener(Listener listener) {
        mListener = listener;
    }

    void load() {
        DuAdNetwork.loadGameOffer(new DuAdDataCallBack() {
            @Override
            public void onAdLoaded(NativeAd nativeAd) {
                // The offer is stored before the listener runs, so onLoaded can already read it
                // through getGameOffer.
                mGameOffer = nativeAd;
                if (mListener != null) {
                    mListener.onLoaded();
                }
            }

            @Override
            public void onAdError(AdError adError) {
                LogHelper.i(TAG, "game offer load failed: " + adError.getErrorMessage());
                if (mListener != null) {
                    mListener.onFailed();
                }
            }

            @Override
            public void onAdClick() {
            }
        });
    }

    NativeAd getGameOffer() {
        return mGameOffer;
    }
}
