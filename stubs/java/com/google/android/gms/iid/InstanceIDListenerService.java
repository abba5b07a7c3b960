/*
 * Stand-in for Google Play services' com.google.android.gms.iid.InstanceIDListenerService (a
 * program of the device): when started, it tells the app to fetch its tokens again, on a worker
 * thread.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InstanceIDListenerService extends Service {
    private ExecutorService worker;

    public void onTokenRefresh() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        worker = Executors.newSingleThreadExecutor();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        worker.execute(() -> {
            onTokenRefresh();
            stopSelf(startId);
        });
        return START_NOT_STICKY;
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
