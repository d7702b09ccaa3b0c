package com.cynera.aot.config;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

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
            // Throws IllegalStateException when WorkManager has not been initialised.
            WorkManager.getInstance().enqueue(myWork);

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
