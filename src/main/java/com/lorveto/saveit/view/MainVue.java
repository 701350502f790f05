/*
 * Runs the main screen of a video downloader: a WebView browser with a home grid of bookmarks, an
 * address field and site shortcut buttons. Every navigation goes through reloadURL, which hides
 * the home grid and runs IsOnline in the background to choose between loading the typed URL and a
 * search URL. WebView callbacks keep strURL and strTitle current, write history rows, and fill
 * listVideos with candidate video links. Links come either from probing each loaded resource's
 * Content-Type or from site-specific extraction on Dailymotion and Vimeo pages. The download
 * button turns listVideos into a dialog that starts a DownloadAsync or opens the stream, and
 * interstitials from three ad networks, loaded in onCreate, are shown on most navigation clicks in
 * a fixed fallback order.
 */
package com.lorveto.saveit.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.bumptech.glide.Glide;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdViewAttributes;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.TextHttpResponseHandler;
import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.ads.banner.BannerListener;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;
import com.lorveto.saveit.AppConfig;
import com.lorveto.saveit.Module.MoreApps.Apps;
import com.lorveto.saveit.Module.MoreApps.MoreAppDataStore;
import com.lorveto.saveit.Module.MoreApps.MoreAppsSuccess;
import com.lorveto.saveit.controller.adapter.GridViewHomeAdapter;
import com.lorveto.saveit.controller.database.HisBookHelper;
import com.lorveto.saveit.controller.service.DownloadAsync;
import com.lorveto.saveit.controller.service.DownloadDailyMotion;
import com.lorveto.saveit.controller.util.MyArrayList;
import com.lorveto.saveit.controller.util.URLUtils;
import com.lorveto.saveit.inteerfaces.RequestInterface;
import com.lorveto.saveit.model.TaskItem;
import com.lorveto.saveit.model.URLItem;
import com.lorveto.saveit.model.URLVideo;

import cz.msebera.android.httpclient.Header;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import vimeoextractor.OnVimeoExtractionListener;
import vimeoextractor.VimeoExtractor;
import vimeoextractor.VimeoVideo;

public class MainVue extends AppCompatActivity {

    /**
     * Incremented before each download, so every DownloadAsync and its TaskItem get a fresh id:
     * the first download in a process uses 201, the next 202. It is static, so the count carries
     * across recreated instances of this activity.
     */
    public static int ID_NOTIFICATION = 200;
    private static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * True while the home grid is shown instead of the WebView; showHome and hideHome flip it, and
     * onBackPressed reads it to decide whether back leaves the activity.
     */
    public static boolean isHome = true;
    /**
     * Every download started by downloadVideo is appended here with its notification id; the list
     * is static, so it outlives this activity instance, and nothing in this class removes entries.
     */
    public static ArrayList<TaskItem> listAsync = new ArrayList<>();
    /**
     * Request code for BookmarksVue; onActivityResult matches it to read the "resultUrlBookmarks"
     * extra. It shares the value 1 with the permission request code, which arrives through a
     * different callback.
     */
    private final int REQUEST_BOOKMARKS = 1;
    /**
     * Request code for HistoryVue, matched in onActivityResult to read the "resultUrlHistory"
     * extra.
     */
    private final int REQUEST_HISTORY = 2;
    public FrameLayout mFrameLayout;
    public EditText etInput;
    public ProgressBar mProgressBar;
    public FloatingActionButton fab;
    public WebView wvHome;
    private GridView gvHome;
    private BaseAdapter adapterBookmarks;
    private LinearLayout llDownload, llHistory, llSettings, llRate;
    /**
     * Candidate downloads for the page now shown. It is cleared when a new page starts or a
     * Dailymotion or Vimeo extraction begins, filled from probe threads and network callbacks, and
     * read when the download button is pressed.
     */
    public ArrayList<URLVideo> listVideos = new ArrayList<>();
    private HisBookHelper dbHelper;
    public ArrayList<URLItem> listBookmarks;
    /**
     * strURL holds the page URL last reported by the WebView, or the text about to be loaded. It
     * is saved on pause, used for bookmarks and checked to skip resource probing. The two Last
     * fields remember the URL an extraction was last started for, so repeated history updates for
     * the same address do not restart it.
     */
    public String strURL = "", dailymotionURLLast = "", vimeoURLLast = "";
    /**
     * appWebViewTempUrl holds a YouTube page URL saved by onPause for onResume to reload; an empty
     * value means nothing to restore.
     */
    private String strTitle = "", appWebViewTempUrl = "";

    /**
     * Set from the settings file in loadSettings on every resume; finishedPage only writes history
     * rows while it is true.
     */
    private boolean isHistory = true;
    private RelativeLayout rlHome;
    String TAG = "myLog";
    public NativeAd nativeAd;
    private NativeAdLayout nativeAdLayout;
    private AdView mAdView;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAd;
    private Button vimeobutt, dailymotionbutt, fbbutt, instabutt, liveleaksbutt, giftbutt, pastebutton, gobutt;
    public EditText urledittext;
    private Handler mHandler;
    public RelativeLayout relAd;
    private StartAppAd startAppAd;
    public com.facebook.ads.InterstitialAd interstitialAd;

    /**
     * This app's id in the more-apps service: it goes into the request query, and entries with the
     * same id are excluded from the random pick in getMoreApps.
     */
    public int appId = 2;
    private Button btnInstallNow;
    private ImageView imgAppLink;
    private TextView tvAdtitle, tvAdMsg;
    private RecyclerView recyclerView;
    private InflateMoreApps moreAppsAdapter;
    /**
     * appName, appIcon and appLink are parallel lists, created empty in onCreate, which
     * InflateMoreApps reads by the same index.
     */
    public ArrayList<String> appName;
    private ArrayList<String> appIcon;
    private ArrayList<String> appLink;


    private int appversioncode = 1;

    private boolean timerComplete = false;

    /**
     * Opens the DownloadVue screen; shared by the first bottom tab and the llDownload shortcut.
     */
    public void goTonextScreen() {
        startActivity(new Intent(this, DownloadVue.class));
    }

