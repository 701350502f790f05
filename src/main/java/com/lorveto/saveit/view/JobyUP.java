/*
 * Periodic background job that posts one notification which opens SplashVue when tapped.
 * SchedulePeriodicJob registers the request under TAG, so JobySingleton can build this class when
 * the job fires. onRunJob starts a separate thread to build and post the notification, and reports
 * success right away without waiting for it.
 */
package com.lorveto.saveit.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lanlevio.video.xvideo.downloader.saver.free.R;
import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobRequest;

import java.util.concurrent.TimeUnit;

public class JobyUP extends Job implements JobCreator {

    /**
     * The tag SchedulePeriodicJob passes to JobRequest.Builder; JobySingleton switches on it.
     */
    public  static final String TAG = "JOB";

    @NonNull
    @Override
    protected Result onRunJob(@NonNull Params params)
    {

        // Lifts all StrictMode thread checks on the thread that runs the job; the worker thread
        // below sets the same policy for itself.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // Exceptions from openNotification are caught and logged inside this thread. They never
        // reach the job result, which is already SUCCESS.
        Thread notificationThread = new Thread(new Runnable() {
            @Override
            public void run()
            {
                try
                {

                    Log.d("starty connection", "nconnect");
                    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                    StrictMode.setThreadPolicy(policy);

                    openNotification();

                } catch (Exception e)
                {
                    try {
                        Log.d("No internet connection", e.toString());
                        e.printStackTrace();
                    } catch (Exception e2) {
                        Log.d("No internet connection", e2.toString());
                        e2.printStackTrace();
                    }
                }
            }
        });

        notificationThread.start();

        // Returned as soon as the thread has started, so the job is never reported as failed or
        // rescheduled because of the notification.
        return Result.SUCCESS;
    }

    @Nullable
    @Override
    public Job create(@NonNull String tag)
    {
        // Always returns null; the creator actually registered with JobManager is JobySingleton.
        return null;
    }

    public static void SchedulePeriodicJob()
    {
        // The period is 1000 minutes (about 16.7 hours) with a 5-minute flex window.
        // setUpdateCurrent makes a new schedule call replace an existing request with the same tag
        // instead of adding a second one.
        JobRequest.Builder jobRequest =new JobRequest.Builder(TAG)
                .setPeriodic(TimeUnit.MINUTES.toMillis(1000), TimeUnit.MINUTES.toMillis(5))
                .setUpdateCurrent(true);

        jobRequest.build().schedule();
    }

    public void openNotification() {
        // The builder and the channel created below use the same id; from Android O on, a
        // notification must name an existing channel.
        String CHANNEL_ID = "notify_001";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getContext(), CHANNEL_ID);

        Intent intent = new Intent(getContext(), SplashVue.class);
        // Uses request code 0 and no flags, so every run builds the same PendingIntent that starts
        // SplashVue.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);

        // This value is added to both the title and the message text below.
        String emoji="\uD83D\uDD25";
        String message = "A New Movie has been added "+emoji+", Enjoy!";
        String titleProject = "New Movie "+emoji+"!";

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText(message);
        bigText.setBigContentTitle(titleProject);
        bigText.setSummaryText(message);

        builder.setContentIntent(pendingIntent);
        builder.setContentTitle(titleProject);
        builder.setContentText(message);
        builder.setAutoCancel(true);
        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));

        builder.setPriority(Notification.PRIORITY_MAX);
        builder.setStyle(bigText);

        NotificationManager notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels are required from Android O on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's visible name is the message string. Calling this again with the same
            // id on later runs updates that channel instead of creating a new one.
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    message,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            notificationManager.createNotificationChannel(channel);
        }

        // The fixed id 0 makes each run replace the earlier notification instead of stacking a new
        // one.
        notificationManager.notify(0, builder.build());
    }

}
