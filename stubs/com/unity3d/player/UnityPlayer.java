/*
 * Stand-in for the Unity engine's player: it holds the current activity and logs each message
 * sent to a game object, in place of delivering it to the engine.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {

    static final String TAG = "Unity";

    public static Activity currentActivity;

    /**
     * Only logs, whereas Unity calls that method on the object.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.d(TAG, "UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
