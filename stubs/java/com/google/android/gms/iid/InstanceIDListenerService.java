/*
 * Stand-in for Google Play services' com.google.android.gms.iid.InstanceIDListenerService (a
 * program of the device): when started, it tells the app to fetch its tokens again, on a worker
 * thread.
 */
package com.google.android.gms.iid;

import android.content.Intent;

public class InstanceIDListenerService extends WorkerService {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        work(() -> onTokenRefresh(), startId);
        return START_NOT_STICKY;
    }
}
