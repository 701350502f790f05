/*
 * Checks two ad behaviours in MainVue. With each AD_NETWORK value, the banner slot ends up holding
 * exactly one StartApp Banner. A click whose navigation passes through the interstitial path still
 * starts the next screen.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RelativeLayout;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.view.DownloadVue;
import com.lorveto.saveit.view.MainVue;
import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;

/** The ad stand-ins never fill: every banner chain ends with StartApp's, and navigation goes on. */
public class AdsTest extends AppTest {

    @Test
    public void everyBannerChainEndsWithTheStartAppBanner() {
        for (String network : new String[]{"facebook", "admob", "startapp"}) {
            // AD_NETWORK is static, so it is set before launchMain creates the activity that reads
            // it. setUpApp puts it back to facebook for the next test.
            AppConfig.AD_NETWORK = network;
            MainVue main = launchMain();
            RelativeLayout container = main.findViewById(R.id.ad_container);
            // Uses await rather than a single idle, because the final banner may only arrive after
            // launch. A child count of exactly one also rules out a second view being left in the
            // container.
            await(() -> container.getChildCount() == 1 && container.getChildAt(0) instanceof Banner);
        }
    }

    @Test
    public void navigationThatAsksForAnInterstitialStillNavigates() {
        MainVue main = launchMain();
        main.findViewById(R.id.llDownload).performClick();
        idle();
        // getNextStartedActivity returns the Intent the activity asked to start, so the check only
        // needs the start request to have happened.
        assertEquals(DownloadVue.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
