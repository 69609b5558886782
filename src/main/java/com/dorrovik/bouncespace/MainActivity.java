/*
 * A Unity player activity that sets up ads when it is created and forwards its lifecycle callbacks
 * to the matching Ads hooks, each after the super call. It also offers banner show and hide to
 * callers and turns the Back key into an exit flow.
 */
package com.dorrovik.bouncespace;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.duapps.ad.GameEvent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    static  String TAG = "crazyMainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");

        // Called after super.onCreate, and passes this activity in so Ads has a context for every
        // later call.
        Ads.init(this);
    }

    public void showBanner() {
        Ads.showBanner();
    }

    public void hideBanner() {
        Ads.hideBanner();
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d(TAG, "onKeyDown KEYCODE_BACK");
            exitGame();
            // For Back, super.onKeyDown is never reached, so the base class's default back
            // handling does not run; exitGame takes its place.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitGame() {
        // The exit event is queued on the UI thread. displayInterstitial then queues its own
        // runnable, so both run in that order.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GameEvent.onExitGame(MainActivity.this);
            }
        });
        Ads.displayInterstitial();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding any items, so the menu is empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        Ads.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Ads.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        Ads.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Ads.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Ads.onDestroy();
    }
}
