/*
 * Runs real downloads from the mock server through MainVue's dialogs, then checks the download
 * folder, the toasts and the notifications. Responses are queued with enqueue and served in
 * request order, so the first queued body belongs to the first download. Tests await toasts or
 * notifications because each transfer runs as a background task.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.lorveto.saveit.controller.service.DownloadAsync;
import com.lorveto.saveit.model.URLVideo;
import com.lorveto.saveit.view.MainVue;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

/** Download from the Download/Open dialog: the saved file, the toasts and the notifications. */
public class DownloadTest extends AppTest {

    private MainVue startDownload(String videoUrl) {
        MainVue main = launchMain();
        openPage(main, "http://site.test/watch");
        // A single video, so the button goes straight to the Download/Open dialog.
        main.listVideos.add(new URLVideo(videoUrl, "1.0 MB"));
        main.fab.performClick();
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return main;
    }

    private static File[] downloads() {
        File[] files = downloadFolder().listFiles();
        // listFiles returns null while the folder does not exist yet.
        return files == null ? new File[0] : files;
    }

    private static ShadowNotificationManager notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** The page's videos picker: the one at the position, then Download in its dialog. */
    private static void pickAndDownload(int position) {
        // The picker's item click opens that video's dialog, and the positive button there starts
        // the download.
        find(latestDialog().getWindow().getDecorView(), ListView.class).performItemClick(null, position, 0);
        ((AlertDialog) latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static byte[] randomBytes(int seed) {
        // 100 KB of seeded random bytes, so the byte-for-byte comparison cannot pass by chance.
        // Seeds 7 and 8 give two different bodies.
        byte[] bytes = new byte[100 * 1024];
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    @Test
    public void twoVideosOfOnePageAreSavedByteForByteInTwoFilesAndNotify() throws Exception {
        byte[] low = randomBytes(7);
        byte[] high = randomBytes(8);
        server.enqueue(new MockResponse().setBody(new Buffer().write(low)));
        server.enqueue(new MockResponse().setBody(new Buffer().write(high)));
        MainVue main = launchMain();
        openPage(main, "http://site.test/watch");
        main.listVideos.add(new URLVideo(url("/360.mp4"), "360p"));
        main.listVideos.add(new URLVideo(url("/720.mp4"), "720p"));

        main.fab.performClick();
        pickAndDownload(0);
        await(() -> ShadowToast.showedToast("File downloaded successfully!"));
        // showedToast is already true after the first download, so the count is saved and the
        // second wait looks for a new toast.
        int toasts = ShadowToast.shownToastCount();
        main.fab.performClick();
        pickAndDownload(1);
        await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("File downloaded successfully!", ShadowToast.getTextOfLatestToast());

        File dir = downloadFolder();
        assertEquals(2, downloads().length);
        assertArrayEquals(low, Files.readAllBytes(new File(dir, "http:__site.test_wat.mp4").toPath()));
        assertArrayEquals(high, Files.readAllBytes(new File(dir, "http:__site.test_wat_1.mp4").toPath()));
        // Notification 234 carries the outcome once the download ends.
        Notification done = notifications(main).getNotification(234);
        assertEquals("Download finished", done.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void failedDownloadLeavesNoFile() {
        // A 404 makes the download fail. The failure must leave no file behind and must say so in
        // both the toast and notification 234.
        server.enqueue(new MockResponse().setResponseCode(404));
        MainVue main = startDownload(url("/gone.mp4"));

        await(() -> ShadowToast.showedToast("Download Failed!"));
        assertEquals(0, downloads().length);
        assertEquals("Download failed", notifications(main).getNotification(234).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void cancelInTheNotificationStopsTheTaskAndDeletesTheFile() throws Exception {
        // Ten small chunks: the sixth brings the progress notification, then the body stalls.
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[100]))
                .setHeader("Content-Length", 1000000).throttleBody(10, 100, TimeUnit.MILLISECONDS));
        MainVue main = startDownload(url("/slow.mp4"));
        int id = MainVue.ID_NOTIFICATION;
        // The task handle is taken now, because the entry leaves listAsync once the task ends.
        DownloadAsync task = MainVue.listAsync.get(0).getAsync();

        await(() -> notifications(main).getNotification(id) != null);
        // The file is already there while the body is still arriving.
        assertEquals(1, downloads().length);
        Notification progress = notifications(main).getNotification(id);
        assertEquals("Cancel", progress.actions[0].title.toString());
        // Sends the Cancel action's PendingIntent, as a tap on it would.
        progress.actions[0].actionIntent.send();

        // After cancelling: the list empties, the task reports cancelled, the partial file is
        // gone, the progress notification is removed, and no failure toast appears.
        await(() -> MainVue.listAsync.isEmpty());
        assertTrue(task.isCancelled());
        assertEquals(0, downloads().length);
        assertNull(notifications(main).getNotification(id));
        assertFalse(ShadowToast.showedToast("Download Failed!"));
    }
}
