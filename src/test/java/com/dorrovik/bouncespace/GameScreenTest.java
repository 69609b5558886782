/*
 * Starts MainActivity and checks its ads: an AdView banner in a popup on start, an interstitial on
 * back, and a fresh banner popup after hide then show. startGame and latestPopup are shared with
 * MainSceneInterstitialTest.
 */
package com.dorrovik.bouncespace;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.PopupWindow;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    static MainActivity startGame() {
        MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during setup finish before the test looks for the banner.
        shadowOf(Looper.getMainLooper()).idle();
        return game;
    }

    static PopupWindow latestPopup() {
        // Only the most recent popup is returned, so after a second popup the first can no longer
        // be reached here.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void bannerShowsOnStartAndBackShowsTheInterstitial() {
        MainActivity game = startGame();
        assertTrue(latestPopup().isShowing());
        assertTrue(latestPopup().getContentView() instanceof AdView);
        assertEquals(1, Logs.count("Chartboost", "onStart MainActivity"));

        // Back goes straight to onKeyDown rather than through the window.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        // One back press gives exactly one exit event, one interstitial open and one show report.
        assertEquals(1, Logs.count("GameEvent", "onExitGame"));
        assertEquals(1, Logs.count("crazyAds", "Interstitial::onAdOpened"));
        assertEquals(1, Logs.count("DuAdNetwork", "admob_interstitial_show"));
        // Closed, so a new one was requested and loaded.
        assertEquals(2, Logs.count("crazyAds", "Interstitial::onAdLoaded"));
    }

    @Test
    public void hideBannerThenShowBannerShowsItAgain() {
        MainActivity game = startGame();
        PopupWindow banner = latestPopup();
        game.hideBanner();
        assertFalse(banner.isShowing());

        game.showBanner();
        shadowOf(Looper.getMainLooper()).idle();
        // showBanner builds a new popup instead of reshowing the hidden one.
        assertNotSame(banner, latestPopup());
        assertTrue(latestPopup().isShowing());
    }
}
