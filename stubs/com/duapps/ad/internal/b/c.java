/*
 * Stand-in for a DU ad SDK check on a native ad's own extra view. The stand-in serves only its
 * inventory's ads, which bring none, so no ad asks for it to be hidden.
 */
package com.duapps.ad.internal.b;

import com.duapps.ad.DuNativeAd;

public class c {

    public static boolean a(DuNativeAd duNativeAd) {
        return false;
    }
}
