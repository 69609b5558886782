/*
 * Checks the app's start-up. Values from both config files should have reached the DU SDKs, the
 * launcher intent should point at SplashActivity, and the started splash should show its ad body
 * with the skip view hidden.
 */
package com.dorrovik.bouncespace;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.duapps.ad.R;
import com.duapps.ad.d_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void appReadsBothConfigsAndLaunchesTheSplash() throws Exception {
        // MyApplication handed json.txt to DuAdNetwork.init and dap_video_config.txt to DuVideoAdSDK.init.
        assertEquals(10001, d_2.a);
        // Reads only the first DuVideoAdSDK log line, so this depends on the config being the
        // first thing logged under that tag.
        assertTrue(ShadowLog.getLogsForTag("DuVideoAdSDK").get(0).msg.contains("\"videoPid\": 10002"));

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.splash_ad_body));
        // The skip view is still hidden right after setup, before any ad has loaded.
        assertEquals(View.GONE, splash.findViewById(R.id.skip_view).getVisibility());
    }
}
