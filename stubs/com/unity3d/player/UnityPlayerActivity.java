/*
 * Stand-in for the Unity engine's host activity (the engine is not rebuilt): it records itself as
 * UnityPlayer.currentActivity and shows a plain game area where the engine would draw.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class UnityPlayerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
        // A plain colored view, whereas Unity's activity shows the engine's UnityPlayer view.
        View gameView = new View(this);
        gameView.setBackgroundColor(0xFF1E3A5F);
        setContentView(gameView);
        Log.d(UnityPlayer.TAG, "UnityPlayerActivity onCreate: the game would start here");
    }
}
