/*
 * Screen that lists the saved bookmarks and shows one banner ad under them. On create it builds
 * the list from HisBookHelper's bookmarks, initialises all three ad SDKs, then picks a banner
 * network from AppConfig.AD_NETWORK. Failures cascade: Audience Network falls back to AdMob, and
 * AdMob falls back to StartApp. A StartApp failure is only logged, so the container may end up
 * empty. Every loader clears the same ad_container first, so only one banner is shown at a time.
 */
package com.lorveto.saveit.view;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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

public class BookmarksVue extends AppCompatActivity {

    /**
     * These are set once in initView and are not reloaded later, so bookmarks added while this
     * screen is open do not appear.
     */
    private ListView lvBookmarks;
    private HisBookHelper dbHelper;
    private ArrayList<URLItem> lists;
    private ListViewHisBookAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);
        // setContentView must come before this call, because initView's findViewById would
        // otherwise find no list view.
        initActionBar();
        initView();
        // All three SDKs are initialised, not only the configured one, because any banner can fall
        // back to AdMob and then to StartApp.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        StartAppSDK.init(this, AppConfig.SA_ID, true);
        StartAppAd.disableSplash();
        // This runs after the SDK setup so that the first load attempt sees initialised networks.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen. The event is still passed to super, and super's result
        // is returned for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        lvBookmarks = findViewById(R.id.lv_bookmarks);
        dbHelper = HisBookHelper.getInstance(this);
        // The list comes back in getBookmarks order and is reversed in place, so the adapter shows
        // it in the opposite order. With items A, B, C the screen lists C, B, A.
        lists = dbHelper.getBookmarks();
        Collections.reverse(lists);

        adapter = new ListViewHisBookAdapter(this, lists);
        lvBookmarks.setAdapter(adapter);
    }

    /**
     * This is public and is also reached as the fallback from the Audience Network error callback.
     * On failure it hands the same layout on to StartApp.
     */
    public void loadAdmobBanner(final RelativeLayout layout){
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(AppConfig.ADMOB_BANNER_BOOKMARKS);

        adView.setAdListener(new AdListener(){
            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("admob_banner failed","failed");
                setupSABanner(layout);
            }
        });

        // The container is cleared so that, when this runs as a fallback, no earlier view stays
        // next to the new banner.
        layout.removeAllViews();
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Any value other than "facebook" or "admob", null included, goes straight to the StartApp
     * banner.
     */
    private void initBannerAds()
    {
        if("facebook".equals(AppConfig.AD_NETWORK))
        {
            RelativeLayout layout = findViewById(R.id.ad_container);
            loadBannerAdFacebook(layout);
        }
        else if("admob".equals(AppConfig.AD_NETWORK))
        {
            RelativeLayout layout = findViewById(R.id.ad_container);
            loadAdmobBanner(layout);
        }
        else
        {
            RelativeLayout layout = findViewById(R.id.ad_container);
            setupSABanner(layout);
        }
    }

    /**
     * This is the last step of the fallback chain. Its failure callback only logs and tries no
     * other network.
     */
    private void setupSABanner(RelativeLayout relative)
    {
        Banner sBanner = new Banner(this, new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                Log.d("sa_banner loaded","loaded");
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                Log.d("sa_banner failed","failed");
            }

            @Override
            public void onClick(View view) {

            }
        });
        // The StartApp banner replaces whatever the container held, such as a failed AdMob view.
        relative.removeAllViews();
        relative.addView(sBanner);
    }

    /**
     * The container is emptied up front, but the rendered view is added only after a successful
     * load. On error control moves to loadAdmobBanner with the same layout.
     */
    private void loadBannerAdFacebook(final RelativeLayout layout){
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.FB_ADS_NATIVE_BANNER_BOOKMARKS);

        layout.removeAllViews();

        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                loadAdmobBanner(layout);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // This ignores a load callback that belongs to any ad object other than the one
                // requested here.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }

                NativeAdViewAttributes adViewAttributes =
                        new NativeAdViewAttributes()
                                .setBackgroundColor(getResources().getColor(R.color.ads_bg))
                                .setTitleTextColor(Color.WHITE)
                                .setDescriptionTextColor(Color.LTGRAY)
                                .setButtonColor(getResources().getColor(R.color.ads_button_bg))
                                .setButtonTextColor(Color.WHITE);

                // The native banner is rendered into a 50dp-high view with the colours above, then
                // appended to the container that was cleared before the request.
                View adView = NativeBannerAdView.render(BookmarksVue.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, adViewAttributes);
                layout.addView(adView);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

        });
        // Request an ad
        nativeBannerAd.loadAd();
    }
}
