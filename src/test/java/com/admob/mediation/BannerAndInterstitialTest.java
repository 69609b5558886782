/*
 * Robolectric tests for the banner and interstitial wrappers. One test loads an AdMob banner,
 * shows it from onAdLoaded, checks the popup's gravity, and checks that closeAd drops the popup.
 * The other gives empty ad ids to a Facebook banner and to InterstitialAdManager, then checks that
 * only errors are heard and that no popup appears. Both drain the main looper after loading, so
 * that callbacks posted to it run before the checks.
 */
package com.admob.mediation;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.WindowManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerAndInterstitialTest {

    /**
     * Records callbacks in arrival order, so one string comparison checks both their order and
     * their count.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void admobBannerShowsAtItsGravityAndCloseDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final AdmobBannerAd banner = new AdmobBannerAd(activity, new com.google.android.gms.ads.AdSize(320, 50), "banner-unit");
        banner.setGravity(Gravity.BOTTOM);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                banner.showAd();
            }
        });
        banner.loadAd();
        // Lets posted work run, so the load callback and the showAd it calls happen before the
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(banner.mPopWindow.isShowing());
        // The root view of the popup's content carries the window's layout params, and their
        // gravity should match the setGravity value.
        WindowManager.LayoutParams params =
                (WindowManager.LayoutParams) banner.mPopWindow.getContentView().getRootView().getLayoutParams();
        assertEquals(Gravity.BOTTOM, params.gravity);

        banner.closeAd();
        // closeAd is expected to null the field, not just dismiss the window.
        assertNull(banner.mPopWindow);
    }

    @Test
    public void adsWithoutAnIdFailToLoadAndShowNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FacebookBannerAd banner = new FacebookBannerAd(activity, AdSize.BANNER_HEIGHT_50, "");
        banner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                heard.add("banner error");
            }

            @Override
            public void onAdLoaded(Ad ad) {
                banner.showAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        banner.loadAd();
        InterstitialAdManager interstitial = new InterstitialAdManager(activity, "", new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                heard.add("interstitial error " + errorCode);
            }

            @Override
            public void onAdOpened() {
                heard.add("interstitial opened");
            }
        });
        interstitial.laodAd();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(interstitial.isLoaded());
        // Calling show on an interstitial that never loaded must not open it, so no "interstitial
        // opened" reaches heard.
        interstitial.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[banner error, interstitial error 1]", heard.toString());
        // Neither wrapper may have put up a popup window.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
