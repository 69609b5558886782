/*
 * Posted by Ads.showVideoAds; it shows the rewarded video only when one is already loaded.
 */
package com.dorrovik.bouncespace;

import com.admob.mediation.RewardedVideoAdManager;

final class ShowRewardedVideoTask implements Runnable {
    @Override
    public void run() {
        if (RewardedVideoAdManager.isLoaded()) {
            RewardedVideoAdManager.show(false);
        }
    }
}
