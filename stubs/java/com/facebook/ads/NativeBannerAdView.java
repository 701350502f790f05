/*
 * Stand-in for Audience Network (com.facebook.ads), an ad service that is not rebuilt here: it never
 * fills, so every load reports failure to its listener and the app's fallbacks run.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class NativeBannerAdView {
    public enum Type {
        HEIGHT_50
    }

    /** Only reached for a loaded ad, which this stand-in never has: a plain view. */
    public static View render(Context context, NativeBannerAd ad, Type type, NativeAdViewAttributes attributes) {
        return new View(context);
    }
}
