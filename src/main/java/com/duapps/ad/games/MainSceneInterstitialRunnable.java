/*
 * Posted by loadAndShow to the activity's UI thread. It sets mContext to the application context
 * and then calls showInterstitial, the same steps as show.
 */
package com.duapps.ad.games;

import android.app.Activity;

class MainSceneInterstitialRunnable implements Runnable {

    final MainSceneInterstitial interstitial;
    final Activity activity;

    MainSceneInterstitialRunnable(MainSceneInterstitial interstitial, Activity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }


    @Override
    public void run() {
        interstitial.mContext = activity.getApplicationContext();
        interstitial.showInterstitial(activity);
    }
}
