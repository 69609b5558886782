/*
 * Stand-in for the game shell's hooks (the shell program is not rebuilt): it logs each hook.
 */
package com.kuaiyouxi.gamepad.sdk.shell;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public class ShellGlobal {

    private static final String TAG = "ShellGlobal";

    public static void gameAttachBaseContext(Context base, Application application) {
        Log.d(TAG, "gameAttachBaseContext " + base.getPackageName());
    }

    public static void gameOnCreate(Application application) {
        Log.d(TAG, "gameOnCreate " + application.getPackageName());
    }
}
