/*
 * Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it never fills, so every
 * load reports failure to its listener; the banner stays a plain, empty view.
 */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
