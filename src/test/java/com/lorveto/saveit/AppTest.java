/*
 * Base class for the Robolectric tests. Before each test, setUpApp starts a MockWebServer and
 * resets the app's static state, so nothing carries over between tests in one JVM. Tests open
 * MainVue with startMain or launchMain, drive it through the helpers, and wait with await. await
 * alternates idling the main looper with short sleeps, so work on other threads can post its
 * results back.
 */
package com.lorveto.saveit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.controller.database.HisBookHelper;
import com.lorveto.saveit.model.MyConstant;
import com.lorveto.saveit.view.MainVue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Shared set-up: a loopback web server, the app's singletons and static state reset between tests,
 * and the more-apps service pointed at a closed loopback port unless a test points it elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;

    @Before
    public void setUpApp() throws Exception {
        // Granted so the download folder on external storage can be created and written.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        server = new MockWebServer();
        server.start();
        // Clears the HisBookHelper singleton, so the next getInstance builds a new helper instead
        // of reusing one bound to the previous test's application.
        setStatic(HisBookHelper.class, "instance", null);
        // These MainVue statics would otherwise keep the previous test's screen state and running
        // downloads.
        MainVue.isHome = true;
        MainVue.listAsync.clear();
        AppConfig.MORE_APPS_URL = "http://127.0.0.1:1/";
        // Start-up prompts and the ad network are pinned to fixed values so every test starts from
        // the same launch path.
        AppConfig.UPDATE = "0";
        AppConfig.RATE = "0";
        AppConfig.AD_NETWORK = "facebook";
    }

    @After
    public void tearDownApp() throws Exception {
        server.shutdown();
    }

    /**
     * Reflection with setAccessible reaches private static fields. The null receiver is allowed
     * because the field is static.
     */
    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected String url(String path) {
        return server.url(path).toString();
    }

    /** Runs the main looper until the condition holds, letting background work finish meanwhile. */
    protected static void await(BooleanSupplier condition) {
        // Ten-second deadline, after which the test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The deadline is checked only after the condition, so a condition met on the last
            // pass still counts.
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                // The short sleep lets background threads progress before the looper is idled
                // again.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper's clock run on, so pending layout passes happen. */
    protected static void layOut() {
        // idleFor advances the looper clock by one second and runs every task that becomes due in
        // that time, including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The app's download folder on external storage. */
    protected static File downloadFolder() {
        return new File(Environment.getExternalStorageDirectory(), MyConstant.APP_DIR);
    }

    protected static ActivityController<MainVue> startMain() {
        // setup() runs the activity through create, start and resume; idle() then runs what those
        // steps posted.
        ActivityController<MainVue> controller = Robolectric.buildActivity(MainVue.class).setup();
        idle();
        return controller;
    }

    protected static MainVue launchMain() {
        return startMain().get();
    }

    /** Answers every request with 200 and a small page. */
    protected void servePages() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every path gets the same body, so any address served by this server loads.
                return new MockResponse().setBody("<html><title>page</title></html>");
            }
        });
    }

    protected static WebView webView(MainVue main) {
        return main.findViewById(R.id.wv_home);
    }

    protected static WebViewClient client(MainVue main) {
        return shadowOf(webView(main)).getWebViewClient();
    }

    protected static String loaded(MainVue main) {
        return shadowOf(webView(main)).getLastLoadedUrl();
    }

    /** What the WebView reports while a page loads: start, then finish (its title is its URL here). */
    protected static void openPage(MainVue main, String url) {
        WebView webView = webView(main);
        webView.loadUrl(url);
        // Robolectric's WebView records loadUrl but reports no progress, so the test calls the
        // client's callbacks itself, in the order a real load would.
        client(main).onPageStarted(webView, url, null);
        client(main).onPageFinished(webView, url);
        idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view of the given type under root, depth first. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // The root itself is checked before its children, so a root of the wanted type is returned
        // at once.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        // Reached when no view in the subtree matches.
        return null;
    }
}
