/*
 * Shows the downloaded mp4 files newest first and hosts banner and interstitial ads around that
 * list. onCreate starts three ad SDKs, loads a banner for the configured network and preloads
 * three interstitials. Every resume rebuilds the list on a background task. A banner that fails to
 * load falls back from Facebook to AdMob to StartApp. showFBInter picks whichever preloaded
 * interstitial is ready, in an order set by AppConfig.AD_NETWORK.
 */
package com.lorveto.saveit.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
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
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.lorveto.saveit.AppConfig;
import com.lorveto.saveit.controller.adapter.ListViewDownloadAdapter;
import com.lorveto.saveit.controller.util.FileUtils;
import com.lorveto.saveit.controller.util.VideoControl;
import com.lorveto.saveit.model.VideoFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class DownloadVue extends AppCompatActivity{
    public String TAG = "Download activity";
    /**
     * AdMob interstitial, kept apart from the Facebook one in interstitialAd so showFBInter can
     * try each in turn.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    /**
     * Replaced by every background load and then handed to a new adapter on the UI thread; it
     * stays null until the first load.
     */
    public ArrayList<VideoFile> listItems;
    public ListViewDownloadAdapter adapter;
    public  ListView lvDownloaded;
    /**
     * Facebook interstitial; its listener reloads it after each dismissal so a later show has an
     * ad ready.
     */
    public InterstitialAd interstitialAd;
    /**
     * Created in onCreate before loadSAInter runs, because loadSAInter and showFBInter both
     * dereference it.
     */
    private StartAppAd startAppAd ;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download);
        initActionBar();
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        // The StartApp SDK is started here, before the StartApp ad object and any StartApp banner
        // are created below.
        StartAppSDK.init(this, AppConfig.SA_ID, true);
        StartAppAd.disableSplash();
        initBannerAds();
        // Must come before loadSAInter, which calls loadAd on this instance.
        startAppAd = new StartAppAd(this);
        loadSAInter();
        loadAdmobInter();
        loadInter();
        // Looked up in onCreate, which runs before onPostResume, so the list view exists when
        // LoadAsync sets its adapter.
        lvDownloaded = findViewById(R.id.lv_downloaded);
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
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onPostResume() {
        super.onPostResume();
        initView();
    }

    private void initView() {
        new LoadAsync().execute();
    }

    /**
     * The result string is a signal rather than data: "OK" means no files were found, and null
     * means some were. listItems is rebuilt either way; onPostExecute adds a toast for "OK".
     */
    private class LoadAsync extends AsyncTask<Void, Void, String> {
        private ProgressDialog dialog;
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shown on the UI thread before the scan starts and dismissed in onPostExecute.
            dialog = new ProgressDialog(DownloadVue.this);
            dialog.setMessage(getString(R.string.loading));
            dialog.show();
        }

        @Override
        public String doInBackground(Void... voids) {
            FileUtils utils = FileUtils.getInstance(DownloadVue.this);
            // get list video
            File[] files = utils.getListVideo();
            // Sort by date
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    if (o1.lastModified() > o2.lastModified()) {
                        return -1;
                    } else if (o1.lastModified() < o2.lastModified()) {
                        return +1;
                    } else {
                        return 0;
                    }
                }
            });
            // Replaced before the empty check, so an empty folder empties the list shown too.
            listItems = new ArrayList<VideoFile>();
            if (files.length <= 0) {
                return "OK";
            }

            // Directories and non-mp4 files are skipped, so this can end empty even when files
            // exist; then an empty adapter is shown, not the toast.
            for (File item : files) {
                if (item.isDirectory()) {
                    Log.d("myLog", "Is directory");
                } else {
                    String fileName = item.getName();
                    String fileType = FileUtils.getFileType(fileName);
                    // The extension check ignores case, so "clip.MP4" is kept while "clip.mkv" is
                    // logged and dropped.
                    if (fileType.toLowerCase().equals("mp4")) {
                        String name = FileUtils.getFileName(fileName);
                        String path = item.getPath();
                        Uri uri = Uri.fromFile(new File(path));
                        // The duration is read here on the worker thread, together with the
                        // last-modified date, one file at a time.
                        long duration = VideoControl.getDuration(DownloadVue.this, uri);
                        Date d = FileUtils.getFileLastModified(path);

                        listItems.add(new VideoFile(name, fileType, path,duration,d));
                    } else {
                        Log.d("myLog", "Do not add");
                    }
                }
            }

            // A null result tells onPostExecute that listItems holds the freshly built list.
            return null;
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only dismisses a dialog that is still showing, so an already closed dialog is not
            // touched.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            // A non-null result is the "OK" sentinel from the empty-folder case.
            if (result != null) {
                Toast.makeText(DownloadVue.this, "You do not have any video!", Toast.LENGTH_SHORT).show();
            }
            // A new adapter is built on every resume, replacing the previous one on the list
            // view.
            adapter = new ListViewDownloadAdapter(DownloadVue.this, listItems);
            lvDownloaded.setAdapter(adapter);

        }
    }


