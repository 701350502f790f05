/*
 * Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it never fills, so every
 * load reports failure to its listener; the banner stays a plain, empty view.
 */
package com.startapp.android.publish.ads.banner;

import android.view.View;

public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);
}
