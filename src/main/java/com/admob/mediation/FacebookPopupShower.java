/*
 * Runnable posted by FacebookBannerAd.showAd that hides the system bars, then shows the banner's
 * popup over the decor view at the ad's gravity, printing any exception.
 */
package com.admob.mediation;

import android.app.Activity;

class FacebookPopupShower implements Runnable{
    final FacebookBannerAd ad;
    final Activity activity;
    FacebookPopupShower(FacebookBannerAd ad, Activity activity){
        this.ad = ad;
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Both calls share one try, so if hiding the bars throws, the popup is not shown
            // either.
            ad.hideBottomUIMenu(activity);
            ad.mPopWindow.showAtLocation(
                    activity.getWindow().getDecorView(),
                    ad.gravity, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
