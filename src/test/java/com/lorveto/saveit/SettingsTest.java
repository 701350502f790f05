/*
 * Checks that choices made in SettingsActivity change what MainVue does. changeSettings opens the
 * settings screen with the intent MainVue's Settings tile started and lets a lambda act on its
 * views. It then pauses, stops and destroys the screen before MainVue is launched or resumed
 * again. The tests then check which page MainVue loads at launch and whether history is recorded.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.controller.database.HisBookHelper;
import com.lorveto.saveit.view.MainVue;
import com.lorveto.saveit.view.SettingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The settings screen sets what MainVue applies at launch and on resume. */
public class SettingsTest extends AppTest {

    /** Opens the screen from the Settings tile, lets the change act on its views, then leaves it. */
    private static void changeSettings(MainVue main, SettingsChange change) {
        main.findViewById(R.id.llSettings).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        // Built from the captured intent, so the screen gets what MainVue sent.
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class, started).setup();
        change.apply(controller.get());
        // The tests expect the choice to be in effect after this teardown, at MainVue's next
        // launch or resume.
        controller.pause().stop().destroy();
    }

    private interface SettingsChange {
        void apply(SettingsActivity screen);
    }

    @Test
    public void startUpPageChoiceAppliesAtTheNextLaunch() {
        servePages();
        String home = url("/home");
        // Choosing the home-page option with a typed URL makes the next launch load that URL.
        changeSettings(launchMain(), screen -> {
            screen.findViewById(R.id.rb_start_home_page).performClick();
            ((EditText) screen.findViewById(R.id.et_home_page_url)).setText(home);
        });
        MainVue withHomePage = launchMain();
        await(() -> home.equals(loaded(withHomePage)));

        changeSettings(withHomePage, screen -> screen.findViewById(R.id.rb_start_last_page).performClick());
        // A controller is kept so this browsing screen can be paused once the page has loaded; the
        // next launch then reopens that last page.
        ActivityController<MainVue> browsing = startMain();
        String last = url("/last");
        openPage(browsing.get(), last);
        browsing.pause();
        MainVue withLastPage = launchMain();
        await(() -> last.equals(loaded(withLastPage)));

        changeSettings(withLastPage, screen -> {
            // The home URL typed earlier is still filled in after the start mode was changed.
            assertEquals(home, ((EditText) screen.findViewById(R.id.et_home_page_url)).getText().toString());
            screen.findViewById(R.id.rb_start_home).performClick();
        });
        // With the plain home option, launch loads no page and shows the grid.
        MainVue withGrid = launchMain();
        assertNull(loaded(withGrid));
        assertTrue(withGrid.findViewById(R.id.gvHome).isShown());
    }

    @Test
    public void historyIsSavedOnlyWhileTheSettingIsOn() {
        ActivityController<MainVue> controller = startMain();
        MainVue main = controller.get();
        changeSettings(main, screen -> ((CheckBox) screen.findViewById(R.id.cb_save_history)).setChecked(false));
        // Resuming the same activity makes it pick up the changed setting.
        controller.pause().resume();
        openPage(main, "http://a.test/off");
        HisBookHelper db = HisBookHelper.getInstance(main);
        // With the setting off, the opened page adds no history row.
        assertEquals(0, db.getHistory().size());

        changeSettings(main, screen -> ((CheckBox) screen.findViewById(R.id.cb_save_history)).setChecked(true));
        controller.pause().resume();
        openPage(main, "http://a.test/on");
        assertEquals(1, db.getHistory().size());
        assertEquals("http://a.test/on", db.getHistory().get(0).getUrl());
    }
}
