/*
 * Stand-in for Audience Network (com.facebook.ads), an ad service that is not rebuilt here: it never
 * fills, so every load reports failure to its listener and the app's fallbacks run.
 */
package com.facebook.ads;

public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
