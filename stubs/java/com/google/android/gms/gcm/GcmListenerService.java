/*
 * Stand-in for Google Play services' com.google.android.gms.gcm.GcmListenerService (GCM push, a
 * program of the device): a started service that hands each push it is sent (the intent's extras,
 * with the sender under "from") to onMessageReceived on a worker thread.
 */
package com.google.android.gms.gcm;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.iid.WorkerService;

public abstract class GcmListenerService extends WorkerService {

    public void onMessageReceived(String from, Bundle data) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Bundle data = intent != null && intent.getExtras() != null ? intent.getExtras() : new Bundle();
        work(() -> onMessageReceived(data.getString("from"), data), startId);
        return START_NOT_STICKY;
    }
}
