/*
 * Downloads one URL to a new .mp4 file on a background thread and shows its progress in a
 * notification that has a Cancel button. onPreExecute runs first and creates the target file, the
 * notification channel and the builder that doInBackground later updates. The Cancel button
 * broadcasts this task's id and file path to NotificationReceiver, which cancels the task. When
 * the download finishes or fails, onPostExecute replaces the progress notification with a result
 * notification and shows a toast. It then either hands the file to the media scanner or deletes
 * it.
 */
package com.lorveto.saveit.controller.service;

import android.annotation.SuppressLint;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.sdsmdg.tastytoast.TastyToast;
import com.lorveto.saveit.NotificationReceiverActivity;
import com.lorveto.saveit.controller.util.FileUtils;
import com.lorveto.saveit.view.DownloadVue;

import java.io.BufferedInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

@SuppressLint("StaticFieldLeak")
public class DownloadAsync extends AsyncTask<Void, Void, String> {

    /**
     * Channel for the progress notification, read from a string resource in the constructor.
     */
    String CHANNEL_ID;

    private Context mContext;
    private NotificationCompat.Builder builder;
    private NotificationManager manager;
    private String pathVideo = "";
    private String strUrl;
    /**
     * Used as the notification id, as the request code of the cancel PendingIntent and as the id
     * sent in the cancel broadcast.
     */
    private int id;
    private String title;

    public DownloadAsync(Context context, int id, String fileName, String strUrl) {
        super();
        mContext = context;
        this.id = id;
        CHANNEL_ID = mContext.getString(R.string.channel_id);

        // Turns characters that are awkward in file names into underscores. Example: "Cats (HD)!"
        // becomes "Cats _HD__".
        title = fileName
                .replace("/", "_")
                .replace("*", "_")
                .replace("(", "_")
                .replace(")", "_")
                .replace("!", "_")
                .replace("@", "_")
                .replace("#", "_")
                .replace("$", "_")
                .replace("%", "_");

        // Each replacement swaps one character for one, so title has fileName's length, and this
        // keeps at most its first 20 characters.
        title = title.substring(0, Math.min(fileName.length(), 20));

        this.strUrl = strUrl;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        try {
            // If creating the file fails, pathVideo stays empty. doInBackground then throws when
            // it opens the output stream and returns null, which leads to the failure
            // notification.
            pathVideo = FileUtils.getInstance(mContext).createVideoFileWithName(title, ".mp4").getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        manager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists does not add a second one, so running this
            // for every download is harmless.
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "VidSave_channel", NotificationManager.IMPORTANCE_LOW);
            mChannel.setDescription("Downloading");
            mChannel.enableVibration(false);
            mChannel.setShowBadge(true);
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
            }
        }
        builder = new NotificationCompat.Builder(mContext, CHANNEL_ID);

        //create action to cancel downloading
        Intent intentAction = new Intent();
        // The file path must already be set here, which is why the file is created before the
        // notification.
        intentAction.putExtra("id", id);
        intentAction.putExtra("pathVideo", pathVideo);
        intentAction.setAction("CANCEL_ACTION");
        intentAction.setClass(mContext, NotificationReceiver.class);

        // Using id as the request code keeps each download's cancel PendingIntent separate. With a
        // shared code, FLAG_UPDATE_CURRENT would overwrite the extras behind another download's
        // button.
        builder.setSmallIcon(R.drawable.ic_notification_small)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_notification_large))
                .setContentTitle(title)
                .setContentText(mContext.getString(R.string.download))
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .addAction(R.drawable.ic_notification_cancel, "Cancel", PendingIntent.getBroadcast(mContext, id, intentAction, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true);
    }

    @Override
    public String doInBackground(Void... voids) {
        try {
            URL url = new URL(strUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.connect();
            // getContentLength returns -1 when the server sends no length; the progress below is
            // then shown as indeterminate.
            int fileLength = connection.getContentLength();

            BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
            FileOutputStream output = new FileOutputStream(pathVideo);

            // 8 KiB buffer. A read may return fewer bytes than that, which is why count is passed
            // to write.
            byte data[] = new byte[8 * 1024];
            long total = 0;
            int count;
            int i = 0;
            int progress;
            while ((count = inputStream.read(data))!=-1) {
                total += count;
                //update the notification only every few chunks
                i++;
                // The notification is refreshed on every sixth read. Example: a 1,000,000-byte
                // file after six full 8192-byte reads has total 49152, so progress is
                // 49152*100/1000000 = 4.
                if (i > 5) {
                    // total is a long, so total*100 cannot overflow int for large files. The
                    // result is truncated by integer division.
                    progress = fileLength > 0 ? (int) (total * 100 / fileLength) : 0;

                    //update status bar
                    builder.setProgress(100, progress, fileLength <= 0);
                    builder.setContentText(mContext.getString(R.string.download) + " " + progress + "%");
                    manager.notify(id, builder.build());

                    //reset i
                    i = 0;
                }

                //write downloaded buffer data to file
                output.write(data, 0, count);

                // The check comes after the write, so the chunk just read is saved. Whatever
                // doInBackground returns after cancel, AsyncTask then calls onCancelled rather
                // than onPostExecute.
                if (isCancelled()) break;
            }


            output.flush();
            output.close();
            inputStream.close();

            // Any non-null result means success to onPostExecute; null stands for an exception
            // anywhere from connecting to writing.
            return "OK";
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs in place of onPostExecute after a cancel; NotificationReceiver has already removed the
     * notification and deleted the file.
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
    }

    @Override
    public void onPostExecute(String result) {
        super.onPostExecute(result);
        PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, new Intent(mContext, DownloadVue.class), PendingIntent.FLAG_UPDATE_CURRENT);
        //remove progress notification
        manager.cancel(id);

        builder.setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_notification_large))
                .setContentIntent(contentIntent)
                .setAutoCancel(true);

        if (result != null) {
            addNotification("VidSave", mContext.getString(R.string.download_success));
            TastyToast.makeText(mContext,"File downloaded successfully!", TastyToast.LENGTH_LONG, TastyToast.SUCCESS);
            // Scanning registers the new file so media apps can list it.
            MediaScannerConnection.scanFile(mContext, new String[]{pathVideo}, null, null);
        } else {
            addNotification("VidSave", mContext.getString(R.string.download_failure));
            TastyToast.makeText(mContext,"Download Failed!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            // Removes the partial file, so a failed download leaves nothing behind.
            FileUtils.deleteFile(pathVideo);
        }
    }

    /**
     * Posts a high-importance result notification on its own channel. Its id is fixed at 234, so
     * each new result replaces the previous one instead of adding one per download.
     */
    public void addNotification(String title, String content) {

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01", "my_channel", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(content);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationChannel.setShowBadge(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        NotificationCompat.Builder notificationBuilder;

        Intent mainIntent = new Intent(mContext, DownloadVue.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mContext);
        // Places the parents declared for NotificationReceiverActivity under DownloadVue, so Back
        // from the opened screen leads through them.
        stackBuilder.addParentStack(NotificationReceiverActivity.class);
        stackBuilder.addNextIntent(mainIntent);

        notificationBuilder = new NotificationCompat.Builder(mContext, "my_channel_01")
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT))
                .setAutoCancel(true)
                .setColor(mContext.getResources().getColor(android.R.color.holo_red_dark));

        int NOTIFICATION_ID = 234;
        if (notificationManager != null) {
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
    }
}
