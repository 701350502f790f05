/*
 * Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it never fills, so every
 * load reports failure to its listener; the banner stays a plain, empty view.
 */
package com.startapp.android.publish.adsCommon;

public class Ad {
    public String getErrorMessage() {
        return "No fill";
    }
}
