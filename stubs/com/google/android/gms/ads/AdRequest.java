/*
 * Stand-in for Google Mobile Ads' request: it carries no options here. Its error code for a
 * request that cannot be served, such as one without an ad unit id.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
