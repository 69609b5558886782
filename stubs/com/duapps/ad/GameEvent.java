/*
 * Stand-in for the DU ad SDK's game events: it logs each one.
 */
package com.duapps.ad;

import android.content.Context;

import com.duapps.ad.base.LogHelper;

public class GameEvent {

    private static final String TAG = "GameEvent";

    public static void onEnterGame(Context context) {
        LogHelper.i(TAG, "onEnterGame");
    }

    public static void onExitGame(Context context) {
        LogHelper.i(TAG, "onExitGame");
    }
}
