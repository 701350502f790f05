/*
 * Lists the saved browsing history from HisBookHelper in reverse of the order it returns, and
 * offers a menu action that clears it. The same ArrayList backs the adapter and is emptied in
 * place on clear, so the view follows without a new adapter. The history is read once in onCreate,
 * before the ad SDKs start. One banner is shown, with the same Facebook, AdMob, StartApp fallback
 * chain used on the downloads screen.
 */
package com.lorveto.saveit.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.lorveto.saveit.AppConfig;
import com.lorveto.saveit.controller.adapter.ListViewHisBookAdapter;
import com.lorveto.saveit.controller.database.HisBookHelper;
import com.lorveto.saveit.model.URLItem;

import java.util.ArrayList;
import java.util.Collections;

public class HistoryVue extends AppCompatActivity {
    private ListView lvHistory;
    private HisBookHelper dbHelper;
    /**
     * The very list object given to the adapter; clearHistory relies on mutating this instance
     * rather than replacing it.
     */
    private ArrayList<URLItem> lists;
    private ListViewHisBookAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        initActionBar();
        // Runs before the ad SDK setup, so the history shows whether or not ad initialization goes
        // well. Unlike the downloads screen, it is not refreshed on resume.
        initView();
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        StartAppSDK.init(this, AppConfig.SA_ID, true);
        StartAppAd.disableSplash();
        initBannerAds();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the menu visible; this inflated menu supplies the action_clear
        // item.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.action_clear) {
            clearHistory();
        }

        // The event is still passed to the superclass after home or clear has been handled.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Deletes the rows in the database first, then empties the shared list, then tells the
     * adapter. Assigning a new list here instead of clearing would leave the adapter showing the
     * old entries.
     */
    private void clearHistory() {
        dbHelper.deleteAllHistory();
        lists.clear();
        adapter.notifyDataSetChanged();
    }

    private void initView() {
        lvHistory = findViewById(R.id.lv_history);
        // get data
        dbHelper = HisBookHelper.getInstance(this);
        lists = dbHelper.getHistory();
        // Reverses, in place, the order getHistory returned, so its last entry appears at the top
        // of the list.
        Collections.reverse(lists);

        adapter = new ListViewHisBookAdapter(this, lists);
        lvHistory.setAdapter(adapter);
    }

/**
 * Same AdMob banner step as on the downloads screen but with the history ad unit; on failure it
 * falls back to a StartApp banner in the same container.
 */
public void loadAdmobBanner(RelativeLayout adsContainer)
{

    AdView adView = new AdView(this);
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.setAdUnitId(AppConfig.ADMOB_BANNER_HISTORY);
    adView.setAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("admob_banner failed", "failed");
            setupSABanner(adsContainer);
        }
    });
    adsContainer.removeAllViews();
    adsContainer.addView(adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
}

    /**
     * Picks the first banner network from AppConfig.AD_NETWORK; any other value goes straight to
     * StartApp.
     */
    private void initBannerAds() {
        if("facebook".equals(AppConfig.AD_NETWORK))
        {   loadBannerAdFacebook(findViewById(R.id.ad_container));
        }
        else if("admob".equals(AppConfig.AD_NETWORK))
        {
            loadAdmobBanner(findViewById(R.id.ad_container));
        }
        else
        {setupSABanner(findViewById(R.id.ad_container));}

    }

    /**
     * End of the banner chain: a StartApp failure is only logged.
     */
    private void setupSABanner(RelativeLayout adsContainer) {
        Banner startAppBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Log.d("sa_banner loaded", "loaded");
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Log.d("sa_banner failed", "failed");
            }

            @Override
            public void onClick(View view) {

            }

        });
        adsContainer.removeAllViews();
        adsContainer.addView(startAppBanner);
    }

    /**
     * Empties the container up front and adds the rendered view only once loaded; on error it
     * moves on to loadAdmobBanner.
     */
    private void loadBannerAdFacebook(RelativeLayout adsContainer) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.FB_ADS_NATIVE_BANNER_HISTORY);
        adsContainer.removeAllViews();
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdmobBanner(adsContainer);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores load callbacks that do not belong to the ad created in this call.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(getResources().getColor(R.color.ads_bg))
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(getResources().getColor(R.color.ads_button_bg))
                        .setButtonTextColor(Color.WHITE);
                View adView = NativeBannerAdView.render(HistoryVue.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, viewAttributes);
                adsContainer.addView(adView);
            }
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onMediaDownloaded(Ad ad) {
            }
        });
        nativeBannerAd.loadAd();
    }


}
