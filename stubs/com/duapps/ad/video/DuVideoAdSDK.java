/*
 * Stand-in for the DU video SDK's entry point: it keeps the video placement id of its config.
 */
package com.duapps.ad.video;

import android.content.Context;

import com.duapps.ad.base.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DuVideoAdSDK {

    private static final String TAG = "DuVideoAdSDK";

    static int sPlacementId;

    public static void init(Context context, String config) {
        LogHelper.i(TAG, "init config:" + config);
        try {
            sPlacementId = new JSONObject(config).optInt("videoPid");
        } catch (JSONException e) {
            LogHelper.i(TAG, "init: bad config, " + e.getMessage());
        }
    }
}
