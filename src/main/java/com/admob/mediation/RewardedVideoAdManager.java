/*
 * Manages one AdMob rewarded video through static state shared by all callers, with ExtraVideoAd
 * as a second source and an optional install-reward mode. init must run first: it stores the unit
 * id and caller listener, installs the internal listener, reads the mode and may register a
 * package-install receiver. The internal listener logs each event and forwards it, but when
 * install rewards are enabled and the mode is on, the video reward is held back and leaving the
 * app is marked in InstallRewardTracker. The receiver then grants an InstallRewardItem when the
 * tracker accepts the installed package.
 */
package com.admob.mediation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.admob.mediation.a.AdShowReporter;
import com.duapps.ad.base.LogHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class RewardedVideoAdManager {

    private static final String TAG = "RewardedVideoAdManager";

    private static String sAdmobUnitId;
    private static RewardedVideoAd sRewardedVideoAd;
    /**
     * The caller's listener, shared by the internal listener, which checks for null, and
     * InstallReceiver, which does not.
     */
    private static RewardedVideoAdListener sOutListener;
    private static InstallReceiver sInstallReceiver;
    /**
     * Set only through setEnableInstallReward; the video reward is withheld only when both this
     * and isInstallRewardMode are true.
     */
    private static boolean sEnableInstallReward = false;
    /**
     * Read from Configurations on each init; InstallReceiver checks it alone, without
     * sEnableInstallReward.
     */
    private static boolean isInstallRewardMode = false;

    private static class InternalRewardedVideoListener implements RewardedVideoAdListener {

        @Override
        public void onRewardedVideoAdLoaded() {
            LogHelper.i(TAG, "onRewardedVideoAdLoaded");
            if (null != sOutListener) {
                sOutListener.onRewardedVideoAdLoaded();
            }
        }

        @Override
        public void onRewardedVideoAdOpened() {
            LogHelper.i(TAG, "onRewardedVideoAdOpened");
            // The show is reported before the caller hears onRewardedVideoAdOpened, even with no
            // listener set.
            AdShowReporter.getInstance().reportVideoShow();
            if (null != sOutListener) {
                sOutListener.onRewardedVideoAdOpened();
            }
        }

        @Override
        public void onRewardedVideoStarted() {
            LogHelper.i(TAG, "onRewardedVideoStarted");
            if (null != sOutListener) {
                sOutListener.onRewardedVideoStarted();
            }
        }

        @Override
        public void onRewardedVideoAdClosed() {
            LogHelper.i(TAG, "onRewardedVideoAdClosed");
            if (null != sOutListener) {
                sOutListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewarded(RewardItem rewardItem) {
            LogHelper.i(TAG, "onRewarded");
            // Example: enabled true and mode true logs and withholds the reward; enabled false
            // forwards it even in install-reward mode.
            if (sEnableInstallReward && isInstallRewardMode) {
                LogHelper.i(TAG, "wait install to rewarded");
            } else {
                if (null != sOutListener) {
                    sOutListener.onRewarded(rewardItem);
                }
            }
        }

        @Override
        public void onRewardedVideoAdLeftApplication() {
            LogHelper.i(TAG, "onRewardedVideoAdLeftApplication");
            if (null != sOutListener) {
                sOutListener.onRewardedVideoAdLeftApplication();
            }
            // The caller is told first, then the tracker is marked so a later install can be
            // matched to this video.
            if (sEnableInstallReward && isInstallRewardMode) {
                InstallRewardTracker.getInstance().markLeftFromVideo();
            }
        }

        @Override
        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            LogHelper.i(TAG, "onRewardedVideoAdFailedToLoad errorCode:" + errorCode);
            // If ExtraVideoAd.isReady() is true, the failure is reported to the caller as a load
            // instead, and the error code is not passed on.
            if (ExtraVideoAd.isReady()) {
                LogHelper.i(TAG, "Extra videoAd isReady");
                onRewardedVideoAdLoaded();
            } else {
                if (null != sOutListener) {
                    sOutListener.onRewardedVideoAdFailedToLoad(errorCode);
                }
            }
        }
    }

    /**
     * The mode is read once per init, and the receiver is registered only when Configurations
     * reports install-reward mode. ExtraVideoAd.init gets the same listener.
     */
    public static void init(Context context, String adUnitId, RewardedVideoAdListener listener) {
        sAdmobUnitId = adUnitId;
        // A single instance for the given context; the listener and mode set below apply to it.
        sRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        sOutListener = listener;
        sRewardedVideoAd.setRewardedVideoAdListener(new InternalRewardedVideoListener());
        isInstallRewardMode = Configurations.isVideoInstallRewardMode();
        if (isInstallRewardMode) {
            // registerInstallReceiver ignores calls while a receiver exists, so repeated init does
            // not register twice.
            registerInstallReceiver(context);
        }
        ExtraVideoAd.init(context, listener);
    }

    public static void loadAd(AdRequest adRequest) {
        // Before init the AdMob load is skipped, but ExtraVideoAd.load still runs.
        if (sRewardedVideoAd != null) {
            sRewardedVideoAd.loadAd(sAdmobUnitId, adRequest);
        }
        ExtraVideoAd.load();
    }

    public static void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        loadAd(adRequest);
    }

    /**
     * True if the AdMob ad is loaded or ExtraVideoAd.isReady() returns true.
     */
    public static boolean isLoaded() {
        return (sRewardedVideoAd != null && sRewardedVideoAd.isLoaded())
                || ExtraVideoAd.isReady();
    }

    public static void show() {
        show(true);
    }

    /**
     * Plays the AdMob video when it is loaded, else the extra video when ExtraVideoAd.isReady()
     * is true. With createCache the next video is requested at once.
     */
    public static void show(boolean createCache) {
        // When both sources are ready, AdMob is played and the extra video is left for later.
        if (sRewardedVideoAd != null && sRewardedVideoAd.isLoaded()) {
            sRewardedVideoAd.show();
        } else if (ExtraVideoAd.isReady()) {
            ExtraVideoAd.show();
        }
        // The next load is requested even when neither source was ready and nothing played.
        if (createCache) {
            loadAd();
        }
    }

    public static void setEnableInstallReward(boolean enableInstallReward) {
        sEnableInstallReward = enableInstallReward;
    }

    public static void resume(Context context) {
        if (sRewardedVideoAd != null) {
            sRewardedVideoAd.resume(context);
        }
    }

    public static void pause(Context context) {
        if (sRewardedVideoAd != null) {
            sRewardedVideoAd.pause(context);
        }
    }

    /**
     * The receiver is unregistered only when an ad instance exists, and the instance itself is not
     * cleared, so later calls still reach it.
     */
    public static void destroy(Context context) {
        if (sRewardedVideoAd != null) {
            sRewardedVideoAd.destroy(context);
            unRegisterInstallReceiver(context);
        }
    }

    private static void registerInstallReceiver(Context context) {
        // The application context is used, so the registration is not tied to the lifetime of the
        // context passed in.
        if (null == sInstallReceiver) {
            sInstallReceiver = new InstallReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_PACKAGE_ADDED);
            // Package-added broadcasts carry a package URI, so the filter must name the package
            // scheme or it never matches.
            filter.addDataScheme("package");
            context.getApplicationContext().registerReceiver(sInstallReceiver, filter);
        }
    }

    private static void unRegisterInstallReceiver(Context context) {
        if (null != sInstallReceiver) {
            context.getApplicationContext().unregisterReceiver(sInstallReceiver);
            sInstallReceiver = null;
        }
    }

    static class InstallReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction()) &&
                    isInstallRewardMode) {
                // The scheme-specific part of the package URI is the installed package name.
                String pkgName = intent.getData().getSchemeSpecificPart();
                Log.i(TAG, "onReceive install pkgName:" + pkgName);
                // Rewards only when isInstallRewarded(pkgName) returns true. sOutListener is called
                // here without a null check.
                if (InstallRewardTracker.getInstance().isInstallRewarded(pkgName)) {
                    sOutListener.onRewarded(new InstallRewardItem());
                }
            }
        }
    }

    /**
     * The reward given for a qualifying install, with a fixed amount of 1.
     */
    static class InstallRewardItem implements RewardItem {

        @Override
        public String getType() {
            return "";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    }
}
