/*
 * Stand-in for the DU ad SDK's entry point and for the DU ad server (neither is rebuilt). The
 * server's ads and splash settings are the JSON file named by the system property "duapps.ads"
 * (its form: README); with no such file every load fails with no fill. Events are logged.
 */
package com.duapps.ad.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.duapps.ad.AdError;
import com.duapps.ad.DuAdDataCallBack;
import com.duapps.ad.d_2;
import com.duapps.ad.entity.strategy.NativeAd;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DuAdNetwork {

    private static final String TAG = "DuAdNetwork";

    /**
     * How long the server takes to answer a load; screens are laid out by then, as on a phone.
     */
    public static final long ROUND_TRIP_MS = 100;

    public static void init(Context context, String config) {
        LogHelper.i(TAG, "init config:" + config);
        try {
            d_2.a = new JSONObject(config).optInt("splashPid");
        } catch (JSONException e) {
            LogHelper.i(TAG, "init: bad config, " + e.getMessage());
        }
        JSONObject splash = inventory("splash");
        if (splash.length() > 0) {
            SharedPrefsUtils.saveSplashConfig(context, splash);
        }
    }

    public static void reportEvent(String event, String value) {
        LogHelper.i(TAG, "reportEvent " + event + (value == null ? "" : " " + value));
    }

    /**
     * One section of what the server holds now; empty when it holds nothing.
     */
    public static JSONObject inventory(String section) {
        String path = System.getProperty("duapps.ads", "");
        if (TextUtils.isEmpty(path)) {
            return new JSONObject();
        }
        try {
            JSONObject all = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
            JSONObject part = all.optJSONObject(section);
            return part == null ? new JSONObject() : part;
        } catch (IOException | JSONException e) {
            LogHelper.i(TAG, "inventory " + path + " unreadable: " + e);
            return new JSONObject();
        }
    }

    /**
     * Loads the server's game offer, reported on the main looper after the round trip.
     */
    public static void loadGameOffer(final DuAdDataCallBack callBack) {
        final JSONObject offer = inventory("offer");
        LogHelper.i(TAG, "loadGameOffer" + (offer.length() == 0 ? " no fill" : " filled"));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (offer.length() == 0) {
                    callBack.onAdError(AdError.NO_FILL);
                } else {
                    callBack.onAdLoaded(new NativeAd(offer));
                }
            }
        }, ROUND_TRIP_MS);
    }
}
