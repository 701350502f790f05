/*
 * Follows the app's start path: finds the manifest's launcher activity in this package, builds it,
 * and checks that it starts MainVue and finishes. MainVue is then built from that intent, and each
 * main control must be shown with a height. Finally, a URL typed and sent with the go button must
 * load into a WebView that has room on screen.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.view.MainVue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start job, and the README's start command: the manifest's launcher activity opens MainVue,
 * whose controls, and the WebView once a page loads, have room on screen.
 */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensMainScreen() throws Exception {
        // The launcher query is limited to this package, and the first matching activity is taken.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        Class<? extends Activity> splash = Class.forName(info.activityInfo.name).asSubclass(Activity.class);

        // The launcher activity has to start MainVue and finish itself.
        Activity started = Robolectric.buildActivity(splash).setup().get();
        Intent next = shadowOf(started).getNextStartedActivity();
        assertEquals(MainVue.class.getName(), next.getComponent().getClassName());
        assertTrue(started.isFinishing());

        MainVue main = Robolectric.buildActivity(MainVue.class, next).setup().get();
        idle();
        for (int id : new int[]{R.id.gvHome, R.id.urledittext, R.id.gobutt, R.id.pastebutton, R.id.vimeobutt,
                R.id.dailymotionbutt, R.id.fbbutt, R.id.instabutt, R.id.liveleakbutt, R.id.fabDownload,
                R.id.bottom_navigation_bar}) {
            View view = main.findViewById(id);
            // The resource entry name is the assertion message, so a failure names the control
            // that is hidden or has no height.
            assertTrue(main.getResources().getResourceEntryName(id), view.isShown() && view.getHeight() > 0);
        }
        servePages();
        String page = url("/");
        ((EditText) main.findViewById(R.id.urledittext)).setText(page);
        main.findViewById(R.id.gobutt).performClick();
        await(() -> page.equals(loaded(main)));
        // Layout runs after the page loads so the WebView has a measured size to check.
        layOut();
        // Robolectric's WebView keeps a 0x0 frame after layout, so its room is the height layout measured.
        assertTrue(webView(main).isShown() && webView(main).getMeasuredHeight() > 0);
        // Prints the launcher and main class names to the test output.
        System.out.println("Started " + info.activityInfo.name + " -> " + main.getClass().getName());
    }
}
