/*
 * Checks that each way of entering an address ends with the right URL loaded in the WebView. The
 * entry paths are keyboard Done in et_input, gobutt with urledittext, the load menu item, a site
 * shortcut and paste. Each test triggers one path and then awaits loaded(main). The cases cover a
 * served address, plain words, no active network, a refused YouTube address, and a clipboard item
 * with no text.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.controller.util.URLUtils;
import com.lorveto.saveit.view.MainVue;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTest {

    @Test
    public void addressFieldGoButtonAndLoadMenuOpenAReachableAddress() {
        // Without servePages the mock server would have no answer for these addresses.
        servePages();
        MainVue main = launchMain();
        EditText address = main.findViewById(R.id.et_input);

        String typed = url("/typed");
        address.setText(typed);
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        await(() -> typed.equals(loaded(main)));
        // Once a page loads, the home grid is no longer shown.
        assertFalse(main.findViewById(R.id.rlHome).isShown());

        String go = url("/go");
        ((EditText) main.findViewById(R.id.urledittext)).setText(go);
        // gobutt reads urledittext, not the et_input field used above.
        main.findViewById(R.id.gobutt).performClick();
        await(() -> go.equals(loaded(main)));

        String menu = url("/menu");
        address.setText(menu);
        // The load menu item loads what et_input holds.
        shadowOf(main).clickMenuItem(R.id.action_load);
        await(() -> menu.equals(loaded(main)));
    }

    @Test
    public void whatCannotBeReachedOrWithNoNetworkBecomesAGoogleSearch() {
        servePages();
        MainVue main = launchMain();
        ((EditText) main.findViewById(R.id.urledittext)).setText("funny   cat videos");
        main.findViewById(R.id.gobutt).performClick();
        // Runs of spaces become one plus each: "funny   cat videos" gives q=funny+cat+videos.
        await(() -> "https://google.com/search?q=funny+cat+videos".equals(loaded(main)));

        // With no active network, even a served address is turned into a search. The expected URL
        // therefore comes from URLUtils.getGoogleSearchUrl rather than a literal.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String page = url("/page");
        ((EditText) main.findViewById(R.id.urledittext)).setText(page);
        main.findViewById(R.id.gobutt).performClick();
        await(() -> URLUtils.getGoogleSearchUrl(page).equals(loaded(main)));
    }

    @Test
    public void youtubeIsRefusedWithAWarningAndGoogleLoadsInstead() {
        MainVue main = launchMain();
        ((EditText) main.findViewById(R.id.urledittext)).setText("https://m.youtube.com/watch?v=1");
        main.findViewById(R.id.gobutt).performClick();

        TextView message = latestDialog().findViewById(android.R.id.message);
        // The refusal is shown as a dialog whose message is the war_youtube string.
        assertEquals(main.getString(R.string.war_youtube), message.getText().toString());
        await(() -> loaded(main) != null && loaded(main).startsWith("https://google.com"));
        // The YouTube address appears nowhere in the loaded URL, not even as a search query.
        assertFalse(loaded(main).contains("youtube.com/watch"));
    }

    @Test
    public void leavingAndComingBackBeforeARefusedYoutubeAddressLoadsAnythingKeepsTheScreen() {
        ActivityController<MainVue> controller = startMain();
        EditText address = controller.get().findViewById(R.id.et_input);
        address.setText("https://m.youtube.com/watch?v=1");
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // A pause and resume straight after the refusal must leave the activity running.
        controller.pause().resume();
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void shortcutLoadsItsSiteAndPasteFillsTheUrlField() {
        MainVue main = launchMain();
        main.findViewById(R.id.vimeobutt).performClick();
        // Either URL is accepted, because whether the shortcut's site counts as reachable depends
        // on the machine's network.
        await(() -> "https://vimeo.com".equals(loaded(main))
                || URLUtils.getGoogleSearchUrl("https://vimeo.com").equals(loaded(main)));
        // Leaving the home grid clears the static isHome flag.
        assertFalse(MainVue.isHome);

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://example.org/clip"));
        main.findViewById(R.id.pastebutton).performClick();
        assertEquals("http://example.org/clip",
                ((EditText) main.findViewById(R.id.urledittext)).getText().toString());

        // The clipboard item has a null text, so paste has nothing to use and shows the error
        // toast instead.
        clipboard.setPrimaryClip(new ClipData("none", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN},
                new ClipData.Item((CharSequence) null)));
        main.findViewById(R.id.pastebutton).performClick();
        assertTrue(ShadowToast.showedToast("Something went wrong paste URL Correctly"));
    }
}
