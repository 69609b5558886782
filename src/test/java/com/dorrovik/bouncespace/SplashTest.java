/*
 * Launches SplashActivity under several inventories and splash types and checks how it enters
 * MainActivity. launch sets or clears duapps.ads, writes the splash type into the DU preferences
 * before setup, and keeps the controller so a test can destroy the activity. assertEnteredGame
 * checks that the game was started, that the splash is finishing and that exactly one enter event
 * was logged. The cases are a shown game offer with skip, skip before the native ad loads, the
 * no-fill timeout with back ignored, alternating types across launches, and a landscape native ad
 * ended by its timer.
 */
package com.dorrovik.bouncespace;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.duapps.ad.R;
import com.duapps.ad.base.SharedPrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Static so that launch can return the activity while a test still reaches the controller to
     * destroy it.
     */
    private static ActivityController<SplashActivity> controller;

    private static SplashActivity launch(String inventory, int splashType) {
        if (inventory == null) {
            System.clearProperty("duapps.ads");
        } else {
            System.setProperty("duapps.ads", inventory);
        }
        // commit writes at once, so the splash type is in place before setup reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(SharedPrefsUtils.PREFS_NAME, 0).edit()
                .putInt(SharedPrefsUtils.KEY_SPLASH_TYPE, splashType).commit();
        controller = Robolectric.buildActivity(SplashActivity.class).setup();
        return controller.get();
    }

    private static void assertEnteredGame(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(1, Logs.count("GameEvent", "onEnterGame"));
    }

    @Test
    public void gameOfferShowsAndSkipEntersTheGame() {
        SplashActivity splash = launch("examples/inventory.json", 1);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        FrameLayout body = splash.findViewById(R.id.splash_ad_body);
        assertNotNull(body.getChildAt(0).getBackground());
        assertNotNull(((ImageView) body.getChildAt(1)).getDrawable());
        View skip = splash.findViewById(R.id.skip_view);
        assertEquals(View.VISIBLE, skip.getVisibility());

        skip.performClick();
        assertEnteredGame(splash);
    }

    @Test
    public void skipBeforeTheNativeAdLoadsEntersTheGameOnce() {
        SplashActivity splash = launch("examples/inventory.json", 2);
        splash.findViewById(R.id.skip_view).performClick();
        // Destroying right after the skip checks that the native ad loading later does not enter
        // the game a second time.
        controller.destroy();
        assertEnteredGame(splash);

        // Six seconds outlasts both the load timeout and the display timer seen in the other
        // tests, so any late second entry would show here.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(1, Logs.count("GameEvent", "onEnterGame"));
    }

    @Test
    public void withNoFillTheLoadTimeoutEntersTheGameAndBackIsSwallowed() {
        SplashActivity splash = launch(null, 1);
        splash.onBackPressed();
        // Advancing 2.9 s, then 0.1 s, pins the timeout at 3 s: nothing happens before it and the
        // game is entered at it, while the back press earlier left the splash unfinished.
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEnteredGame(splash);
    }

    @Test
    public void alternateModeTakesTurnsAcrossLaunches() {
        // With type 3, launches 1 and 3 load the game offer and launch 2 loads the native ad; the
        // counts add up across the three launches because the logs are not cleared within a test.
        launch("examples/inventory.json", 3);
        assertEquals(1, Logs.count("DuAdNetwork", "loadGameOffer"));
        assertEquals(0, Logs.count("DuNativeAd", "load pid:10001"));

        launch("examples/inventory.json", 3);
        assertEquals(1, Logs.count("DuAdNetwork", "loadGameOffer"));
        assertEquals(1, Logs.count("DuNativeAd", "load pid:10001"));

        launch("examples/inventory.json", 3);
        assertEquals(2, Logs.count("DuAdNetwork", "loadGameOffer"));
    }

    @Test
    @Config(qualifiers = "land")
    public void nativeAdFillsTheLandscapeBodyAndTheTimerEntersTheGame() {
        SplashActivity splash = launch("examples/inventory.json", 2);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);

        assertEquals("Star Miner", ((TextView) splash.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Dig the asteroid belt", ((TextView) splash.findViewById(R.id.tv_des)).getText().toString());
        assertEquals("Install", ((TextView) splash.findViewById(R.id.btn_call_to_action)).getText().toString());
        assertNotNull(((ImageView) splash.findViewById(R.id.main_image)).getDrawable());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.skip_view).getVisibility());

        ((FrameLayout) splash.findViewById(R.id.splash_ad_body)).getChildAt(0).performClick();
        assertEquals(1, Logs.count("DuNativeAd", "click pid:10001"));

        // With 200 ms already spent, nothing has started 5.0 s after launch, and the game is
        // entered by 5.2 s.
        ShadowLooper.idleMainLooper(4800, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEnteredGame(splash);
    }
}
