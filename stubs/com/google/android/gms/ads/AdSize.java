/*
 * Stand-in for Google Mobile Ads' banner size, in dp.
 */
package com.google.android.gms.ads;

public class AdSize {

    final int height;

    /**
     * Width is dropped in this stub, unlike Google Mobile Ads, whose AdSize keeps it.
     */
    public AdSize(int width, int height) {
        this.height = height;
    }
}
