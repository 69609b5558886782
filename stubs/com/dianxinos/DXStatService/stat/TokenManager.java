/*
 * Stand-in for the DX stat service's token: one random token made on first use and kept in
 * SharedPreferences.
 */
package com.dianxinos.DXStatService.stat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class TokenManager {

    public static synchronized String getToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("dx_stat", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
        }
        return token;
    }
}
