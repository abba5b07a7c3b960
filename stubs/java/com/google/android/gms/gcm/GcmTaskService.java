/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.GcmTaskService (GCM network
 * manager, a program of the device): the service that runs the tasks GcmNetworkManager hands it,
 * one after another on a worker thread.
 */
package com.google.android.gms.gcm;

import android.content.Intent;

import com.google.android.gms.iid.WorkerService;

public abstract class GcmTaskService extends WorkerService {

    public abstract int onRunTask(TaskParams params);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final TaskParams params = new TaskParams(intent.getStringExtra(GcmNetworkManager.EXTRA_TAG),
                intent.getBundleExtra(GcmNetworkManager.EXTRA_EXTRAS));
        work(() -> onRunTask(params), startId);
        return START_NOT_STICKY;
    }
}
