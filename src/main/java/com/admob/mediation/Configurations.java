/*
 * Holds one process-wide switch for video install-reward mode; it stays off until
 * setVideoInstallRewardMode(true) is called, and the tests reset it after each run.
 */
package com.admob.mediation;

/**
 * Mediation settings; RewardedVideoAdManager.init reads them.
 */
public class Configurations {

    private static boolean sVideoInstallRewardMode = false;

    public static boolean isVideoInstallRewardMode() {
        return sVideoInstallRewardMode;
    }

    public static void setVideoInstallRewardMode(boolean videoInstallRewardMode) {
        sVideoInstallRewardMode = videoInstallRewardMode;
    }
}
