/*
 * Stand-in for the DU ad SDK's load error.
 */
package com.duapps.ad;

public class AdError {

    public static final AdError NO_FILL = new AdError("no fill");

    private final String mErrorMessage;

    public AdError(String errorMessage) {
        mErrorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return mErrorMessage;
    }
}
