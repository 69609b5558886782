/*
 * Runnable posted by AdmobBannerAd.showAd that shows the banner's popup over the activity's decor
 * view at the banner's gravity, printing any exception instead of throwing it.
 */
package com.admob.mediation;

import android.app.Activity;

class AdmobPopupShower implements Runnable{
    final AdmobBannerAd ad;
    final Activity activity;
    AdmobPopupShower(AdmobBannerAd ad, Activity activity){
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Popup and gravity are read at run time, not at post time; if the popup has become
            // null by then, the exception ends in the catch.
            ad.mPopWindow.showAtLocation(
                    activity.getWindow().getDecorView(),
                    ad.gravity, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
