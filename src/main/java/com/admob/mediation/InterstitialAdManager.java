/*
 * Wraps an AdMob interstitial and acts as its listener, forwarding each event to the caller's
 * listener when one was given. Opening is first reported to AdShowReporter, so every shown
 * interstitial is counted whether or not a listener exists. Callers load with either overload,
 * check isLoaded, then show.
 */
package com.admob.mediation;

import android.app.Activity;

import com.admob.mediation.a.AdShowReporter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.ref.WeakReference;

public class InterstitialAdManager extends AdListener {

    private WeakReference<Activity> mActivityRef;
    private AdListener mAdListener;

    private InterstitialAd mInterstitialAd;

    /**
     * Registers this object as the interstitial's listener; the caller's listener may be null, and
     * each callback checks before forwarding.
     */
    public InterstitialAdManager(Activity activity, String interstitialUnit, AdListener listener) {
        mActivityRef = new WeakReference<Activity>(activity);
        mInterstitialAd = new InterstitialAd(activity);
        mInterstitialAd.setAdUnitId(interstitialUnit);
        mAdListener = listener;
        mInterstitialAd.setAdListener(this);
    }

    public void loadAd(AdRequest adRequest) {
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Builds a default request and delegates to loadAd(AdRequest).
     */
    public void laodAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        loadAd(adRequest);
    }

    /**
     * Delegates, so callers can check this before show.
     */
    public boolean isLoaded() {
        return mInterstitialAd.isLoaded();
    }

    public void show() {
        mInterstitialAd.show();
    }

    @Override
    public void onAdClosed() {
        // Only this callback also calls the base method; the rest just forward.
        super.onAdClosed();
        if (mAdListener != null) {
            mAdListener.onAdClosed();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if(mAdListener != null) {
            mAdListener.onAdFailedToLoad(errorCode);
        }
    }

    @Override
    public void onAdLeftApplication() {
        if(mAdListener != null) {
            mAdListener.onAdLeftApplication();
        }
    }

    @Override
    public void onAdOpened() {
        // reportInterstitialShow runs before the caller hears onAdOpened.
        AdShowReporter.getInstance().reportInterstitialShow();
        if(mAdListener != null) {
            mAdListener.onAdOpened();
        }
    }

    @Override
    public void onAdLoaded() {
        if(mAdListener != null) {
            mAdListener.onAdLoaded();
        }
    }
}
