/*
 * Stand-in for the AppsFlyer tracking SDK (the tracking service is not rebuilt): it logs what it
 * is told.
 */
package com.appsflyer;

import android.app.Application;
import android.util.Log;

public class AppsFlyerLib {

    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    public void startTracking(Application application, String devKey) {
        // Only logs here, unlike the AppsFlyer SDK, whose startTracking begins reporting sessions
        // to its servers.
        Log.d(TAG, "startTracking " + application.getPackageName() + " key:" + devKey);
    }

    public void setCustomerUserId(String userId) {
        Log.d(TAG, "setCustomerUserId " + userId);
    }

    public void setCollectIMEI(boolean collect) {
        Log.d(TAG, "setCollectIMEI " + collect);
    }
}
