/*
 * Checks the history and bookmark lists against the HisBookHelper database and the main browser
 * screen. Pages opened in MainVue from the local test server become history rows, while other rows
 * are inserted directly, kind 0 for history and 1 for bookmarks, as the counts below show.
 * HistoryVue and BookmarksVue are built from the intent MainVue started, and pick returns the
 * chosen row to MainVue as an activity result so that MainVue loads it.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.controller.database.HisBookHelper;
import com.lorveto.saveit.model.URLItem;
import com.lorveto.saveit.view.BookmarksVue;
import com.lorveto.saveit.view.HistoryVue;
import com.lorveto.saveit.view.MainVue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HistoryBookmarksTest extends AppTest {

    /** Taps the row's title area, as a user picks an entry, and hands the result back to MainVue. */
    private static void pick(MainVue main, Intent started, Activity list, ListView rows, int position) {
        // A fresh row view is asked for and its ll_finish area is clicked, which makes the list
        // activity finish with a result.
        rows.getAdapter().getView(position, null, rows).findViewById(R.id.ll_finish).performClick();
        assertTrue(list.isFinishing());
        // receiveResult passes the list's result code and intent to MainVue for the started
        // request, as the system would when the list closes.
        shadowOf(main).receiveResult(started, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void finishedPagesAreListedNewestFirstAndATapLoadsThePage() {
        // The local server must answer page requests so that the WebView finishes loading and each
        // page reaches the history.
        servePages();
        MainVue main = launchMain();
        openPage(main, url("/one"));
        openPage(main, url("/two"));

        // The llHistory tile starts HistoryVue, and the captured intent is reused to build it so
        // that it gets the same extras MainVue sent.
        main.findViewById(R.id.llHistory).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        HistoryVue history = Robolectric.buildActivity(HistoryVue.class, started).setup().get();
        ListView rows = history.findViewById(R.id.lv_history);
        assertEquals(2, rows.getAdapter().getCount());
        // /two was opened last and sits at position 0, so the newest entry comes first.
        assertEquals(url("/two"), ((URLItem) rows.getAdapter().getItem(0)).getUrl());

        // Showing a blank page first means the wait below only ends once the picked row has
        // actually been loaded.
        webView(main).loadUrl("about:blank");
        // Position 1 is the older entry, /one.
        pick(main, started, history, rows, 1);
        await(() -> url("/one").equals(loaded(main)));
    }

    @Test
    public void rowDeleteRemovesItAndClearEmptiesHistoryButKeepsBookmarks() {
        HisBookHelper db = HisBookHelper.getInstance(RuntimeEnvironment.getApplication());
        db.insert(new URLItem("One", "http://a.test/1", 0));
        db.insert(new URLItem("Two", "http://a.test/2", 0));
        db.insert(new URLItem("Three", "http://a.test/3", 0));
        // Same URL as "Three" but of kind 1, a bookmark; the checks below show that deleting the
        // history row for that URL leaves this one.
        db.insert(new URLItem("Saved", "http://a.test/3", 1));
        HistoryVue history = Robolectric.buildActivity(HistoryVue.class).setup().get();
        ListView rows = history.findViewById(R.id.lv_history);

        rows.getAdapter().getView(0, null, rows).findViewById(R.id.rl_delete).performClick();
        assertTrue(ShadowToast.showedToast(history.getString(R.string.deleted)));
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(2, db.getHistory().size());
        for (URLItem item : db.getHistory()) {
            assertFalse(item.getUrl().equals("http://a.test/3"));
        }

        // Clearing empties the shown list and the history table, but the kind-1 row survives as
        // the one bookmark.
        shadowOf(history).clickMenuItem(R.id.action_clear);
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(0, db.getHistory().size());
        assertEquals(1, db.getBookmarks().size());
    }

    @Test
    public void homeGridShowsATitleOfOneCharacterWhole() {
        // A one-character bookmark title; elsewhere the home badge shows two characters ("ht"
        // below), and a title shorter than that must still appear whole.
        HisBookHelper.getInstance(RuntimeEnvironment.getApplication()).insert(new URLItem("G", "http://g.test/", 1));
        MainVue main = launchMain();
        // The grid needs layout before getChildAt(0) returns a tile.
        layOut();
        GridView grid = main.findViewById(R.id.gvHome);
        assertEquals("G", ((TextView) grid.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void bookmarkMenuAddsThePageOnceAndItOpensFromBookmarksAndHomeGrid() {
        servePages();
        MainVue main = launchMain();
        String page = url("/favourite");
        openPage(main, page);

        // The first bookmark of the page succeeds and the second fails, since the table keeps one
        // row per URL and kind.
        shadowOf(main).clickMenuItem(R.id.action_bookmark);
        assertEquals(main.getString(R.string.add_bookmark_success), ShadowToast.getTextOfLatestToast());
        shadowOf(main).clickMenuItem(R.id.action_bookmark);
        assertEquals(main.getString(R.string.add_bookmark_failure), ShadowToast.getTextOfLatestToast());

        shadowOf(main).clickMenuItem(R.id.action_home);
        GridView grid = main.findViewById(R.id.gvHome);
        assertEquals(1, grid.getAdapter().getCount());
        TextView badge = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tvTitle);
        // The home grid badge for this bookmark shows the two characters "ht".
        assertEquals("ht", badge.getText().toString());
        // Tapping the grid tile loads the bookmarked page straight into MainVue, with no list
        // activity in between.
        grid.performItemClick(null, 0, 0);
        await(() -> page.equals(loaded(main)));

        shadowOf(main).clickMenuItem(R.id.action_open_bookmark);
        Intent started = shadowOf(main).getNextStartedActivity();
        BookmarksVue bookmarks = Robolectric.buildActivity(BookmarksVue.class, started).setup().get();
        ListView rows = bookmarks.findViewById(R.id.lv_bookmarks);
        assertEquals(1, rows.getAdapter().getCount());
        // The page is blanked first, so the wait proves that picking the bookmark loads it again.
        webView(main).loadUrl("about:blank");
        pick(main, started, bookmarks, rows, 0);
        await(() -> page.equals(loaded(main)));
    }
}
