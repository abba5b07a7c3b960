/*
 * Watches shared preference changes and ignores every key except the accomplishments key. When
 * that key changes, it starts an accomplishments request from the last stored update time and then
 * checks the wifi badge on the same service.
 */
package com.elvivik.socsav.activity;

import android.content.SharedPreferences;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.AccomplishmentsTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.data.PreferenceStore;

import java.util.Date;
import java.util.UUID;

final class MainPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
  private final MainActivity activity;

  private MainPreferenceListener(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Factory method to create an instance of this class.
   *
   * @param activity the captured value of this.activity
   */
  public static SharedPreferences.OnSharedPreferenceChangeListener create(MainActivity activity) {
    return new MainPreferenceListener(activity);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    MainActivity activity = this.activity;
    // The comparison ignores case. key must be non-null, because equalsIgnoreCase is called on it.
    if (key.equalsIgnoreCase(PreferenceStore.KEY_ACCOMPLISHMENTS_PREF)) {
      Date fromDate = new Date();
      // If no last-update time is stored, the current time is used as the default, so the request
      // starts from now. For example, a stored 1000 sets fromDate to 1000 ms after the epoch.
      long fromDateMs = activity.preferenceStore.getLong(PreferenceStore.KEY_LAST_ACCOMPLISHMENTS_UPDATE, fromDate.getTime());
      fromDate.setTime(fromDateMs);
      CartwheelService cartwheelApi = activity.cartwheelService;
      // A random 64-bit id, possibly negative, that is passed to the task together with the
      // service and the date.
      long callId = UUID.randomUUID().getLeastSignificantBits();
      AccomplishmentsTask accomplishmentsTask = new AccomplishmentsTask(cartwheelApi, fromDate, callId);
      new SessionRefreshTask(accomplishmentsTask).execute();
      cartwheelApi.checkWifiBadge();
    }
  }
}
