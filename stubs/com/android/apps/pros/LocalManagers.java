/*
 * Stand-in for the keep-alive helper: a process other than the app's main one is its keep-alive
 * process.
 */
package com.android.apps.pros;

import android.app.Application;
import android.content.Context;

public class LocalManagers {

    public static boolean isKAProcess(Context context) {
        String processName = Application.getProcessName();
        return processName != null && !processName.equals(context.getApplicationInfo().processName);
    }
}
