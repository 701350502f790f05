/*
 * Stand-in for Audience Network (com.facebook.ads), an ad service that is not rebuilt here: it never
 * fills, so every load reports failure to its listener and the app's fallbacks run.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
