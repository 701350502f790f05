/*
 * Checks the periodic job end to end with the android-job library. Launching MainVue must leave
 * exactly one periodic request under JobyUP.TAG. The test then runs that request directly through
 * JobProxy.Common inside the platform job service, rather than waiting for the scheduler. The run
 * must succeed and post a notification whose tap opens SplashVue.
 */
package com.lorveto.saveit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;
import com.evernote.android.job.v21.PlatformJobService;
import com.lorveto.saveit.view.JobyUP;
import com.lorveto.saveit.view.SplashVue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Set;

/** The periodic job: scheduled at launch, and when it runs its notification opens SplashVue. */
public class JobTest extends AppTest {

    @Test
    public void launchSchedulesTheJobAndRunningItPostsTheNotification() {
        // Launching the main screen is what schedules the job, so its request exists only after
        // this call.
        launchMain();
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(JobyUP.TAG);
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        assertTrue(request.isPeriodic());

        PlatformJobService service = Robolectric.setupService(PlatformJobService.class);
        // Common ties the service, a logger and the request's job id together; getPendingRequest
        // looks up the stored request, and executeJobRequest runs it and returns its result.
        JobProxy.Common common = new JobProxy.Common(service, new JobCat("JobTest"), request.getJobId());
        assertEquals(Job.Result.SUCCESS, common.executeJobRequest(common.getPendingRequest(true, true), null));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
        // The notification may appear after the job returns, so the test waits for the one with id
        // 0 before reading it.
        await(() -> notifications.getNotification(0) != null);
        Notification notification = notifications.getNotification(0);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith("New Movie"));
        assertNotNull(notification.getSmallIcon());
        // The content intent's saved intent names SplashVue, so tapping the notification starts
        // the app from its splash screen.
        assertEquals(SplashVue.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
