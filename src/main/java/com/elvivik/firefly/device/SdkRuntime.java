package com.elvivik.firefly.device;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.elvivik.firefly.Logger;
import com.elvivik.firefly.network.TaskScheduler;

import java.util.concurrent.Executor;

/**
 * Process-wide state of the SDK: the task scheduler, the SDK preferences, and the advertising id
 * kept there under "advertising_id" with "may_track" (false when the user limited ad tracking).
 */
public final class SdkRuntime {

  private static SdkRuntime instance;

  /**
   * Set once the periodic advertising id task has been handed to the scheduler.
   */
  public boolean advertisingIdTaskScheduled;

  public final TaskScheduler scheduler;

  public final VisitorPrefs visitorPrefs;

  private SdkRuntime(Context context) {
    scheduler = new TaskScheduler(context);
    visitorPrefs = VisitorPrefs.getInstance(context);
  }

  /**
   * Lazily created, keeping the application context.
   */
  public static synchronized SdkRuntime getInstance(Context context) {
    if (instance == null) {
      instance = new SdkRuntime(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Reads the advertising id for the first time; the same as an update.
   */
  public void fetchAdvertisingId(Executor executor, Context context) {
    updateAdvertisingId(executor, context);
  }

  /**
   * Reads the advertising id on the executor (Play services must not be asked on the main thread)
   * and stores it. With ad tracking limited, the stored id is cleared and may_track is false.
   */
  public void updateAdvertisingId(Executor executor, Context context) {
    final Context appContext = context.getApplicationContext();
    executor.execute(new Runnable() {
      @Override
      public void run() {
        try {
          AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
          boolean mayTrack = !info.isLimitAdTrackingEnabled();
          SharedPreferences.Editor editor = visitorPrefs.preferences.edit();
          editor.putBoolean("may_track", mayTrack);
          editor.putString("advertising_id", mayTrack && info.getId() != null ? info.getId() : "");
          editor.apply();
        } catch (Exception e) {
          Logger.error("Could not read the advertising id", e);
        }
      }
    });
  }
}
