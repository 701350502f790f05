/*
 * Exercises MainVue's menu, tab and navigation actions, with Robolectric recording started intents
 * instead of real apps opening. Each test launches the main screen, triggers a control and
 * inspects the next started activity, the finishing state or the toasts. checkActivities(true)
 * makes Robolectric reject intents that no registered activity handles, which drives the fallback
 * branches. AppConfig fields are set before launch to bring up the update and rating prompts.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.view.MainVue;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rate, invite, privacy, home, back and up, the update prompt and the rating prompt. */
public class MenusTest extends AppTest {

    @Test
    public void rateOpensTheStoreAppOrElseTheStorePage() {
        MainVue main = launchMain();
        // The web store address is built from the package name, the same link the invite test
        // expects.
        String store = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()),
                shadowOf(main).getNextStartedActivity().getData());

        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "org.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        // The llRate tile takes the same path as the rate tab.
        main.findViewById(R.id.llRate).performClick();
        assertEquals(Uri.parse(store), shadowOf(main).getNextStartedActivity().getData());
    }

    @Test
    public void inviteSharesTheStoreLinkMoreOpensPrivacyAndHomeShowsTheGrid() {
        MainVue main = launchMain();
        // Invite shares the web store link as plain text inside a chooser.
        shadowOf(main).clickMenuItem(R.id.action_invite);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(main).clickMenuItem(R.id.action_more);
        assertEquals("http://www.policy.example/public/privacy_policy.html",
                shadowOf(main).getNextStartedActivity().getDataString());

        // Loading a page hides the home grid; action_home shows it again and empties the input
        // box.
        main.reloadURL("http://a.test/");
        assertFalse(main.findViewById(R.id.gvHome).isShown());
        shadowOf(main).clickMenuItem(R.id.action_home);
        assertTrue(main.findViewById(R.id.gvHome).isShown());
        assertEquals("", ((TextView) main.findViewById(R.id.et_input)).getText().toString());
    }

    @Test
    public void backAndUpStepBackInTheWebViewThenBackLeaves() {
        MainVue main = launchMain();
        main.reloadURL("http://a.test/");
        // While the WebView can go back, both back and up step back in it instead of leaving, so
        // two goBack calls are counted and the screen stays open.
        shadowOf(webView(main)).setCanGoBack(true);
        main.onBackPressed();
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(2, shadowOf(webView(main)).getGoBackInvocations());
        assertFalse(main.isFinishing());

        // With no page to go back to, back finishes the activity.
        shadowOf(webView(main)).setCanGoBack(false);
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void updatePromptOpensTheNewAppOrSaysItCannotAndCloses() {
        // UPDATE set to "1" makes the launch show the update dialog with UPDATE_CONTENT.
        // Confirming it opens NEW_APP and closes the screen.
        AppConfig.UPDATE = "1";
        MainVue main = launchMain();
        AlertDialog update = (AlertDialog) latestDialog();
        assertEquals(AppConfig.UPDATE_CONTENT, ((TextView) update.findViewById(android.R.id.message)).getText().toString());
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(AppConfig.NEW_APP, shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        // Now that no activity handles NEW_APP, confirming shows the cannot_open toast, and the
        // screen still finishes.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainVue noBrowser = launchMain();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(ShadowToast.showedToast(noBrowser.getString(R.string.cannot_open)));
        assertTrue(noBrowser.isFinishing());
    }

    @Test
    public void choosingARatingIsRememberedSoTheNextLaunchDoesNotAsk() {
        // RATE set to "1" makes the launch show the rating dialog.
        AppConfig.RATE = "1";
        MainVue main = launchMain();
        RatingDialog prompt = (RatingDialog) latestDialog();
        assertTrue(prompt.isShowing());
        prompt.getRatingBarView().setRating(2);
        // Picking any rating, here 2, stores "rated" as "1" in the default preferences; the
        // default "0" read here means not yet rated.
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(main).getString("rated", "0"));

        // Clearing the record of shown dialogs means a null from latestDialog proves that the
        // second launch showed none.
        ShadowDialog.reset();
        launchMain();
        assertNull(latestDialog());
    }
}
