/*
 * Overrides onEnterGameActivity from the DU game splash base so that it starts MainActivity; this
 * class itself never finishes the splash.
 */
package com.dorrovik.bouncespace;

import android.content.Intent;

import com.duapps.ad.games.GameSplashBaseActivity;

/**
 * Launcher screen: the splash, then the game.
 */
public class SplashActivity extends GameSplashBaseActivity {

    @Override
    public void onEnterGameActivity() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
