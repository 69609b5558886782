/*
 * Wraps one static DU video as a fallback rewarded video whose events reach an AdMob
 * RewardedVideoAdListener. init stores the listener and builds the ad, and must run before load,
 * isReady and show, which all use that shared instance.
 */
package com.admob.mediation;

import android.content.Context;

import com.duapps.ad.AdError;
import com.duapps.ad.base.LogHelper;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * The extra video: a DU video that RewardedVideoAdManager plays when AdMob has none. It reports to
 * the same listener as AdMob's video.
 */
class ExtraVideoAd {

    private static final String TAG = "ExtraVideoAd";

    private static DuVideoAd sVideoAd;
    private static RewardedVideoAdListener sListener;

    static void init(Context context, RewardedVideoAdListener listener) {
        sListener = listener;
        // The application context keeps the static ad from holding on to an activity.
        sVideoAd = new DuVideoAd(context.getApplicationContext());
        sVideoAd.setListener(new DuVideoAdListener() {
            @Override
            public void onAdPlayable() {
                LogHelper.i(TAG, "onAdPlayable");
            }

            @Override
            public void onAdError(AdError adError) {
                // Load errors are only logged, so the listener never hears a failed-to-load
                // callback from this ad.
                LogHelper.i(TAG, "onAdError " + adError.getErrorMessage());
            }

            @Override
            public void onAdStart() {
                sListener.onRewardedVideoAdOpened();
                sListener.onRewardedVideoStarted();
            }

            @Override
            public void onAdEnd(boolean completed) {
                // Only a video watched to its end earns the reward.
                if (completed) {
                    sListener.onRewarded(new RewardItem() {
                        @Override
                        public String getType() {
                            return "";
                        }

                        @Override
                        public int getAmount() {
                            return 1;
                        }
                    });
                }
                // Closed is sent whether or not the video completed, and after any reward.
                sListener.onRewardedVideoAdClosed();
            }
        });
    }

    static void load() {
        // No load is requested before init or while a video is already playable.
        if (sVideoAd != null && !sVideoAd.isAdPlayable()) {
            sVideoAd.load();
        }
    }

    static boolean isReady() {
        return sVideoAd != null && sVideoAd.isAdPlayable();
    }

    static void show() {
        sVideoAd.playAd();
    }
}
