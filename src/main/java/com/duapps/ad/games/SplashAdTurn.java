/*
 * Alternates the splash between the game offer and the native ad across launches, and keeps whose
 * turn is next in a private preferences file.
 */
package com.duapps.ad.games;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 推广包与大图广告轮流展示，轮次保存在 SharedPreferences 中
 */
class SplashAdTurn {

    private static final String PREFS_NAME = "du_game_splash";
    private static final String KEY_OFFER_TURN = "offer_turn";

    /**
     * True when this launch shows the game offer, false for the native ad; each call turns
     * about, starting with the offer.
     */
    static boolean isGameOfferTurn(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        boolean offerTurn = prefs.getBoolean(KEY_OFFER_TURN, true);
        // apply writes to disk later, but the in-memory value changes at once, so calls made back
        // to back return true, false, true.
        prefs.edit().putBoolean(KEY_OFFER_TURN, !offerTurn).apply();
        return offerTurn;
    }
}
