package com.cynera.aot.config;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.List;

import androidx.work.OneTimeWorkRequest;

import androidx.work.impl.WorkContinuationImpl;
import androidx.work.impl.WorkManagerImpl;

/**
 * Queues one MyWorker run for each message that has a data payload; a notification payload is only
 * logged.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {



    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());


            OneTimeWorkRequest.Builder myWorkBuilder = new OneTimeWorkRequest.Builder(MyWorker.class);
            OneTimeWorkRequest myWork = myWorkBuilder.build();
            WorkManagerImpl workManager = WorkManagerImpl.getInstance();
            // Fails loudly instead of silently dropping the work when the manager instance is
            // null.
            if (workManager == null) {
                throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
            }
            List workRequests = Collections.singletonList(myWork);
            if (workRequests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            new WorkContinuationImpl(workManager, workRequests).enqueue();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

    }



    /**
     * Receives the new token and only logs it; nothing here stores or sends it.
     */
    @Override
    public void onNewToken(String s) {
        Log.d("MyFirebaseMsgService", "Refreshed token: " + s);
    }



}
