package com.lorveto.saveit;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lorveto.saveit.controller.database.HisBookHelper;
import com.lorveto.saveit.view.MainVue;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Shared set-up: a loopback web server, the app's singletons and static state reset between tests,
 * and the more-apps service pointed at a closed loopback port unless a test points it elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MockWebServer server;

    @Before
    public void setUpApp() throws Exception {
        server = new MockWebServer();
        server.start();
        setStatic(HisBookHelper.class, "instance", null);
        MainVue.isHome = true;
        MainVue.listAsync.clear();
        AppConfig.MORE_APPS_URL = "http://127.0.0.1:1/";
        AppConfig.UPDATE = "0";
        AppConfig.RATE = "0";
        AppConfig.AD_NETWORK = "facebook";
    }

    @After
    public void tearDownApp() throws Exception {
        server.shutdown();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    protected static Object field(Object target, String name) throws Exception {
        Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    protected String url(String path) {
        return server.url(path).toString();
    }

    /** Runs the main looper until the condition holds, letting background work finish meanwhile. */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainVue launchMain() {
        ActivityController<MainVue> controller = Robolectric.buildActivity(MainVue.class).setup();
        idle();
        return controller.get();
    }
}
