/*
 * Stand-in for the DU ad SDK's native ad listener.
 */
package com.duapps.ad;

public interface DuAdListener {
    void onError(DuNativeAd duNativeAd, AdError adError);

    void onAdLoaded(DuNativeAd duNativeAd);

    void onClick(DuNativeAd duNativeAd);
}
