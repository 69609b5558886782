/*
 * Stand-in for the MoPub Unity plugin: the game side that would hand it an ad unit id is not
 * here, so it has none to report.
 */
package com.mopub.unity;

public class MoPubUnityPlugin {

    public static String getAdUnitId() {
        return "";
    }
}
