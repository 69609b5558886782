/*
 * Stand-in for the DU ad SDK's image loader: it reads the image at a URL or a file path, decodes
 * it and sets it on the view, telling the listener (which may be null) on the main looper.
 */
package com.duapps.ad.base.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.duapps.ad.base.LogHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class c {

    private static final String TAG = "ImageLoader";
    public static final int ERROR_NOT_DECODED = -1;

    private static c sInstance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized c a() {
        if (sInstance == null) {
            sInstance = new c();
        }
        return sInstance;
    }

    public void a(String url, ImageView view) {
        a(url, view, null);
    }

    public void a(final String url, final ImageView view, final d listener) {
        if (listener != null) {
            listener.a(url, view);
        }
        final Bitmap bitmap = decode(url);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap == null) {
                    if (listener != null) {
                        listener.a(url, view, ERROR_NOT_DECODED);
                    }
                    return;
                }
                view.setImageBitmap(bitmap);
                if (listener != null) {
                    listener.a(url, view, bitmap);
                }
            }
        });
    }

    private static Bitmap decode(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try (InputStream in = url.contains("://") ? new URL(url).openStream() : new FileInputStream(url)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            LogHelper.i(TAG, "load " + url + " failed: " + e);
            return null;
        }
    }
}
