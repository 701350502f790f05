/*
 * Drives the downloads screen under Robolectric against real files in the shared download folder.
 * video makes empty files with a back-dated modification time, openDownloads builds the activity
 * and waits for its adapter, and row asks that adapter for a row view whose buttons are then
 * clicked. The tests check that only .mp4 files are listed, newest first, and that play and share
 * hand out content URIs. They also check that rename and delete change both the disk and the list,
 * and that a folder emptied while the screen was paused is reported on resume.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.lorveto.saveit.view.DownloadVue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class DownloadsScreenTest extends AppTest {

    /**
     * Creates an empty file whose last-modified time lies age milliseconds in the past. An age of
     * 60000 makes a file one minute older than one made with 0, which gives the newest-first order
     * the list test expects.
     */
    private static File video(String name, long age) throws Exception {
        File dir = downloadFolder();
        // The folder may not exist yet in a fresh test, and createNewFile below needs it.
        dir.mkdirs();
        File file = new File(dir, name);
        file.createNewFile();
        file.setLastModified(System.currentTimeMillis() - age);
        return file;
    }

    private static DownloadVue openDownloads() {
        DownloadVue screen = Robolectric.buildActivity(DownloadVue.class).setup().get();
        // Later calls read screen.adapter directly, so the test waits until the screen has
        // assigned it rather than risk a null.
        await(() -> screen.adapter != null);
        return screen;
    }

    private static View row(DownloadVue screen, int position) {
        // Passing null as the view to reuse asks the adapter for a row of its own, so clicks on it
        // go to the listeners the adapter sets.
        return screen.adapter.getView(position, null, screen.lvDownloaded);
    }

    @Test
    public void listsMp4FilesNewestFirstAndPlaysAndSharesThem() throws Exception {
        video("old.mp4", 60000);
        File newest = video("new.mp4", 0);
        // This file is as new as new.mp4 but has no .mp4 ending; the count of 2 below shows that
        // it is left out.
        video("notes.txt", 0);
        DownloadVue screen = openDownloads();

        assertEquals(2, screen.adapter.getCount());
        // Layout is needed before the ListView has child views with a height to check.
        layOut();
        assertTrue(screen.lvDownloaded.getChildCount() == 2 && screen.lvDownloaded.getChildAt(1).getHeight() > 0);
        // The title is the file name without .mp4, and "new" comes first because its modification
        // time is the latest.
        assertEquals("new", ((TextView) row(screen, 0).findViewById(R.id.tv_studio_name)).getText().toString());
        assertEquals("old", ((TextView) row(screen, 1).findViewById(R.id.tv_studio_name)).getText().toString());

        row(screen, 0).findViewById(R.id.iv_studio_thumb).performClick();
        Intent play = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("content://" + screen.getPackageName() + ".fileprovider/videos/" + newest.getName(), play.getData().toString());
        // Without the read grant the app that receives the intent could not open the content URI.
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("video/*", play.getType());

        row(screen, 0).findViewById(R.id.iv_studio_share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing goes through a chooser whose inner EXTRA_INTENT carries the file as
        // EXTRA_STREAM.
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", shared.getScheme());
        assertEquals(screen.getPackageName() + ".fileprovider", shared.getAuthority());
    }

    @Test
    public void renameWarnsOnEmptyNameThenRenamesAndDeleteRemovesFileAndRow() throws Exception {
        File clip = video("clip.mp4", 0);
        DownloadVue screen = openDownloads();

        // A name made only of spaces counts as empty: a warning toast shows and the file keeps its
        // name.
        rename(screen, "   ");
        assertTrue(ShadowToast.showedToast(screen.getString(R.string.war_new_name)));
        assertTrue(clip.exists());

        rename(screen, "holiday");
        // The typed name gets the .mp4 ending back and stays in the same folder, so "holiday"
        // becomes holiday.mp4.
        File renamed = new File(clip.getParentFile(), "holiday.mp4");
        assertFalse(clip.exists());
        assertTrue(renamed.exists());
        assertEquals("holiday", ((TextView) row(screen, 0).findViewById(R.id.tv_studio_name)).getText().toString());

        // The delete button removes the file and its row at once, with no confirmation step in
        // between.
        row(screen, 0).findViewById(R.id.deleteID).performClick();
        assertFalse(renamed.exists());
        assertEquals(0, screen.adapter.getCount());
    }

    /**
     * Opens the first row's settings popup, picks its first item to reach the rename dialog, types
     * the name and confirms. idle then runs the queued work, so the caller sees the renamed file
     * and list.
     */
    private static void rename(DownloadVue screen, String name) {
        row(screen, 0).findViewById(R.id.iv_studio_settings).performClick();
        ListView choices = find(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), ListView.class);
        choices.performItemClick(null, 0, 0);
        // The rename dialog has replaced the options popup as the latest dialog, so it is fetched
        // again after the item click.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void folderEmptiedWhileAwaySaysThereIsNoVideoAndListsNone() throws Exception {
        File clip = video("clip.mp4", 0);
        // The controller is kept so that the same activity can be paused and resumed after the
        // file is removed.
        ActivityController<DownloadVue> controller = Robolectric.buildActivity(DownloadVue.class).setup();
        await(() -> controller.get().adapter != null);
        assertEquals(1, controller.get().lvDownloaded.getAdapter().getCount());

        clip.delete();
        // Pausing and resuming makes the screen look at the folder again. It finds no video, shows
        // this literal toast text and empties the list.
        controller.pause().resume();
        await(() -> ShadowToast.showedToast("You do not have any video!"));
        assertEquals(0, controller.get().lvDownloaded.getAdapter().getCount());
    }
}
