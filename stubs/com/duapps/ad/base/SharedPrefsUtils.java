/*
 * Stand-in for the DU ad SDK's settings store: the splash settings the DU server sends
 * (DuAdNetwork.init takes them from the inventory's "splash"), kept in SharedPreferences.
 */
package com.duapps.ad.base;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SharedPrefsUtils {

    public static final String PREFS_NAME = "du_ad_prefs";
    public static final String KEY_SPLASH_TYPE = "splash_type";
    public static final String KEY_SPLASH_SKIP = "splash_skip";
    public static final String KEY_SPLASH_WAIT = "splash_wait";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getSplashAdType(Context context) {
        return prefs(context).getInt(KEY_SPLASH_TYPE, 1);
    }

    public static int getSplashAdSkipTimeSecond(Context context) {
        return prefs(context).getInt(KEY_SPLASH_SKIP, 5);
    }

    public static int getSplashAdLoadWaitTimeSecond(Context context) {
        return prefs(context).getInt(KEY_SPLASH_WAIT, 3);
    }

    static void saveSplashConfig(Context context, JSONObject splash) {
        prefs(context).edit()
                .putInt(KEY_SPLASH_TYPE, splash.optInt("type", getSplashAdType(context)))
                .putInt(KEY_SPLASH_SKIP, splash.optInt("skip", getSplashAdSkipTimeSecond(context)))
                .putInt(KEY_SPLASH_WAIT, splash.optInt("wait", getSplashAdLoadWaitTimeSecond(context)))
                .apply();
    }
}
