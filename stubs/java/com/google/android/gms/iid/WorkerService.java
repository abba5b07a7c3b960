/*
 * Part of the stand-ins for Google Play services' started services (InstanceIDListenerService here,
 * GcmListenerService and GcmTaskService in com.google.android.gms.gcm; programs of the device), not
 * a class of Play services itself: each start's work runs on one worker thread, one after another,
 * and then stops that start.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class WorkerService extends Service {
    private ExecutorService worker;

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    /** Runs the work on the worker thread, then stops the start it came with. */
    protected final void work(final Runnable work, final int startId) {
        worker.execute(() -> {
            work.run();
            stopSelf(startId);
        });
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
