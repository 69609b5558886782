/*
 * Stand-in for the DU ad SDK's image load listener: started, failed with a code, loaded.
 */
package com.duapps.ad.base.a;

import android.graphics.Bitmap;
import android.view.View;

public interface d {
    void a(String url, View view);

    void a(String url, View view, int errorCode);

    void a(String url, View view, Bitmap bitmap);
}
