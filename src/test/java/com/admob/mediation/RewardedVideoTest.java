/*
 * Drives RewardedVideoAdManager and the extra video through Robolectric. The tests check the
 * callbacks in order, the log lines counted by Logs, and the rewards that reach the game. The
 * first test goes through the game's Ads helpers. The second makes the AdMob load fail so the
 * extra video plays. The third checks that an install earns a reward only after the user left from
 * a video while install reward is on. The duapps.ads system property names an inventory file for
 * the tests that need a DU video, and reset clears it along with the static settings and the
 * manager.
 */
package com.admob.mediation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dorrovik.bouncespace.Ads;
import com.dorrovik.bouncespace.Logs;
import com.dorrovik.bouncespace.MainActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoTest {

    /**
     * The message the game logs for each reward it receives, so counting it gives the number of
     * rewards that got through.
     */
    private static final String REWARD_TO_UNITY =
            "MoPubManager.onRewardedVideoReceivedReward {\"adUnitId\":\"\",\"currencyType\":\"\",\"amount\":0}";

    /**
     * Hears what the game would, in order.
     */
    private static class Heard implements RewardedVideoAdListener {
        /**
         * Events in arrival order, so toString gives the whole sequence as one string.
         */
        final List<String> events = new ArrayList<>();

        public void onRewarded(RewardItem rewardItem) {
            events.add("rewarded " + rewardItem.getAmount());
        }

        public void onRewardedVideoAdClosed() {
            events.add("closed");
        }

        public void onRewardedVideoAdFailedToLoad(int errorCode) {
            events.add("failed");
        }

        public void onRewardedVideoAdLeftApplication() {
            events.add("left");
        }

        public void onRewardedVideoAdLoaded() {
            events.add("loaded");
        }

        public void onRewardedVideoAdOpened() {
            events.add("opened");
        }

        public void onRewardedVideoStarted() {
            events.add("started");
        }
    }

    /**
     * Advances the main looper's clock by one second and runs the delayed callbacks that fall due
     * in it, which a plain idle would leave pending.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @After
    public void reset() {
        // Static settings and the manager outlive a test, so each is reset here; otherwise
        // install-reward mode or a loaded video would carry into the next test.
        System.clearProperty("duapps.ads");
        Configurations.setVideoInstallRewardMode(false);
        RewardedVideoAdManager.setEnableInstallReward(false);
        RewardedVideoAdManager.destroy(RuntimeEnvironment.getApplication());
    }

    @Test
    public void gameShowsVideosAndUnityGetsEachReward() {
        System.setProperty("duapps.ads", "examples/inventory.json");
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        Ads.initVideoAds();
        Ads.showVideoAds();
        // The first show comes before any load has finished, so no reward reaches the game, but a
        // video is ready by the end of the idle.
        idle();
        assertEquals(0, Logs.count("Unity", REWARD_TO_UNITY));
        assertTrue(Ads.hasRewardedVideo());

        // The first plays AdMob's video; the second comes before its reload, so the extra video plays.
        Ads.showVideoAds();
        Ads.showVideoAds();
        idle();
        // Exactly one play of the extra video and one AdMob open, yet two rewards reach the game.
        assertEquals(1, Logs.count("DuVideoAd", "playAd"));
        assertEquals(2, Logs.count("Unity", REWARD_TO_UNITY));
        assertEquals(1, Logs.count("DuAdNetwork", "admob_video_show"));
        // Each close requested a new video.
        assertEquals(3, Logs.count("RewardedVideoAd", "loadAd"));

        // Pausing and destroying the game passes exactly one pause and one destroy on to the AdMob
        // video.
        game.pause().resume().destroy();
        assertEquals(1, Logs.count("RewardedVideoAd", "pause"));
        assertEquals(1, Logs.count("RewardedVideoAd", "destroy"));
    }

    @Test
    public void extraVideoStandsInWhenAdmobFailsToLoad() {
        System.setProperty("duapps.ads", "examples/inventory.json");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Heard heard = new Heard();
        // An empty ad unit id makes the AdMob load fail, which is why "failed" is the first event
        // heard.
        RewardedVideoAdManager.init(activity, "", heard);
        RewardedVideoAdManager.loadAd();
        idle();
        RewardedVideoAdManager.loadAd();
        idle();
        assertTrue(RewardedVideoAdManager.isLoaded());

        // The extra video plays to its end here, which gives opened, started, rewarded 1 and
        // closed; after it, nothing is ready until another load.
        RewardedVideoAdManager.show(false);
        idle();
        assertEquals("[failed, loaded, opened, started, rewarded 1, closed]", heard.events.toString());
        assertFalse(RewardedVideoAdManager.isLoaded());
    }

    @Test
    public void installRewardWaitsForAnInstallAfterTheUserLeftFromTheVideo() {
        // Both switches are set before init, because init reads Configurations.
        Configurations.setVideoInstallRewardMode(true);
        RewardedVideoAdManager.setEnableInstallReward(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Heard heard = new Heard();
        RewardedVideoAdManager.init(activity, "video-unit", heard);
        RewardedVideoAdManager.loadAd();
        idle();
        RewardedVideoAdManager.show(false);
        idle();
        // Closing the video without an install gives no reward.
        assertEquals("[loaded, opened, started, closed]", heard.events.toString());

        Intent install = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        activity.sendBroadcast(install);
        idle();
        // An install with no earlier leave earns nothing.
        assertEquals("[loaded, opened, started, closed]", heard.events.toString());

        // The user's click on the video, which no person can make on the stand-in.
        MobileAds.getRewardedVideoAdInstance(activity).getRewardedVideoAdListener().onRewardedVideoAdLeftApplication();
        // There are two installs after one leave, and only the first is rewarded because the mark
        // is used up.
        activity.sendBroadcast(install);
        idle();
        activity.sendBroadcast(install);
        idle();
        assertEquals("[loaded, opened, started, closed, left, rewarded 1]", heard.events.toString());
    }
}
