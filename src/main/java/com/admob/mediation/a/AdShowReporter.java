/*
 * Sends a fixed event name with no extra data to DuAdNetwork.reportEvent for each opened AdMob
 * video or interstitial. All callers go through one shared instance that is created eagerly.
 */
package com.admob.mediation.a;

import com.duapps.ad.base.DuAdNetwork;

/**
 * Reports each AdMob ad that opens as an event.
 */
public class AdShowReporter {

    private static final AdShowReporter sInstance = new AdShowReporter();

    public static AdShowReporter getInstance() {
        return sInstance;
    }

    /**
     * A rewarded video opened.
     */
    public void reportVideoShow() {
        DuAdNetwork.reportEvent("admob_video_show", null);
    }

    /**
     * An interstitial opened.
     */
    public void reportInterstitialShow() {
        DuAdNetwork.reportEvent("admob_interstitial_show", null);
    }
}
