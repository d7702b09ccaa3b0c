/*
 * Robolectric tests of how the messaging service hands incoming push messages to WorkManager. Each
 * test installs a WorkManager delegate, or clears it, before calling onMessageReceived. workerRuns
 * then drains the main looper and looks up work tagged with the worker's class name. A message
 * with data yields one succeeded run, a notification-only message yields none, and with no
 * WorkManager a data message throws IllegalStateException.
 */
package com.cynera.aot.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

    private void initWorkManager() {
        // Both executors run tasks on the calling thread, so queued work completes synchronously
        // and its state can be read right after.
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // Setting the delegate makes WorkManager.getInstance return this instance; it has to
        // happen before onMessageReceived.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, config, new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    private List<WorkInfo> workerRuns() throws Exception {
        // Idling the main looper first lets any posted work finish before the tag query runs.
        shadowOf(Looper.getMainLooper()).idle();
        // The worker's class name serves as the tag, and get blocks on the returned future.
        return WorkManager.getInstance(context).getWorkInfosByTag(MyWorker.class.getName()).get();
    }

    @Test
    public void dataMessageRunsTheWorker() throws Exception {
        initWorkManager();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", "New maps").build());
        List<WorkInfo> runs = workerRuns();
        assertEquals(1, runs.size());
        assertEquals(WorkInfo.State.SUCCEEDED, runs.get(0).getState());
    }

    @Test
    public void notificationOnlyMessageQueuesNothing() throws Exception {
        initWorkManager();
        Bundle notification = new Bundle();
        notification.putString("gcm.n.body", "New skins are out");
        // The bundle holds only a notification body key and no data entries, so nothing may be
        // enqueued.
        service.onMessageReceived(new RemoteMessage(notification));
        assertTrue(workerRuns().isEmpty());
    }

    @Test
    public void dataMessageWithoutWorkManagerThrows() {
        // With the delegate cleared, the exception comes straight out of onMessageReceived.
        WorkManagerImpl.setDelegate(null);
        try {
            service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData("k", "v").build());
            fail("no exception");
        } catch (IllegalStateException e) {
            assertTrue(e.getMessage().startsWith("WorkManager is not initialized properly."));
        }
    }
}
