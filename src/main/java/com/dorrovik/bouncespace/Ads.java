/*
 * Connects the Unity activity to three ad formats: a Facebook banner, an AdMob interstitial and an
 * AdMob rewarded video, each reached through mediation wrappers. All state is static, so init must
 * run before the load, show and lifecycle methods, because they call runOnUiThread on mContext.
 * Creating and loading ads is posted to the UI thread. The close and failure callbacks start a new
 * load so an ad is ready for the next show request. Rewarded video only starts when initVideoAds
 * is called, and a granted reward is passed on to Unity as a JSON message.
 */
package com.dorrovik.bouncespace;

import android.util.Log;

import com.admob.mediation.FacebookBannerAd;
import com.admob.mediation.InterstitialAdManager;
import com.admob.mediation.RewardedVideoAdManager;
import com.chartboost.sdk.Chartboost;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.mopub.unity.MoPubUnityPlugin;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class Ads {

    private static String TAG = "crazyAds";

    /**
     * Set once by init and null before that, so any method that posts to the UI thread would throw
     * a NullPointerException if called earlier.
     */
    private static MainActivity mContext = null;

    /**
     * Only assigned inside the UI-thread runnable from initBannerAd, so it can still be null just
     * after init returns; hence the null checks before each use.
     */
    private static FacebookBannerAd mFacebookBannerAd = null;
    private static final String FACEBOOK_BANNER_ID = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";

    private static InterstitialAdManager mInterstitialAd = null;
    private static final String InterstitialPUB = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    private static final String ADMOB_VIDEO_ID  = "YOUR_ADMOB_VIDEO_AD_UNIT_ID";
    /**
     * True only from a successful load callback until the next loadRewardedVideoAd call, which
     * resets it. hasRewardedVideo() reports this flag.
     */
    private static boolean hasRewardedVideo = false;

    public static void init(MainActivity activity) {
        // Stored before the init helpers run, because each of them posts through mContext.
        mContext = activity;

        initBannerAd();
        initInterstitial();
    }

    private static void initBannerAd() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "initAdPopupWindow");

                mFacebookBannerAd = new FacebookBannerAd(mContext, AdSize.BANNER_HEIGHT_50, FACEBOOK_BANNER_ID);
                mFacebookBannerAd.setAdListener(new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        Log.d(TAG, "BannerAds::onError: " + adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        Log.d(TAG, "BannerAds::onAdLoaded");
                        // Loading is what makes the banner appear: showBanner only requests a
                        // load, and the banner is shown here once it has loaded.
                        mFacebookBannerAd.showAd();
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d(TAG, "BannerAds::onAdClicked");
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d(TAG, "BannerAds::onLoggingImpression");
                    }
                });

                // Because this already runs on the UI thread, loadBanner's posted runnable runs
                // after this one returns, by which time mFacebookBannerAd has been assigned.
                loadBanner();
            }
        });
    }

    private static void loadBanner() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mFacebookBannerAd != null) {
                    mFacebookBannerAd.loadAd();
                }
            }
        });
    }

    /**
     * Closes the banner on the calling thread without posting to the UI thread. It does nothing if
     * the banner has not been created yet.
     */
    public static void hideBanner() {
        Log.d(TAG, "hideBanner()");

        if (mFacebookBannerAd != null) {
            mFacebookBannerAd.closeAd();
        }
    }

    private static void initInterstitial() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd = new InterstitialAdManager(mContext, InterstitialPUB, new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.d(TAG, "Interstitial::onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "Interstitial::onAdFailedToLoad, " + errorCode);
                    }

                    @Override
                    public void onAdOpened() {
                        Log.d(TAG, "Interstitial::onAdOpened");
                    }

                    @Override
                    public void onAdClosed() {
                        Log.d(TAG, "Interstitial::onAdClosed");
                        // Starts a new load right after the ad closes, so the next
                        // displayInterstitial call finds an ad ready.
                        loadInterstitial();
                    }

                    @Override
                    public void onAdLeftApplication() {
                        Log.d(TAG, "Interstitial::onAdLeftApplication");
                    }
                });

                loadInterstitial();
            }
        });
    }

    private static void loadInterstitial() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new request is built for every load attempt.
                AdRequest adRequest = new AdRequest.Builder().build();
                if (mInterstitialAd != null) {
                    mInterstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    public static void displayInterstitial() {
        Log.d(TAG, "displayInterstitial()");

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no ad is loaded yet, the call triggers a load instead of showing, so this
                // request shows nothing but a later one may.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    loadInterstitial();
                }
            }
        });
    }

    /**
     * Not called by init; the caller must run it after init, because it posts through mContext.
     */
    public static void initVideoAds() {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RewardedVideoAdManager.init(mContext, ADMOB_VIDEO_ID, new RewardedVideoAdListener() {
                    @Override
                    public void onRewardedVideoAdLoaded() {
                        Log.d(TAG, "videoAds: onRewardedVideoAdLoaded");
                        hasRewardedVideo = true;
                    }

                    @Override
                    public void onRewardedVideoAdOpened() {
                        Log.d(TAG, "videoAds: onRewardedVideoAdOpened");
                    }

                    @Override
                    public void onRewardedVideoStarted() {
                        Log.d(TAG, "videoAds: onRewardedVideoStarted");
                    }

                    @Override
                    public void onRewardedVideoAdClosed() {
                        Log.d(TAG, "videoAds: onRewardedVideoAdClosed");
                        // Preloads the next video after one closes; loadRewardedVideoAd first
                        // resets the flag to false.
                        loadRewardedVideoAd();
                    }

                    @Override
                    public void onRewarded(RewardItem rewardItem) {
                        Log.d(TAG, "videoAds: onRewarded");
                        onReceiveRewardAds();
                    }

                    @Override
                    public void onRewardedVideoAdLeftApplication() {
                        Log.d(TAG, "videoAds: onRewardedVideoAdLeftApplication");
                    }

                    @Override
                    public void onRewardedVideoAdFailedToLoad(int errorCode) {
                        Log.d(TAG, "videoAds: onRewardedVideoAdFailedToLoad, " + errorCode);
                        // Retries straight away after each failure, with no delay or limit on the
                        // number of attempts.
                        loadRewardedVideoAd();
                    }
                });

                loadRewardedVideoAd();
            }
        });
    }

    private static void loadRewardedVideoAd() {
        // Cleared before the request, so hasRewardedVideo() returns false until
        // onRewardedVideoAdLoaded fires again.
        hasRewardedVideo = false;

        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedVideoAdManager.loadAd(adRequest);
    }

    /**
     * Builds {"adUnitId": <MoPub ad unit>, "currencyType": "", "amount": 0} and sends it to the
     * Unity object "MoPubManager", method "onRewardedVideoReceivedReward". If the JSON fails to
     * build, the stack trace is printed and no message is sent.
     */
    private static void onReceiveRewardAds() {
        try {
            JSONObject json = new JSONObject();
            json.put("adUnitId", MoPubUnityPlugin.getAdUnitId());
            json.put("currencyType", "");
            json.put("amount", 0);
            UnityPlayer.UnitySendMessage("MoPubManager", "onRewardedVideoReceivedReward", json.toString());
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void showBanner() {
        Log.d(TAG, "showBanner()");

        // Showing is done by loading: the banner becomes visible in onAdLoaded.
        loadBanner();
    }

    public static boolean hasRewardedVideo() {
        return hasRewardedVideo;
    }

    public static void showVideoAds() {
        // The posted task shows a video only if one is loaded; otherwise nothing happens and no
        // load is started.
        mContext.runOnUiThread(new ShowRewardedVideoTask());
    }

    public static void onStart() {
        Chartboost.onStart(mContext);
    }

    public static void onStop() {

    }

    public static void onPause() {

        // The rewarded video manager and Chartboost are both paused and resumed together with the
        // activity.
        RewardedVideoAdManager.pause(mContext);

        Chartboost.onPause(mContext);
    }

    public static void onResume() {

        RewardedVideoAdManager.resume(mContext);

        Chartboost.onResume(mContext);
    }

    public static void onDestroy() {
        // Only the rewarded video manager is released; the banner and interstitial objects are
        // left as they are.
        RewardedVideoAdManager.destroy(mContext);
    }
}