/**
 * Puts an AdMob smart banner into the container and requests an ad. If loading fails, the listener
 * swaps in a StartApp banner. It is called directly by initBannerAds and as the fallback when the
 * Facebook banner fails.
 */
public void loadAdmobBanner(RelativeLayout adsContainer)
{

    AdView adView = new AdView(this);
    adView.setAdSize(AdSize.SMART_BANNER);
    adView.setAdUnitId(AppConfig.ADMOB_BANNER_DOWNLOADS);
    adView.setAdListener(new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            Log.d("admob_banner failed", "failed");
            setupSABanner(adsContainer);
        }
    });
    // Clearing first keeps a single banner in the container, since each fallback step adds its own
    // view to the same layout.
    adsContainer.removeAllViews();
    adsContainer.addView(adView);
    AdRequest adRequest = new AdRequest.Builder().build();
    adView.loadAd(adRequest);
}

/**
 * Picks the first banner network from AppConfig.AD_NETWORK. Any value other than "facebook" or
 * "admob" goes straight to StartApp, skipping the other two.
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
 * Last step of the banner chain: a failure here is only logged and nothing else is tried.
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
 * The container is emptied at once, but the rendered Facebook view is added only in onAdLoaded. An
 * error hands the same container to loadAdmobBanner.
 */
private void loadBannerAdFacebook(RelativeLayout adsContainer) {
    final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.FB_ADS_NATIVE_BANNER_DOWNLOADS);
    adsContainer.removeAllViews();
    nativeBannerAd.setAdListener(new NativeAdListener() {
        @Override
        public void onError(Ad ad, AdError adError) {
            loadAdmobBanner(adsContainer);
        }

        @Override
        public void onAdLoaded(Ad ad) {
            // Ignores callbacks for any ad other than the one created in this call.
            if (nativeBannerAd == null || nativeBannerAd != ad) {
                return;
            }
            NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                    .setBackgroundColor(getResources().getColor(R.color.ads_bg))
                    .setTitleTextColor(Color.WHITE)
                    .setDescriptionTextColor(Color.LTGRAY)
                    .setButtonColor(getResources().getColor(R.color.ads_button_bg))
                    .setButtonTextColor(Color.WHITE);
            // Renders a native banner of the HEIGHT_50 type, using the colors chosen above, into a
            // view added to the container.
            View adView = NativeBannerAdView.render(DownloadVue.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_50, viewAttributes);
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
    /**
     * Creates and starts loading the Facebook interstitial. A load error is only logged with no
     * retry, while a dismissal triggers a new load.
     */
    void loadInter()
    { interstitialAd = new InterstitialAd(this, AppConfig.FB_ADS_INTERSTITIAL_DOWNLOADS); interstitialAd.setAdListener(new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {

            Log.e(TAG, "Interstitial ad displayed.");
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            interstitialAd.loadAd();

            Log.e(TAG, "Interstitial ad dismissed.");
        }

        @Override
        public void onError(Ad ad, AdError adError) {

            Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d(TAG, "Interstitial ad clicked!");
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d(TAG, "Interstitial ad impression logged!");
        }
    });

        interstitialAd.loadAd();
    }
    /**
     * Preloads the StartApp interstitial; showFBInter asks for another load without a listener
     * when nothing is ready.
     */
    private void loadSAInter()
    {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d("onReceiveAdstartapp", "loaded");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.d("adFailedstartrapp", ad.getErrorMessage()); // Log that ad failed
            }
        });
    }
    /**
     * Creates the AdMob interstitial and loads it once; the onAdClosed callback requests a fresh
     * ad so the next show can succeed.
     */
    void loadAdmobInter()
    {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.ADMOB_INTERSTITIAL_HOME);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("onAdFailedToLoad", "onAdLoaded");
            }

            @Override
            public void onAdLoaded() {
                Log.d("onAdLoaded", "onAdLoaded");
            }

        });
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Shows the first ready interstitial. With "facebook" the order is Facebook, AdMob, StartApp.
     * With "admob" it is AdMob, Facebook, StartApp. With any other value only StartApp is used. If
     * none is ready, StartApp is asked to load so a later call can show it. This relies on
     * onCreate having created all three ad objects.
     */
    public void showFBInter()
    {
        Log.d("showinter","--"+interstitialAd.isAdLoaded());
        try {
            if ("facebook".equals(AppConfig.AD_NETWORK)) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                else if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else if (startAppAd.isReady())
                {startAppAd.showAd();}
                else  startAppAd.loadAd();
            } else if ("admob".equals(AppConfig.AD_NETWORK)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                else if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                }
                else if (startAppAd.isReady())
                {startAppAd.showAd();}
                else  startAppAd.loadAd();
            } else {
                if (startAppAd.isReady())
                {startAppAd.showAd();}
                else  startAppAd.loadAd();
            }
        }
        catch (Exception e)
        {
            Log.d("showintererr","showintererr");
            e.printStackTrace();}
    }
    /**
     * Public entry point for other code; it delegates to the same waterfall in showFBInter.
     */
    public void showInterstitialAds() {
        showFBInter();
    }
}
