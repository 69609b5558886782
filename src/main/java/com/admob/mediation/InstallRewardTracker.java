/*
 * Keeps one process-wide flag that markLeftFromVideo sets and isInstallRewarded consumes. However
 * many marks come first, they earn at most one rewarded install, and an install with no mark earns
 * nothing.
 */
package com.admob.mediation;

import com.duapps.ad.base.LogHelper;

/**
 * Remembers that the user left the app from a rewarded video, so that the next install earns the
 * reward once.
 */
class InstallRewardTracker {

    private static final String TAG = "InstallReward";
    private static final InstallRewardTracker sInstance = new InstallRewardTracker();

    private boolean mLeftFromVideo = false;

    static InstallRewardTracker getInstance() {
        return sInstance;
    }

    void markLeftFromVideo() {
        mLeftFromVideo = true;
    }

    /**
     * True when a mark is waiting for this install; the mark is used up.
     */
    boolean isInstallRewarded(String pkgName) {
        boolean rewarded = mLeftFromVideo;
        // The flag is cleared before the return, so a second install after one mark returns false.
        mLeftFromVideo = false;
        LogHelper.i(TAG, "install " + pkgName + (rewarded ? " rewarded" : " not from a video"));
        return rewarded;
    }
}
