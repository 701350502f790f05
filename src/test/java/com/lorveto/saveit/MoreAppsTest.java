/*
 * Checks the more-apps popup and list against MoreAppsServer, which serves a catalogue file.
 * launchWith starts that server, points AppConfig.MORE_APPS_URL at it and only then launches
 * MainVue, since the launch makes the request. stopMoreApps shuts the server after each test.
 * popup looks for a shown dialog that holds the ad title view.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.view.MainVue;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import moreapps.MoreAppsServer;
import okhttp3.mockwebserver.MockResponse;

/** The more-apps popup and list, against the stand-in server in stubs/moreapps. */
public class MoreAppsTest extends AppTest {
    private MoreAppsServer moreApps;

    private MainVue launchWith(Path catalogue) throws Exception {
        moreApps = new MoreAppsServer(0, catalogue);
        AppConfig.MORE_APPS_URL = moreApps.url();
        return launchMain();
    }

    @After
    public void stopMoreApps() {
        if (moreApps != null) {
            moreApps.stop();
        }
    }

    /** The more-apps popup, if one is showing. */
    private static Dialog popup() {
        // Other dialogs may have been shown too; only a dialog that is still showing and contains
        // tv_ad_title counts, and null means no popup.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_ad_title) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void popupShowsAnotherAppAndTheListHoldsTheCatalogue() throws Exception {
        MainVue main = launchWith(Paths.get("stubs/moreapps/catalogue.json"));
        await(() -> popup() != null);

        RecyclerView list = main.findViewById(R.id.recyclerview_moreapps);
        // The catalogue file holds three apps, with Music Player at index 1.
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Music Player", main.appName.get(1));

        String title = ((TextView) popup().findViewById(R.id.tv_ad_title)).getText().toString();
        // The popup picks one of two apps, so either title passes; the install link's id must then
        // match the title that was shown.
        assertTrue(title, title.equals("Try Music Player") || title.equals("Try Photo Editor"));
        popup().findViewById(R.id.btn_install_now).performClick();
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(title.equals("Try Music Player") ? "com.example.musicplayer" : "com.example.photoeditor",
                install.getData().getQueryParameter("id"));
    }

    @Test
    public void noOtherAppOrAFailedRequestShowsNoPopup() throws Exception {
        // A catalogue whose only entry is this app itself; the test expects no popup, since there
        // is no other app to offer.
        Path onlyThisApp = Files.createTempFile("catalogue", ".json");
        Files.write(onlyThisApp, ("[{\"id\":2,\"name\":\"Video Downloader\",\"icon_url\":\"x\",\"link\":\"y\","
                + "\"title_of_ad\":\"Video Downloader\",\"messge_of_ad\":\"This app\"}]").getBytes("UTF-8"));
        MainVue main = launchWith(onlyThisApp);
        await(() -> main.appName.size() == 1);
        assertNull(popup());

        // The shared test server answers with a 500, so this launch's catalogue request fails.
        server.enqueue(new MockResponse().setResponseCode(500));
        AppConfig.MORE_APPS_URL = url("/");
        MainVue failed = launchMain();
        await(() -> server.getRequestCount() == 1);
        // The short sleep and idle give the failed response time to be handled, so a late popup
        // would still be caught before the check.
        Thread.sleep(200);
        idle();
        assertNull(popup());
        // A failed request leaves the name list empty.
        assertEquals(0, failed.appName.size());
    }
}
