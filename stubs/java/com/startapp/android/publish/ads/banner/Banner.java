/*
 * Stand-in for the StartApp SDK, an ad service that is not rebuilt here: it never fills, so every
 * load reports failure to its listener; the banner stays a plain, empty view that takes no room.
 */
package com.startapp.android.publish.ads.banner;

import android.content.Context;
import android.view.View;

public class Banner extends View {

    public Banner(Context context, final BannerListener listener) {
        super(context);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailedToReceiveAd(Banner.this);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }
}
