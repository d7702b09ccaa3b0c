/*
 * Background WorkManager job that logs one message and reports success; the messaging service
 * enqueues it for each push carrying a data payload.
 */
package com.cynera.aot.config;

import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class MyWorker extends Worker {
    public MyWorker(Context appContext, WorkerParameters params) {
        super(appContext, params);
    }

    @Override
    public Result doWork() {
        Log.d("MyWorker", "Performing long running task in scheduled job");
        return Result.success();
    }
}
