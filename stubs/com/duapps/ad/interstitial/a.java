/*
 * Stand-in for the DU ad SDK's interstitial window: a full-screen PopupWindow of the given layout.
 */
package com.duapps.ad.interstitial;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class a extends PopupWindow {

    public a(Context context, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
