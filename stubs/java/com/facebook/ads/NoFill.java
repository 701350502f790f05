/*
 * Stand-in for Audience Network (com.facebook.ads), an ad service that is not rebuilt here: it never
 * fills, so every load reports failure to its listener and the app's fallbacks run.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports "no fill" to a listener on the main thread, as a load that found no ad. */
class NoFill {
    static void report(final Ad ad, final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(ad, new AdError("No fill"));
                }
            }
        });
    }
}
