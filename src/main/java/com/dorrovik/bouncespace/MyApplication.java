/*
 * A multidex Application that starts the game shell, then sets up AppsFlyer tracking. Except in
 * the process that LocalManagers.isKAProcess flags, it also initialises the DU ad and video SDKs
 * with JSON config read from assets. attachBaseContext runs before onCreate, so the shell's
 * context hook always runs before its onCreate hook.
 */
package com.dorrovik.bouncespace;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.android.apps.pros.LocalManagers;
import com.appsflyer.AppsFlyerLib;
import com.dianxinos.DXStatService.stat.TokenManager;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.DuVideoAdSDK;
import com.kuaiyouxi.gamepad.sdk.shell.ShellGlobal;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;

public class MyApplication extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        ShellGlobal.gameOnCreate(this);

        initDuSdk();
    }

    private void initDuSdk(){

        AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
        // The AppsFlyer customer user id is the TokenManager token, and IMEI collection is turned
        // off.
        AppsFlyerLib.getInstance().setCustomerUserId(TokenManager.getToken(this));
        AppsFlyerLib.getInstance().setCollectIMEI(false);
        // The ad SDKs are skipped entirely in the process that isKAProcess flags.
        if(!LocalManagers.isKAProcess(this)) {
            DuAdNetwork.init(MyApplication.this, getConfigJSON(getApplicationContext(), "json.txt"));
            DuVideoAdSDK.init(this, getConfigJSON(getApplicationContext(), "dap_video_config.txt"));
        }

    }

    // Reads an asset file; on a read error whatever was read so far is returned.
    private String getConfigJSON(Context context, String filename) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // 获得assets资源管理器
        BufferedInputStream bis = null;
        try {
            // Reads the asset in 4096-byte chunks. The loop stops when read returns -1 at end of
            // stream.
            bis = new BufferedInputStream(context.getAssets().open(filename));
            byte[] temp = new byte[4096];
            int len = -1;
            while ((len = bis.read(temp)) > 0) {
                bos.write(temp, 0, len);
            }
        } catch (IOException e) {
            Log.e("", "IOException :" + e.getMessage());
        } finally {
            closeQuietly(bis);
        }
        // The collected bytes are decoded with the platform default charset.
        return bos.toString();
    }

    /**
     * Errors on close are ignored, so they cannot replace the content already read.
     */
    private void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException e) {
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Runs after super.attachBaseContext, so the base context is already attached when the
        // shell receives it.
        ShellGlobal.gameAttachBaseContext(base, this);
    }
}