    /**
     * Setup order matters here. The layout is set before any findViewById, and initActionBar
     * assigns etInput before showHome clears it. dbHelper is obtained before showHome, because
     * initHome reads bookmarks from it. getWidget binds the views that setWidget and showHome use,
     * and the interstitial loaders run before any click handler can call showInterstitialAds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The listener below maps tab positions 0 to 3 to Downloads, History, Settings and Rate in
        // the order the items are added here, so reordering items means changing the position
        // checks too.
        BottomNavigationBar bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        bottomNavigationBar
                .addItem(new BottomNavigationItem(R.drawable.videobutton, "Downloads"))
                .addItem(new BottomNavigationItem(R.drawable.ic_nav_history, "History"))
                .addItem(new BottomNavigationItem(R.drawable.ic_nav_settings, R.string.nav_settings))
                .addItem(new BottomNavigationItem(R.drawable.ic_nav_rate_app, R.string.nav_rate_app))
                .setMode(BottomNavigationBar.MODE_FIXED)
                .setInActiveColor(R.color.white)
                .setActiveColor(R.color.insta)
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_RIPPLE)
                .setFirstSelectedPosition(0)
                .initialise();

        // Removes all StrictMode thread-policy checks for the main thread, so disk or network
        // access made there is neither reported nor penalised.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        appName = new ArrayList<>();
        appLink = new ArrayList<>();
        appIcon = new ArrayList<>();


        initActionBar();

        // Shared database helper for history and bookmarks; it must be set before showHome runs
        // initHome.
        dbHelper = HisBookHelper.getInstance(this);


        JobyUP.SchedulePeriodicJob();

        // Each ad SDK is initialised before anything loads from it, and startAppAd is constructed
        // before loadSAInter calls loadAd on it.
        AudienceNetworkAds.initialize(this);
        MobileAds.initialize(this);
        StartAppSDK.init(this, AppConfig.SA_ID, true);
        StartAppAd.disableSplash();
        startAppAd = new StartAppAd(this);

        loadSAInter();

        loadAdmobInter();

        initBannerAds();

        // loadInter assigns interstitialAd. showFBInter reads that field before its try block, so
        // this call has to happen before any click can reach showInterstitialAds.
        loadInter();

        // getWidget must come first: setWidget attaches listeners to the views it looks up, and
        // showHome uses rlHome, relAd and wvHome.
        getWidget();
        setWidget();
        moreAppList();
        getMoreApps();

        // The activity always starts on the home grid; firstOpen below may then replace it with a
        // page load.
        showHome();

        // Selecting Downloads or History also shows an interstitial. Settings and Rate navigate
        // without one.
        bottomNavigationBar.setTabSelectedListener(new BottomNavigationBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position) {
                if (position == 0) {
                    goTonextScreen();
                    showInterstitialAds();
                } else if (position == 1) {
                    // History is opened for a result so that a picked entry comes back through
                    // onActivityResult and is loaded with reloadURL.
                    startActivityForResult(new Intent(MainVue.this, HistoryVue.class), REQUEST_HISTORY);
                    showInterstitialAds();
                } else if (position == 2) {
                    startActivity(new Intent(MainVue.this, SettingsActivity.class));
                } else if (position == 3) {
                    rateApp();
                }
            }

            @Override
            public void onTabUnselected(int position) {

            }

            // Tapping the tab that is already selected navigates again to the same screens, but
            // without an interstitial.
            @Override
            public void onTabReselected(int position) {
                if (position == 0) {
                    goTonextScreen();
                } else if (position == 1) {
                    startActivityForResult(new Intent(MainVue.this, HistoryVue.class), REQUEST_HISTORY);
                } else if (position == 2) {
                    startActivity(new Intent(MainVue.this, SettingsActivity.class));
                } else if (position == 3) {
                    rateApp();
                }
            }
        });


        // A saved start-up page is only loaded when some active network exists; otherwise a toast
        // is shown and the home grid stays.
        if (isInternetConnection()) {
            firstOpen();
        } else {
            Toast.makeText(this, getResources().getString(R.string.error_internet),
                    Toast.LENGTH_SHORT).show();
        }


        // Asks for storage write permission on each launch until granted. A refusal is handled in
        // onRequestPermissionsResult by finishing the activity.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
        }



        // Two rating prompts. This branch runs when AppConfig.RATE is not "1" and the user has not
        // rated; session(2) is passed to the library, which decides when the dialog actually
        // appears. Picking any star value calls heRated, which stores "1", so neither prompt is
        // built on later launches.
        if (!"1".equals(AppConfig.RATE) && !"1".equals(hasRated())) {
          new RatingDialog.Builder(this)
                    .session(2)
                    .title("Please Rate us, Thanks.")
                    .titleTextColor(R.color.black)
                    .positiveButtonText("Not Now")
                    .negativeButtonTextColor(R.color.grey_500)
                    .ratingBarColor(R.color.yellow)
                    .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                    .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                        @Override
                        public void onFormSubmitted(String s) {

                        }
                    })
                    .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                        @Override
                        public void onRatingSelected(float v, boolean b) {
                            heRated();
                        }
                    })
                    .build()
                    .show();
        } else {
            // Reached when AppConfig.RATE is "1" or the user has already rated. The inner check
            // means this second prompt only appears when RATE is "1" and no rating has been
            // stored.
            if (!"1".equals(hasRated())) {
                RatingDialog dialog = new RatingDialog.Builder(this)
                        .title(AppConfig.RATE_CONTENT)
                        .titleTextColor(R.color.black)
                        .positiveButtonText(" ")
                        .negativeButtonText("Never")
                        .positiveButtonTextColor(R.color.black)
                        .negativeButtonTextColor(R.color.grey_500)
                        .ratingBarColor(R.color.yellow)
                        .playstoreUrl("https://play.google.com/store/apps/details?id=" + getPackageName())
                        .onRatingBarFormSumbit(new RatingDialog.Builder.RatingDialogFormListener() {
                            @Override
                            public void onFormSubmitted(String s) {

                            }
                        })
                        .onRatingChanged(new RatingDialog.Builder.RatingDialogListener() {
                            @Override
                            public void onRatingSelected(float v, boolean b) {
                                heRated();
                            }
                        })
                        .build();
                // Tapping outside cannot dismiss this prompt; only its own buttons close it.
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }


        // Runs last, so the update dialog opens above any rating dialog shown above.
        checkUpdate();
    }

    private void checkTimer() {
        Log.e(TAG, "checkTimer: " + timerComplete);
    }


    /**
     * Wires every button on the home screen and configures the WebView. The WebView clients set up
     * here are what keep strURL current and feed video detection while pages load.
     */
    private void setWidget() {
        // The go button passes the raw text to reloadURL; IsOnline handles normalising it or
        // turning it into a search.
        gobutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadURL(urledittext.getText().toString());
            }
        });
        giftbutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Each shortcut loads a fixed site through reloadURL and then shows an interstitial. The
        // same pattern repeats for the buttons below.
        vimeobutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadURL("https://vimeo.com");
                showInterstitialAds();
            }
        });
        dailymotionbutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadURL("https://dailymotion.com");
                showInterstitialAds();
            }
        });
        fbbutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadURL("https://m.facebook.com");
                showInterstitialAds();
            }
        });
        instabutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadURL("https://instagram.com");
                showInterstitialAds();
            }
        });
        liveleaksbutt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadURL("https://liveleak.com");
                showInterstitialAds();
            }
        });

        // Copies the first item of a plain-text clip into urledittext without navigating. Any
        // failure, such as a clip item with no text, lands in the catch and shows the toast.
        pastebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    if (myClipboard.hasPrimaryClip()) {
                        ClipDescription clipDescription = myClipboard.getPrimaryClipDescription();
                        if (clipDescription.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                            ClipData.Item item = myClipboard.getPrimaryClip().getItemAt(0);
                            urledittext.setText(item.getText().toString());
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(MainVue.this, "Something went wrong paste URL Correctly", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Opens the detection dialog for whatever listVideos holds at this moment, then shows an
        // interstitial.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDownloadView(listVideos);
                showInterstitialAds();
            }
        });
        llDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goTonextScreen();
                showInterstitialAds();
            }
        });
        llHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(MainVue.this, HistoryVue.class), REQUEST_HISTORY);
                showInterstitialAds();
            }
        });
        llSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainVue.this, SettingsActivity.class));
                showInterstitialAds();
            }
        });
        llRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateApp();
            }
        });
        // JavaScript is enabled so site players run and request the media URLs that onLoadResource
        // probes.
        WebSettings webSettings = wvHome.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        // The storage and cache setters are called by name through reflection. They run in order,
        // so if one method is missing or throws, the setters after it are skipped and the failure
        // is only logged. The cache limit 1024L * 1024L * 8L equals 8,388,608 bytes, and both
        // paths sit under the app's own data directory built from the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            try {
                Log.d(TAG, "Enabling HTML5-Features");
                Method m1 = WebSettings.class.getMethod("setDomStorageEnabled", Boolean.TYPE);
                m1.invoke(webSettings, true);

                Method m2 = WebSettings.class.getMethod("setDatabaseEnabled", Boolean.TYPE);
                m2.invoke(webSettings, true);

                Method m3 = WebSettings.class.getMethod("setDatabasePath", String.class);
                m3.invoke(webSettings, "/data/data/" + getPackageName() + "/databases/");

                Method m4 = WebSettings.class.getMethod("setAppCacheMaxSize", Long.TYPE);
                m4.invoke(webSettings, 1024L * 1024L * 8L);

                Method m5 = WebSettings.class.getMethod("setAppCachePath", String.class);
                m5.invoke(webSettings, "/data/data/" + getPackageName() + "/cache/");

                Method m6 = WebSettings.class.getMethod("setAppCacheEnabled", Boolean.TYPE);
                m6.invoke(webSettings, true);

                Log.d(TAG, "Enabled HTML5-Features");
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "Reflection fail", e);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "Reflection fail", e);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Reflection fail", e);
            }
        }


        // Shows the progress bar with the current percentage. At 100 it hides mFrameLayout, which
        // shouldOverrideUrlLoading shows again on the next link; the bar itself stays visible.
        wvHome.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setVisibility(View.VISIBLE);
                mProgressBar.setProgress(newProgress);
                if (newProgress == 100) {
                    mFrameLayout.setVisibility(View.GONE);
                }
            }
        });
        wvHome.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                mFrameLayout.setVisibility(View.VISIBLE);
                return super.shouldOverrideUrlLoading(view, url);
            }

            // startedPage may redirect YouTube pages, and for other pages it resets listVideos so
            // results from the previous page are not offered.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                startedPage(url, view.getTitle());
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                loadingPage(url, view.getTitle());
            }

            // This callback also fires for address changes inside a page, so it is where
            // Dailymotion and Vimeo pages are detected. For example, the same video URL reported
            // twice triggers one extraction, and moving to another video URL triggers a new one.
            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                super.doUpdateVisitedHistory(view, url, isReload);
                loadingPage(url, view.getTitle());
                if (url.contains("dailymotion.com")) {
                    if (!dailymotionURLLast.equals(url)) {
                        dailymotionURLLast = url;
                        checkDailymotion(url);
                    }
                }
                if (url.contains("vimeo.com")) {
                    if (!vimeoURLLast.equals(url)) {
                        vimeoURLLast = url;
                        checkVimeo(url);
                    }
                }
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                finishedPage(url, view.getTitle());
            }
            // Every sub-resource the page loads is probed on its own thread by checkVideo. Probing
            // is skipped while the current page contains the YouTube, Dailymotion or Vimeo
            // domains, or equals the SoundCloud string exactly.
            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                Log.d("myLog", url);
                if (strURL.contains("youtube.com") || strURL.equals("soundcloud.com") || strURL.contains("dailymotion.com") || strURL.contains("vimeo.com")) {
                    // these sites are not sniffed for video resources

                } else {
                    checkVideo(url);
                }
            }
        });
    }

    /**
     * Looks up every view this activity keeps in fields; it must run before setWidget, showHome
     * and the first onResume use them.
     */
    private void getWidget() {
        relAd = findViewById(R.id.rel_ad);
        recyclerView = findViewById(R.id.recyclerview_moreapps);
        fab = findViewById(R.id.fabDownload);
        rlHome = findViewById(R.id.rlHome);
        gvHome = findViewById(R.id.gvHome);
        llDownload = findViewById(R.id.llDownload);
        llHistory = findViewById(R.id.llHistory);
        llSettings = findViewById(R.id.llSettings);
        llRate = findViewById(R.id.llRate);
        wvHome = findViewById(R.id.wv_home);
        mFrameLayout = findViewById(R.id.frameLayout);
        mProgressBar = findViewById(R.id.progressBar);

        imgAppLink = findViewById(R.id.img_applink);

        vimeobutt = findViewById(R.id.vimeobutt);
        dailymotionbutt = findViewById(R.id.dailymotionbutt);
        fbbutt = findViewById(R.id.fbbutt);
        instabutt = findViewById(R.id.instabutt);
        liveleaksbutt = findViewById(R.id.liveleakbutt);
        giftbutt = findViewById(R.id.giftbutt);
        pastebutton = findViewById(R.id.pastebutton);
        gobutt = findViewById(R.id.gobutt);

        urledittext = findViewById(R.id.urledittext);

    }

    /**
     * Only the storage request is handled. An empty result array, which means the request was
     * cancelled, or a denial both finish the activity, so the screen cannot be used without the
     * permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // If request is cancelled, the result arrays are empty.
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    finish();
                }
            }
        }
    }

    /**
     * Returns true whenever the system reports an active network object; it does not check whether
     * that network is actually connected.
     */
    private boolean isInternetConnection() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null;
    }

    /**
     * Sets the toolbar as action bar with an up arrow and no title, then prepares the address
     * field.
     */
    private void initActionBar() {
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        etInput = findViewById(R.id.et_input);
        // The address field starts non-focusable so the keyboard does not open on launch. The
        // first touch makes it focusable, and hideSoftKeyboard turns focus off again after a
        // submit.
        etInput.setFocusableInTouchMode(false);
        etInput.setFocusable(false);
        etInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etInput.setFocusableInTouchMode(true);
                etInput.setFocusable(true);
                // Returning false lets the normal touch handling run, so the same touch both
                // enables focus and places the cursor.
                return false;
            }
        });
        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Either a hardware Enter key event or the keyboard's Done action submits the
                // address. For IME actions the event is often null, hence the null check before
                // reading its key code.
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    hideSoftKeyboard(MainVue.this, etInput);
                    strURL = etInput.getText().toString();
                    reloadURL(strURL);
                }
                return false;
            }
        });
    }


    /**
     * The start-up mode from settings decides what loads. 0, the default, keeps the home grid. 1
     * loads the configured home page, which defaults to "about:blank". 2 loads the last page saved
     * by saveLastPage from the other preferences file, and an empty saved value is still passed to
     * reloadURL.
     */
    private void firstOpen() {
        SharedPreferences preferences = getSharedPreferences("video_downloader_settings",
                Context.MODE_PRIVATE);
        String homePageUrl = preferences.getString("settings_home_page_url",
                "about:blank");
        int startUpPage = preferences.getInt("settings_start_up_page", 0);
        if (startUpPage == 1) {
            reloadURL(homePageUrl);
        }
        if (startUpPage == 2) {
            preferences = getSharedPreferences("video_downloader_main", Context.MODE_PRIVATE);
            String lastPageUrl = preferences.getString("settings_last_page_url", "");
            reloadURL(lastPageUrl);
        }
    }

    /**
     * Stops any page load, clears the address field and rebuilds the bookmark grid from the
     * database through initHome, so bookmarks added elsewhere appear each time home is shown.
     */
    private void showHome() {
        isHome = true;
        rlHome.setVisibility(View.VISIBLE);
        relAd.setVisibility(View.VISIBLE);
        wvHome.stopLoading();
        etInput.setText("");
        System.out.println("rel home visibility  show home:" + rlHome.isShown());
        initHome();
    }

    /**
     * Only hides the home panels; the WebView underneath keeps whatever page it already has until
     * IsOnline loads a new one.
     */
    private void hideHome() {
        isHome = false;
        rlHome.setVisibility(View.GONE);
        relAd.setVisibility(View.GONE);
        System.out.println("rel home visibility :" + rlHome.isShown());
        System.out.println("rel home web visibility :" + wvHome.isShown());

    }

    /**
     * Requests the more-apps list in the background with lenient JSON parsing and 100-second
     * connect and read timeouts; Retrofit delivers the callbacks on the main thread. On success
     * one other app is picked at random and handed to showPopUpDialog. The ad area relAd is made
     * visible in every outcome except a successful reply with no usable app.
     */
    private void getMoreApps() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(100, TimeUnit.SECONDS)
                .readTimeout(100, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(AppConfig.MORE_APPS_URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        Call<MoreAppsSuccess> call = requestInterface.moreApps("moreApp?app_platform_id=2&appId=" + appId);
        call.enqueue(new Callback<MoreAppsSuccess>() {
            @Override
            public void onResponse(@NonNull Call<MoreAppsSuccess> call,
                                   @NonNull Response<MoreAppsSuccess> response) {
                try {
                    if (response.body().getSuccess()) {
                        for (Apps app : response.body().getApps()) {
                            appName.add(app.getName());
                            appLink.add(app.getLink());
                            appIcon.add(app.getIcon_url());
                        }
                        moreAppsAdapter.notifyDataSetChanged();
                        if (response.body().getApps().size() > 0) {
                            ArrayList<Integer> rand = new ArrayList<>();

                            // Collects the indexes of apps whose id differs from appId. For
                            // example, ids 2, 5 and 7 with appId 2 give rand = [1, 2], and one
                            // of those indexes is chosen below.
                            for (int i = 0; i < response.body().getApps().size(); i++) {
                                if (response.body().getApps().get(i).getId() != appId) {
                                    System.out.println("id ;" + response.body().getApps().get(i).getId());
                                    rand.add(i);
                                }
                            }

                            Random random = new Random();
                            System.out.println("avaliable list :" + rand.toString());

                            if (rand.size() > 0) {
                                int item = rand.get(random.nextInt(rand.size()));
                                int id = response.body().getApps().get(item).getId();
                                if (id != appId) {
                                    final String appname = response.body().getApps().get(item).getName();
                                    final String appicon = response.body().getApps().get(item).getIcon_url();
                                    final String appurl = response.body().getApps().get(item).getLink();
                                    final String admsg = response.body().getApps().get(item).getMessge_of_ad();
                                    final String adtitle = response.body().getApps().get(item).getTitle_of_ad();

                                    MoreAppDataStore dataStore = new MoreAppDataStore();
                                    dataStore.setId(id);
                                    dataStore.setAppname(appname);
                                    dataStore.setAppicon(appicon);
                                    dataStore.setAppurl(appurl);
                                    dataStore.setAdTitle(adtitle);
                                    dataStore.setAdMsg(admsg);

                                    System.out.println("ad title :" + dataStore.getAdTitle());

                                    showPopUpDialog(dataStore);

                                    relAd.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        relAd.setVisibility(View.VISIBLE);
                        Log.d(TAG, "api error: " + response.body().getSuccess());
                    }

                } catch (Exception e) {
                    relAd.setVisibility(View.VISIBLE);
                    Log.d(TAG, "api exception : " + e.toString());
                    Log.d(TAG, "api exception local: " + e.getLocalizedMessage());
                }

            }

            @Override
            public void onFailure(@NonNull Call<MoreAppsSuccess> call, @NonNull Throwable t) {
                relAd.setVisibility(View.VISIBLE);
                Log.d(TAG, "api fail: " + t.getLocalizedMessage());
            }
        });
    }


    /**
     * Reloads bookmarks from the database and binds a fresh adapter over listBookmarks.
     * updateHomeAfterAddBookmarks relies on that adapter reading this same list, so it can append
     * an item without a query.
     */
    private void initHome() {
        listBookmarks = dbHelper.getBookmarks();
        adapterBookmarks = new GridViewHomeAdapter(MainVue.this, listBookmarks);
        gvHome.setAdapter(adapterBookmarks);
        gvHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                strURL = listBookmarks.get(i).getUrl();
                reloadURL(strURL);
            }
        });
        System.out.println("rel home visibility :init home " + rlHome.isShown() + " url :" + strURL);
    }

    /**
     * Runs as each page starts. A YouTube URL is refused with a warning dialog and replaced by a
     * Google load. Any other page clears listVideos and becomes the current URL and title shown in
     * the address field.
     */
    public void startedPage(String url, String title) {
        System.out.println("star loading:" + url + "title :" + title);
        if (url.toLowerCase().contains("youtube.com")) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.war_youtube))
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
            reloadURL("https://google.com");
        } else {
            listVideos.clear();
            strTitle = title;
            strURL = url;
            etInput.setText(url);
        }
    }

    /**
     * Called on first paint and on every history update, keeping strURL, strTitle and the address
     * field in step with in-page navigation.
     */
    public void loadingPage(String url, String title) {
        strTitle = title;
        strURL = url;
        etInput.setText(url);
    }

    /**
     * When history is enabled, writes each finished page as a URLItem with flag 0. Bookmarks use
     * flag 1 in addToBookmarks, so the flag separates the two kinds of row in the same helper.
     */
    public void finishedPage(String url, String title) {
        strTitle = title;
        strURL = url;
        etInput.setText(url);
        if (isHistory) {
            dbHelper.insert(new URLItem(strTitle, strURL, 0));
        }
    }

    /**
     * Single entry point for loading. YouTube input shows the warning and calls itself with the
     * Google address, which does not match again, so it recurses only once. Anything else hides
     * the home grid and starts IsOnline, which loads the WebView when its check ends.
     */
    public void reloadURL(String url) {
        if (url.toLowerCase().contains("youtube.com")) {
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.warning))
                    .setMessage(getString(R.string.war_youtube))
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            }).show();
            reloadURL("https://google.com");
        } else {
            hideHome();
            new IsOnline().execute(url);
        }
        System.out.println("rel 1home visibility :" + rlHome.isShown());
        System.out.println("rel 1home web visibility :" + wvHome.isShown());

    }


    /**
     * Probes one resource URL on a new thread. Reading the Content-Type header sends the request;
     * only types containing "video" are considered. The byte length is converted to MB and
     * truncated to one decimal: 3,250,000 bytes gives 3.0994, then 30.99, then 30, so "3.0 MB". An
     * unknown length of -1 gives 0.0, and since 0.1 is not above 0.10, only files of at least
     * 209,716 bytes (0.2 MB) are kept.
     */
    public void checkVideo(final String url) {
        new Thread() {
            @Override
            public void run() {
                URLConnection connection = null;
                try {
                    connection = new URL(url).openConnection();
                } catch (IOException e) {
                    e.printStackTrace();

                }
                if (connection != null) {
                    String contentType = connection.getHeaderField("Content-Type");
                    if (contentType != null && contentType.contains("video")) {
                        Log.d("myLogVideo", url);
                        double sizeMb = (double) ((int) (1.0 * connection.getContentLength() / 1024 / 1024 * 10)) / 10;
                        if (sizeMb > 0.10) {
                            final URLVideo urlVideo = new URLVideo(url, sizeMb + " MB");
                            // On the main thread, which owns the button and clears and reads the
                            // list. A duplicate of an entry already listed is skipped. The first
                            // new entry turns the download button green, signalling that a video
                            // was found.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                        fab.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#00E676")));
                                        fab.setRippleColor(Color.RED);
                                        listVideos.add(urlVideo);
                                    }
                                }
                            });
                        }
                    }
                    if (connection instanceof HttpURLConnection) {
                        ((HttpURLConnection) connection).disconnect();
                    }
                }
            }
        }.start();
    }

    /**
     * Clears earlier results, removes spaces from the page URL and extracts a URL-shaped string
     * from it. An empty result stops here with a toast. The page is then fetched with a desktop
     * user-agent string, and its embedded quality data is parsed into listVideos.
     */
    public void checkDailymotion(final String url) {
        listVideos.clear();
        String urlFixed = url.replaceAll(" ", "");
        String s = DownloadDailyMotion.getRegexBack(urlFixed, "(http(s)?:\\/\\/(.+?\\.)?[^\\s\\.]+\\.[^\\s\\/]{1,9}(\\/[^\\s]+)?)");//http|https
        if (s.isEmpty()) {
            Toast.makeText(MainVue.this, "Please Check Url. if correct!", Toast.LENGTH_SHORT).show();
            return;
        }
        AsyncHttpClient client = new AsyncHttpClient();
        client.setUserAgent("Mozilla/5.0 (Macintosh; Intel Mac OS X 10_11_3) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/48.0.2564.109 Safari/537.36");
        client.get(s, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (responseString != null) {
                    // Takes the text after "qualities": up to the closing brackets. Those brackets
                    // fall outside the group in the pattern, so they are appended back to make a
                    // complete JSON object. If nothing matched, jsonData stays empty and every
                    // parse below throws and is skipped.
                    String jsonData = DownloadDailyMotion.getRegexBack(responseString, "\"qualities\":((.+?))\\}\\]\\}");
                    if (!jsonData.isEmpty()) {
                        jsonData += "}]}";
                    }
                    // Each quality key gets its own try, so a missing key, for which getJSONArray
                    // throws, only skips that quality. The entry at index 1 of each array supplies
                    // the URL. Entries are added in ascending order: 360, 380, 480, 720, then
                    // 1080.
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.getJSONArray("360") != null) {
                            String downloadURL = jsonObject.getJSONArray("360").getJSONObject(1).getString("url");
                            if (downloadURL != null) {
                                URLVideo urlVideo = new URLVideo(downloadURL, "360p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.getJSONArray("380") != null) {
                            String downloadURL = jsonObject.getJSONArray("380").getJSONObject(1).getString("url");
                            if (downloadURL != null) {
                                URLVideo urlVideo = new URLVideo(downloadURL, "380p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.getJSONArray("480") != null) {
                            String downloadURL = jsonObject.getJSONArray("480").getJSONObject(1).getString("url");
                            if (downloadURL != null) {
                                URLVideo urlVideo = new URLVideo(downloadURL, "480p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.getJSONArray("720") != null) {
                            String downloadURL = jsonObject.getJSONArray("720").getJSONObject(1).getString("url");
                            if (downloadURL != null) {
                                URLVideo urlVideo = new URLVideo(downloadURL, "720p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        if (jsonObject.getJSONArray("1080") != null) {
                            String downloadURL = jsonObject.getJSONArray("1080").getJSONObject(1).getString("url");
                            if (downloadURL != null) {
                                URLVideo urlVideo = new URLVideo(downloadURL, "1080p");
                                if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                    listVideos.add(urlVideo);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {

            }
        });
    }

    /**
     * Clears earlier results and asks VimeoExtractor for the page's stream map. Labels present in
     * the map are added from highest to lowest: 1080p, 720p, 540p, 360p. Absent labels are
     * skipped, and a failure leaves the list empty.
     */
    public void checkVimeo(final String url) {
        listVideos.clear();
        VimeoExtractor.getInstance().fetchVideoWithURL(url, null, new OnVimeoExtractionListener() {
            @Override
            public void onSuccess(final VimeoVideo video) {
                // The extractor answers on its own thread; the list belongs to the main thread,
                // which clears and reads it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String HD1080 = video.getStreams().get("1080p");
                        String HD720 = video.getStreams().get("720p");
                        String mobile540 = video.getStreams().get("540p");
                        String mobile360 = video.getStreams().get("360p");

                        if (HD1080 != null) {
                            URLVideo urlVideo = new URLVideo(HD1080, "1080p");
                            if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                listVideos.add(urlVideo);
                            }
                        }
                        if (HD720 != null) {
                            URLVideo urlVideo = new URLVideo(HD720, "720p");
                            if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                listVideos.add(urlVideo);
                            }
                        }
                        if (mobile540 != null) {
                            URLVideo urlVideo = new URLVideo(mobile540, "540p");
                            if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                listVideos.add(urlVideo);
                            }
                        }
                        if (mobile360 != null) {
                            URLVideo urlVideo = new URLVideo(mobile360, "360p");
                            if (!MyArrayList.CheckExist(listVideos, urlVideo)) {
                                listVideos.add(urlVideo);
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });
    }

    /**
     * Chooses the dialog by how many candidates exist. None shows a notice, exactly one goes
     * straight to the download-or-open dialog, and more than one shows a picker first.
     */
    public void onClickDownloadView(final ArrayList<URLVideo> list) {
        if (list.size() <= 0) {
            dialogNotDetectVideo();
        } else if (list.size() == 1) {
            dialogDetectOneVideo(list.get(0));
        } else {
            dialogDetectManyVideo(list);
        }
    }

    /**
     * The message joins the page title and the entry's size field, which holds "3.0 MB" for probed
     * files and a quality label such as "720p" for extracted ones. Download starts a background
     * job; Open hands the URL to an external player.
     */
    public void dialogDetectOneVideo(final URLVideo urlVideo) {
        final String url = urlVideo.getUrl();
        String title = strTitle + " - " + urlVideo.getSize();
        AlertDialog.Builder builder = new AlertDialog.Builder(MainVue.this);
        builder.setTitle(getResources().getString(R.string.ask_download));
        builder.setMessage(title);
        builder.setPositiveButton(getResources().getString(R.string.download),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadVideo(url);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.open), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                openVideo(url);
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    public void openVideo(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        startActivity(intent);
    }

    /**
     * Takes the next notification id, for example 201 for the first download. The job runs on the
     * shared thread pool instead of AsyncTask's default serial executor, so several downloads run
     * at once. It is recorded in listAsync under the same id.
     */
    public void downloadVideo(String url) {
        ID_NOTIFICATION += 1;
        DownloadAsync downloadAsync = new DownloadAsync(MainVue.this, ID_NOTIFICATION,
                strTitle, url);
        downloadAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        listAsync.add(new TaskItem(downloadAsync, ID_NOTIFICATION));
    }

    /**
     * The parameter hides the field of the same name; the labels are built from the list passed
     * in, in that list's order.
     */
    private void dialogDetectManyVideo(final ArrayList<URLVideo> listVideos) {
        ArrayList<String> listQualities = new ArrayList<>();
        for (int i = 0; i < listVideos.size(); i++) {
            listQualities.add(strTitle + " - " + listVideos.get(i).getSize());
        }
        ListView listView = new ListView(this);
        ArrayAdapter<String> adapterListView = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, listQualities);
        listView.setAdapter(adapterListView);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.pick_video));
        builder.setView(listView);
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        final AlertDialog alert = builder.create();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dialogDetectOneVideo(listVideos.get(i));
                if (alert.isShowing()) {
                    alert.dismiss();
                }
            }
        });
        alert.show();
    }

    private void dialogNotDetectVideo() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainVue.this);
        builder.setTitle(getResources().getString(R.string.notice));
        builder.setMessage(getResources().getString(R.string.tv_notice));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * From the home grid, back leaves normally. In the browser it walks back through WebView
     * history, and once that is empty it leaves the activity instead of returning to the home
     * grid.
     */
    @Override
    public void onBackPressed() {
        if (isHome) {
            super.onBackPressed();
        } else if (wvHome.canGoBack()) {
            wvHome.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * The up arrow only steps back in the WebView and never leaves. Load reads the address field
     * like the keyboard's Done action, and the bookmark list is opened for a result. Every branch
     * falls through to the superclass return.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (wvHome.canGoBack()) {
                    wvHome.goBack();
                }
                break;
            case R.id.action_load:
                hideSoftKeyboard(MainVue.this, etInput);
                strURL = etInput.getText().toString();
                reloadURL(strURL);
                break;
            case R.id.action_bookmark:
                addToBookmarks();
                break;
            case R.id.action_open_bookmark:
                Intent intent = new Intent(MainVue.this, BookmarksVue.class);
                startActivityForResult(intent, REQUEST_BOOKMARKS);
                break;
            case R.id.action_invite:
                shareApp();
                break;
            case R.id.action_more:
                // Opens a fixed privacy-policy page in an external browser.
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.policy.example/public/privacy_policy.html"));
                startActivity(i);
                break;

            case R.id.action_home:
                showHome();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A blank current URL is ignored. The helper's return value is treated as success when it is
     * above -1, and only then is the item appended to the grid in memory.
     */
    private void addToBookmarks() {
        if (!strURL.trim().equals("")) {
            if (dbHelper.insert(new URLItem(strTitle, strURL, 1)) > -1) {
                Toast.makeText(this, getString(R.string.add_bookmark_success),
                        Toast.LENGTH_SHORT).show();
                updateHomeAfterAddBookmarks(new URLItem(strTitle, strURL, 1));
            } else {
                Toast.makeText(this, getString(R.string.add_bookmark_failure),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Appends to the list the current adapter was built on, then redraws; this works only after
     * initHome has run at least once.
     */
    private void updateHomeAfterAddBookmarks(URLItem item) {
        listBookmarks.add(item);
        adapterBookmarks.notifyDataSetChanged();
    }

    /**
     * Method to hide keyboard.
     */
    public void hideSoftKeyboard(Activity activity, View view) {
        // Makes the view non-focusable again after hiding the keyboard, so the next touch goes
        // back through the address field's onTouch handler.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
        view.setFocusableInTouchMode(false);
        view.setFocusable(false);
    }

    /**
     * Settings are re-read on every resume, so a change made in SettingsActivity applies as soon
     * as the user returns.
     */
    @Override
    public void onPostResume() {
        super.onPostResume();
        loadSettings();
    }

    private void loadSettings() {
        SharedPreferences sharedPreferences = getSharedPreferences("video_downloader_settings", MODE_PRIVATE);
        // History saving defaults to on (1). Any other stored value turns it off.
        int s = sharedPreferences.getInt("settings_save_history", 1);

        if (s == 1) {
            isHistory = true;
        } else {
            isHistory = false;
        }
    }

    /**
     * Reloads the YouTube page that onPause swapped out; an empty value means no page was saved.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!"".equals(appWebViewTempUrl)) {
            if (appWebViewTempUrl != null) {
                wvHome.loadUrl(appWebViewTempUrl);
            }
        }
    }

    /**
     * Saves the current URL for the start-up option first. If the page is on YouTube, its WebView
     * URL is kept and the mobile site root is loaded in its place until onResume restores it. Any
     * other page clears the stored value.
     */
    @Override
    public void onPause() {
        super.onPause();
        saveLastPage();
        if (strURL.contains("youtube.com")) {
            appWebViewTempUrl = wvHome.getUrl();
            wvHome.loadUrl("https://m.youtube.com");
        } else {
            appWebViewTempUrl = "";
        }

    }

    /**
     * Clears the whole "video_downloader_main" file before writing, so only this key remains.
     * commit writes synchronously before pausing continues.
     */
    private void saveLastPage() {
        SharedPreferences preferences = getSharedPreferences("video_downloader_main", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.putString("settings_last_page_url", strURL);
        editor.commit();
    }

    /**
     * Shares the app's store page link as plain text through the system chooser.
     */
    private void shareApp() {
        final String appPackageName = getPackageName();
        String app_url = "https://play.google.com/store/apps/details?id=" + appPackageName;
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, app_url);
        shareIntent.setType("text/plain");
        startActivity(Intent.createChooser(shareIntent, "Share using..."));
    }


    /**
     * Tries the store app's market: scheme first. If no app handles it, the same page is opened
     * over HTTPS in a browser.
     */
    public void rateApp() {
        final String appPackageName = getPackageName();
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

    }

    /**
     * Same fallback as rateApp, but for the developer page: market: scheme first, then the HTTPS
     * page.
     */
    private void moreApp() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" +
                    "ExampleDeveloper")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                    "https://play.google.com/store/apps/developer?id=" +
                            "ExampleDeveloper")));
        }

    }

    /**
     * Bookmarks and history screens return a URL in their own extra key. Only RESULT_OK with a
     * non-null extra updates strURL and loads it through reloadURL.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_BOOKMARKS) {
            if (resultCode == RESULT_OK) {
                String strURLBookmarks = data.getStringExtra("resultUrlBookmarks");
                if (strURLBookmarks != null) {
                    strURL = strURLBookmarks;
                    reloadURL(strURL);
                }
            }
        }
        if (requestCode == REQUEST_HISTORY) {
            if (resultCode == RESULT_OK) {
                String strURLResult = data.getStringExtra("resultUrlHistory");
                if (strURLResult != null) {
                    strURL = strURLResult;
                    reloadURL(strURL);
                }
            }
        }
    }

    /**
     * Checks in the background whether the entered text is a reachable URL. Its strURL field hides
     * the activity's field: it holds the normalised URL to load, while query keeps the raw input
     * for the search fallback.
     */
    private class IsOnline extends AsyncTask<String, Void, Boolean> {
        private String strURL = "";
        private String query = "";


        @Override
        public Boolean doInBackground(String... params) {
            strURL = params[0];
            query = params[0];
            Boolean status = false;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager)
                        getSystemService(CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                boolean isConnected = networkInfo != null && networkInfo.isConnectedOrConnecting();
                if (isConnected) {
                    // Normalised by URLUtils.stdUrl before the connection is built; a string that
                    // still is not a URL throws MalformedURLException, which the IOException catch
                    // turns into false.
                    strURL = URLUtils.stdUrl(strURL);
                    URL urlSend = new URL(strURL);
                    HttpURLConnection connection = (HttpURLConnection) urlSend.openConnection();
                    // Connecting must succeed within 1000 ms; a timeout is an IOException and
                    // leads to the search fallback.
                    connection.setConnectTimeout(1000);
                    connection.connect();
                    int responseHttp = connection.getResponseCode();
                    connection.disconnect();
                    if (responseHttp == 200) {
                        status = true;
                    } else {
                        strURL = strURL.replaceFirst("^http:", "https:");
                        urlSend = new URL(strURL);
                        connection = (HttpURLConnection) urlSend.openConnection();
                        connection.setConnectTimeout(1000);
                        connection.connect();
                        responseHttp = connection.getResponseCode();
                        connection.disconnect();
                        if (responseHttp == 200) {
                            status = true;
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return status;
        }

        /**
         * Runs on the main thread. A reachable address loads the normalised URL. Any other
         * outcome, such as a non-200 reply, a timeout or an unknown host, loads a search built
         * from the raw text the user entered.
         */
        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result) {
                wvHome.loadUrl(strURL);
            } else {
                wvHome.loadUrl(URLUtils.getGoogleSearchUrl(query));
            }
        }
    }

    /**
     * Replaces the container's children with a new AdMob banner; the local variable hides the
     * field of the same name. If loading fails, the StartApp banner takes the same container.
     */
    public void loadAdmobBanner(final RelativeLayout view) {
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(AppConfig.ADMOB_BANNER_HOME);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("admob_banner failed", "failed");
                setupSABanner(view);
            }
        });
        view.removeAllViews();
        view.addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    /**
     * Picks the banner network from AppConfig.AD_NETWORK. "facebook" starts with Audience Network,
     * falling back to AdMob and then StartApp. "admob" starts with AdMob, falling back to
     * StartApp. Any other value uses StartApp directly.
     */
    private void initBannerAds() {
        if ("facebook".equals(AppConfig.AD_NETWORK)) {
            RelativeLayout relAd = findViewById(R.id.ad_container);
            loadBannerAdFacebook(relAd);

        } else if ("admob".equals(AppConfig.AD_NETWORK)) {
            RelativeLayout relAd = findViewById(R.id.ad_container);
            loadAdmobBanner(relAd);

        } else {
            RelativeLayout relAd = findViewById(R.id.ad_container);
            setupSABanner(relAd);
        }
    }


    /**
     * Last step of the banner fallback chain: the StartApp banner is added straight into the
     * container, and its callbacks only log.
     */
    private void setupSABanner(final RelativeLayout view) {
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
        view.removeAllViews();
        view.addView(startAppBanner);
    }

    /**
     * Preloads the StartApp interstitial so that isReady can be true when showFBInter needs it.
     */
    private void loadSAInter() {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(@NonNull Ad ad) {
                Log.d("onReceiveAdstartapp", "loaded");
            }

            @Override
            public void onFailedToReceiveAd(@NonNull Ad ad) {
                Log.d("adFailedstartrapp", ad.getErrorMessage());
            }
        });
    }


    /**
     * Empties the container before requesting, so only a successful load or the AdMob fallback
     * fills it. onAdLoaded ignores callbacks for any other ad object and renders this one with the
     * library's HEIGHT_50 template and the app's colours.
     */
    private void loadBannerAdFacebook(final RelativeLayout view) {
        final NativeBannerAd nativeBannerAd = new NativeBannerAd(this, AppConfig.FB_ADS_NATIVE_BANNER_HOME);
        view.removeAllViews();
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                loadAdmobBanner(view);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                NativeAdViewAttributes viewAttributes = new NativeAdViewAttributes()
                        .setBackgroundColor(getResources().getColor(R.color.ads_bg))
                        .setTitleTextColor(Color.WHITE)
                        .setDescriptionTextColor(Color.LTGRAY)
                        .setButtonColor(getResources().getColor(R.color.ads_button_bg))
                        .setButtonTextColor(Color.WHITE);
                View adView = NativeBannerAdView.render(MainVue.this, nativeBannerAd,
                        NativeBannerAdView.Type.HEIGHT_50, viewAttributes);

                view.addView(adView);

            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });
        nativeBannerAd.loadAd();

    }


    /**
     * Loads the Audience Network interstitial and requests a new one each time one is dismissed,
     * so the next show can find a loaded ad. Load errors are only logged, leaving the other
     * networks to cover in showFBInter.
     */
    void loadInter() {
        interstitialAd = new InterstitialAd(this, AppConfig.FB_ADS_INTERSTITIAL_HOME);
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                interstitialAd.loadAd();
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };
        interstitialAd.setAdListener(listener);

        interstitialAd.loadAd();
    }

    /**
     * Same pattern for AdMob: a new request is sent after each close, and failures are only
     * logged.
     */
    void loadAdmobInter() {
        mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AppConfig.ADMOB_INTERSTITIAL_HOME);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.d("onAdFailedToLoad", "onAdLoaded");
            }

            @Override
            public void onAdLoaded() {
                Log.d("onAdLoaded", "onAdLoaded");
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * The order depends on AD_NETWORK. "facebook" tries Audience Network, then AdMob, then
     * StartApp. "admob" tries AdMob, then Audience Network, then StartApp. Anything else uses
     * StartApp only. When StartApp is not ready it is loaded instead, so nothing shows on that
     * call. Exceptions inside the try are logged.
     */
    public void showFBInter() {
        Log.d("showinter", "--" + interstitialAd.isAdLoaded());
        try {
            if ("facebook".equals(AppConfig.AD_NETWORK)) {
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        if (startAppAd.isReady()) {
                            startAppAd.showAd();
                        } else {
                            startAppAd.loadAd();
                        }
                    }
                }

            } else if ("admob".equals(AppConfig.AD_NETWORK)) {
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    if (interstitialAd.isAdLoaded()) {
                        interstitialAd.show();
                    } else {
                        if (startAppAd.isReady()) {
                            startAppAd.showAd();
                        } else {
                            startAppAd.loadAd();
                        }
                    }
                }
            } else {
                if (startAppAd.isReady()) {
                    startAppAd.showAd();
                } else {
                    startAppAd.loadAd();
                }
            }
        } catch (Exception e) {
            Log.d("showintererr", "showintererr");
            e.printStackTrace();
        }
    }

    /**
     * Single entry point the click handlers use, so the network choice lives only in showFBInter.
     */
    public void showInterstitialAds() {

        showFBInter();
    }

    /**
     * When AppConfig.UPDATE is "1", shows a dialog that back and outside taps cannot dismiss and
     * that has only an UPDATE button. That button opens AppConfig.NEW_APP, or says that it cannot
     * when no app handles the link, and then finishes this activity.
     */
    void checkUpdate() {
        if ("1".equals(AppConfig.UPDATE)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            final String appPackageName = getPackageName();

            // set title
            alertDialogBuilder.setTitle("Our App got Update");
            alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
            // set dialog message
            alertDialogBuilder
                    .setCancelable(false)
                    .setMessage(AppConfig.UPDATE_CONTENT)
                    .setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.NEW_APP)));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                Toast.makeText(MainVue.this, getString(R.string.cannot_open), Toast.LENGTH_SHORT).show();
                            }
                            finish();
                        }
                    });
            AlertDialog alertDialog = alertDialogBuilder.create();
            // show it
            alertDialog.show();
        }
    }


    /**
     * Stores "1" under "rated" in the default preferences; commit writes synchronously, and
     * hasRated reads the same key.
     */
    public void heRated() {
        SharedPreferences.Editor store = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
        store.putString("rated", "1");
        store.commit();
    }

    /**
     * Returns "0" until heRated has stored "1"; both rating prompts in onCreate compare against
     * "1".
     */
    public String hasRated() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        return prefs.getString("rated", "0");
    }

    /**
     * RecyclerView adapter over parallel icon, name and link lists. Each row loads its icon with
     * Glide, shows the name and opens the link when tapped.
     */
    private class InflateMoreApps extends RecyclerView.Adapter<InflateMoreApps.Holder> {

        private final Context context;
        private final ArrayList<String> iconList;
        private final ArrayList<String> nameList;
        public final ArrayList<String> linkList;

        public InflateMoreApps(Context context, ArrayList<String> name, ArrayList<String> applink,
                               ArrayList<String> icon) {
            this.context = context;
            this.iconList = icon;
            this.nameList = name;
            this.linkList = applink;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_more_apps, parent,
                    false);
            return new Holder(mView);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {

            // Glide loads the icon URL into the row image and handles fetching and caching.
            Glide.with(context).load(Uri.parse(iconList.get(position))).into(holder.img);
            // The name comes from the activity's appName list at the same position, not from
            // nameList.
            holder.tvAppname.setText("" + appName.get(position));
            holder.linearMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The link at this position is opened with ACTION_VIEW. A missing entry or
                        // an unhandled intent is caught and only logged.
                        String link = linkList.get(position);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("" + link)));
                    } catch (Exception e) {
                        Log.d(TAG, "onClick: " + e.getLocalizedMessage());
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            // The row count comes from the icon list, so the name and link lists must be at least
            // as long, or get throws while binding.
            return iconList.size();
        }

        /**
         * Keeps the row's container, icon and name views from inflate_more_apps so binding does
         * not search the layout again.
         */
        public class Holder extends RecyclerView.ViewHolder {
            public final LinearLayout linearMain;
            public final ImageView img;

            public final TextView tvAppname;


            public Holder(View itemView) {
                super(itemView);
                linearMain = itemView.findViewById(R.id.linear_main);
                img = itemView.findViewById(R.id.img_view);
                tvAppname = itemView.findViewById(R.id.tv_appname);

            }

        }
    }

    /**
     * Shows the picked app's ad title, message and icon, with a button that opens its link.
     */
    public void showPopUpDialog(final MoreAppDataStore dataStore) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_more_apps, null);
        imgAppLink = view.findViewById(R.id.img_applink);
        tvAdtitle = view.findViewById(R.id.tv_ad_title);
        tvAdMsg = view.findViewById(R.id.tv_ad_msg);
        btnInstallNow = view.findViewById(R.id.btn_install_now);

        tvAdtitle.setText(dataStore.getAdTitle());
        tvAdMsg.setText(dataStore.getAdMsg());
        Glide.with(this).load(Uri.parse(dataStore.getAppicon())).into(imgAppLink);

        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        btnInstallNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataStore.getAppurl())));
            }
        });
        dialog.show();
    }

    /**
     * Lists the more-apps reply on the home screen; getMoreApps fills the lists.
     */
    private void moreAppList() {
        moreAppsAdapter = new InflateMoreApps(this, appName, appLink, appIcon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(moreAppsAdapter);
    }


}
