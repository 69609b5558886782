/*
 * Stand-in for the DU ad SDK's blur: a copy shrunk by the radius and stretched back with
 * filtering, which smears each pixel over about radius pixels.
 */
package com.duapps.ad.base.a;

import android.graphics.Bitmap;

public class b {

    public static Bitmap a(Bitmap source, int radius) {
        int width = Math.max(1, source.getWidth() / radius);
        int height = Math.max(1, source.getHeight() / radius);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true);
    }
}
