package com.admob.mediation.a;

import com.duapps.ad.base.DuAdNetwork;

/**
 * Reports each AdMob ad that opens as an event.
 */
public class d {

    private static final d sInstance = new d();

    public static d a() {
        return sInstance;
    }

    /**
     * A rewarded video opened.
     */
    public void b() {
        DuAdNetwork.reportEvent("admob_video_show", null);
    }

    /**
     * An interstitial opened.
     */
    public void c() {
        DuAdNetwork.reportEvent("admob_interstitial_show", null);
    }
}
