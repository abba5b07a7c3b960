/*
 * Schedules GcmNetworkManager tasks only when Google Play Services is usable on the device;
 * otherwise it logs the task and returns false so the caller can take another path.
 */
package com.elvivik.firefly.network;

import android.content.Context;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GcmNetworkManager;
import com.google.android.gms.gcm.Task;
import com.elvivik.firefly.Logger;

public class TaskScheduler {

    private static final String TAG = TaskScheduler.class.getSimpleName();

    private final Context context;

    public TaskScheduler(Context context) {
        this.context = context;
    }

    public final boolean scheduleTask(Task task) {
        GoogleApiAvailability playServices = GoogleApiAvailability.getInstance();
        int resultCode = playServices.isGooglePlayServicesAvailable(context);
        // 0 is ConnectionResult.SUCCESS; any other code, such as missing or outdated Play
        // Services, blocks scheduling.
        boolean isPlayServicesAvailable = resultCode == 0;
        if (!isPlayServicesAvailable) {
            String action = "schedule: " + task;
            Logger.warn("Google Play Services not available, cannot: " + action);
            return false;
        }
        GcmNetworkManager.getInstance(context).schedule(task);
        return true;
    }
}
