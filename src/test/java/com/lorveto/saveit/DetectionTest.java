/*
 * Checks how MainVue fills listVideos from its WebViewClient callbacks, and what the download
 * button (fab) shows. serveVideos answers by path: /clip as a 300 KB video/mp4, /dailymotion.com
 * pages with an embedded qualities config, the Vimeo config path with two progressive files, and
 * anything else as 300 KB of text/html. Tests call onLoadResource or doUpdateVisitedHistory by
 * hand and then await the list size, because the lookups finish on other threads.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.model.URLVideo;
import com.lorveto.saveit.view.MainVue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Video detection on a page, and the download button's dialogs. */
public class DetectionTest extends AppTest {

    @Before
    public void serveVideos() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.startsWith("/clip")) {
                    // The body is 300 * 1024 = 307200 bytes, and the test below expects the label
                    // "0.2 MB" for it (307200 / 1048576 ≈ 0.29).
                    return new MockResponse().setHeader("Content-Type", "video/mp4")
                            .setBody(new Buffer().write(new byte[300 * 1024]));
                }
                if (path.startsWith("/dailymotion.com")) {
                    // Each quality lists an HLS entry before its mp4 entry. The tests expect only
                    // the mp4 URLs.
                    return new MockResponse().setBody("<script>var config = {\"qualities\":{"
                            + "\"360\":[{\"type\":\"application/x-mpegURL\",\"url\":\"x\"},{\"type\":\"video/mp4\",\"url\":\"" + url("/dm360.mp4") + "\"}],"
                            + "\"720\":[{\"type\":\"application/x-mpegURL\",\"url\":\"x\"},{\"type\":\"video/mp4\",\"url\":\"" + url("/dm720.mp4") + "\"}]}]};</script>");
                }
                // The config path for video id 76979871. It is reached once the
                // vimeoextractor.host property points at this server.
                if (path.equals("/video/76979871/config")) {
                    return new MockResponse().setBody("{\"request\":{\"files\":{\"progressive\":["
                            + "{\"quality\":\"720p\",\"url\":\"" + url("/v720.mp4") + "\"},"
                            + "{\"quality\":\"1080p\",\"url\":\"" + url("/v1080.mp4") + "\"}]}}}");
                }
                // Same size as the clip, but typed text/html, so a resource like /page.html is not
                // listed as a video.
                return new MockResponse().setHeader("Content-Type", "text/html").setBody(new Buffer().write(new byte[300 * 1024]));
            }
        });
    }

    @After
    public void forgetVimeoHost() {
        // Cleared so later tests use the extractor's default host.
        System.clearProperty("vimeoextractor.host");
    }

    @Test
    public void videoResourceIsListedOnceAndTurnsTheButtonGreen() throws Exception {
        MainVue main = launchMain();
        client(main).onLoadResource(webView(main), url("/clip.mp4"));
        await(() -> main.listVideos.size() == 1);
        // The repeated clip and the page both still reach the server: three requests in all, as
        // awaited next.
        client(main).onLoadResource(webView(main), url("/clip.mp4"));
        client(main).onLoadResource(webView(main), url("/page.html"));
        await(() -> server.getRequestCount() == 3);
        // The pause and idle give any late result time to post before checking that nothing more
        // was added.
        Thread.sleep(300);
        idle();

        assertEquals(1, main.listVideos.size());
        assertEquals(url("/clip.mp4"), main.listVideos.get(0).getUrl());
        assertEquals("0.2 MB", main.listVideos.get(0).getSize());
        // Finding a video turns the button's tint green.
        assertEquals(Color.parseColor("#00E676"),
                main.fab.getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void dailymotionPageIsReadForItsQualities() {
        MainVue main = launchMain();
        // The page path carries the site name because every request goes to the loopback server.
        client(main).doUpdateVisitedHistory(webView(main), url("/dailymotion.com/video/x7"), false);
        await(() -> main.listVideos.size() == 2);
        // Entries follow the config's order, 360 then 720, and get a "p" appended to the quality
        // key.
        assertEquals("360p", main.listVideos.get(0).getSize());
        assertEquals(url("/dm360.mp4"), main.listVideos.get(0).getUrl());
        assertEquals("720p", main.listVideos.get(1).getSize());
        assertEquals(url("/dm720.mp4"), main.listVideos.get(1).getUrl());
    }

    @Test
    public void vimeoPageGoesThroughTheExtractor() {
        // The server's base URL with its trailing slash removed by the regex.
        System.setProperty("vimeoextractor.host", url("/").replaceAll("/$", ""));
        MainVue main = launchMain();
        client(main).doUpdateVisitedHistory(webView(main), url("/vimeo.com/76979871"), false);
        await(() -> main.listVideos.size() == 2);
        // 1080p comes first even though the config lists 720p first.
        assertEquals("1080p", main.listVideos.get(0).getSize());
        assertEquals(url("/v1080.mp4"), main.listVideos.get(0).getUrl());
        assertEquals("720p", main.listVideos.get(1).getSize());
    }

    @Test
    public void downloadButtonGivesNoticeDialogOrPicker() {
        MainVue main = launchMain();
        openPage(main, "http://site.test/watch");

        main.fab.performClick();
        // With no videos found, the button shows the notice dialog.
        assertEquals(main.getString(R.string.tv_notice), message(latestDialog()));
        latestDialog().dismiss();

        // With one video, the dialog's message is the page URL, " - ", then the quality.
        main.listVideos.add(new URLVideo(url("/a.mp4"), "720p"));
        main.fab.performClick();
        AlertDialog one = (AlertDialog) latestDialog();
        assertEquals("http://site.test/watch - 720p", message(one));
        assertEquals(main.getString(R.string.download), one.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        one.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(url("/a.mp4")), open.getData());
        assertEquals("video/*", open.getType());

        // With two videos, a picker list appears. Picking position 1, the 360p entry, opens that
        // video's own dialog.
        main.listVideos.add(new URLVideo(url("/b.mp4"), "360p"));
        main.fab.performClick();
        ListView picker = find(latestDialog().getWindow().getDecorView(), ListView.class);
        assertNotNull(picker);
        assertEquals(2, picker.getAdapter().getCount());
        picker.performItemClick(null, 1, 1);
        assertEquals("http://site.test/watch - 360p", message(latestDialog()));
        assertTrue(latestDialog().isShowing());
    }

    private static String message(android.app.Dialog dialog) {
        // android.R.id.message is the id of the message view inside the dialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
