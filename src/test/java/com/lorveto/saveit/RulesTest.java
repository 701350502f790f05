/*
 * Unit checks of the helper rules the app's features depend on, run under Robolectric where a
 * Context or the database is needed. They cover URL normalising and search links, duration
 * formatting, regex extraction, the history and bookmark table, download file naming, splitting
 * file names and spotting repeated videos. Each test feeds concrete inputs and asserts the exact
 * outputs.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lorveto.saveit.controller.database.HisBookHelper;
import com.lorveto.saveit.controller.service.DownloadAsync;
import com.lorveto.saveit.controller.service.DownloadDailyMotion;
import com.lorveto.saveit.controller.util.FileUtils;
import com.lorveto.saveit.controller.util.MyArrayList;
import com.lorveto.saveit.controller.util.URLUtils;
import com.lorveto.saveit.controller.util.VideoControl;
import com.lorveto.saveit.model.URLItem;
import com.lorveto.saveit.model.URLVideo;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** The rules the jobs rest on. */
public class RulesTest extends AppTest {

    @Test
    public void addressesAreNormalisedAndSearchesJoinedWithPlus() {
        assertEquals("http://example.org/ab", URLUtils.stdUrl("  example.org/a b "));
        assertEquals("https://example.org", URLUtils.stdUrl("https://example.org"));
        // Outer spaces are dropped and each run of inner spaces becomes one '+'.
        assertEquals("https://google.com/search?q=funny+cat+video", URLUtils.getGoogleSearchUrl(" funny   cat  video "));
    }

    @Test
    public void durationsAreShownAsHoursMinutesSeconds() {
        // 3725000 ms is 3725 s, that is 1 h 2 min 5 s; 59999 ms gives 00:00:59, so partial seconds
        // are cut off, not rounded.
        assertEquals("01:02:05", VideoControl.getDurationInSecond(3725000));
        assertEquals("00:00:59", VideoControl.getDurationInSecond(59999));
    }

    @Test
    public void regexBackGivesTheFirstGroupOrNothing() {
        // Returns group 1 of the first match, and an empty string when nothing matches.
        assertEquals("abc", DownloadDailyMotion.getRegexBack("id=abc;", "id=(\\w+);"));
        assertEquals("", DownloadDailyMotion.getRegexBack("nothing here", "id=(\\w+);"));
    }

    @Test
    public void historyAndBookmarksKeepOneRowPerUrlAndKind() {
        HisBookHelper db = HisBookHelper.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(db.insert(new URLItem("A", "http://a.test/", 0)) > -1);
        // The same URL and kind again returns -1 and adds nothing, while the same URL with kind 1
        // is a row of its own.
        assertEquals(-1, db.insert(new URLItem("A again", "http://a.test/", 0)));
        assertTrue(db.insert(new URLItem("A", "http://a.test/", 1)) > -1);
        assertTrue(db.insert(new URLItem("B", "http://b.test/", 0)) > -1);
        assertEquals(2, db.getHistory().size());

        // Returns the number of history rows removed, here 2, and leaves the bookmark.
        assertEquals(2, db.deleteAllHistory());
        assertEquals(0, db.getHistory().size());
        assertEquals("http://a.test/", db.getBookmarks().get(0).getUrl());
        assertTrue(db.delete(db.getBookmarks().get(0)));
        // Returns false when no row matches the item.
        assertFalse(db.delete(new URLItem("B", "http://b.test/", 0)));
    }

    @Test
    public void downloadFileNameIsTheCleanedTitleCutTo20Characters() {
        Context context = RuntimeEnvironment.getApplication();
        // onPreExecute alone creates the target file. In this title, '/', '*', the brackets and
        // !@#$% each become '_' while letters, digits, ':' and the space stay, and the result is
        // cut to 20 characters before ".mp4" is added.
        new DownloadAsync(context, 1, "My/Clip*(1)!@#$%: the long part", "http://a.test/v.mp4").onPreExecute();
        new DownloadAsync(context, 2, "Short", "http://a.test/w.mp4").onPreExecute();
        String[] names = downloadFolder().list();
        Arrays.sort(names);
        assertEquals(Arrays.asList("My_Clip__1______: th.mp4", "Short.mp4"), Arrays.asList(names));
    }

    @Test
    public void fileNamesSplitAtTheLastDotAndTheFolderStartsEmpty() {
        // The name splits at the last dot; with no dot the type is empty and the whole string is
        // the name.
        assertEquals("mp4", FileUtils.getFileType("my.holiday.mp4"));
        assertEquals("my.holiday", FileUtils.getFileName("my.holiday.mp4"));
        assertEquals("", FileUtils.getFileType("README"));
        assertEquals("README", FileUtils.getFileName("README"));
        // The download folder holds no video at the start of a test.
        assertEquals(0, FileUtils.getInstance(RuntimeEnvironment.getApplication()).getListVideo().length);
    }

    @Test
    public void aVideoSeenTwiceIsOfferedOnce() {
        ArrayList<URLVideo> list = new ArrayList<>();
        list.add(new URLVideo("http://a.test/1.mp4", "1.0 MB"));
        // Videos match by URL alone, so the same link with a different label counts as already
        // listed.
        assertTrue(MyArrayList.CheckExist(list, new URLVideo("http://a.test/1.mp4", "720p")));
        assertFalse(MyArrayList.CheckExist(list, new URLVideo("http://a.test/2.mp4", "1.0 MB")));
    }
}
