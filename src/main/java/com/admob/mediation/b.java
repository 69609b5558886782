package com.admob.mediation;

import com.duapps.ad.base.LogHelper;

/**
 * Remembers that the user left the app from a rewarded video, so that the next install earns the
 * reward once.
 */
class b {

    private static final String TAG = "InstallReward";
    private static final b sInstance = new b();

    private boolean mLeftFromVideo = false;

    static b a() {
        return sInstance;
    }

    void b() {
        mLeftFromVideo = true;
    }

    /**
     * True when a mark is waiting for this install; the mark is used up.
     */
    boolean b(String pkgName) {
        boolean rewarded = mLeftFromVideo;
        mLeftFromVideo = false;
        LogHelper.i(TAG, "install " + pkgName + (rewarded ? " rewarded" : " not from a video"));
        return rewarded;
    }
}
