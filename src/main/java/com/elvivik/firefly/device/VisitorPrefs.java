package com.elvivik.firefly.device;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Provides a preference repository for the SDK and handles visitor-related management such as creating the Visitor ID
 * and providing the flag to determine when it was first created.
 */
public final class VisitorPrefs {

  private static VisitorPrefs instance;
  public final SharedPreferences preferences;

  /**
   * Lazily created and synchronized so that concurrent first calls share one instance. It keeps
   * the application context, so no Activity is held by the static field.
   */
  public static synchronized VisitorPrefs getInstance(Context context) {
    if (instance == null) {
      instance = new VisitorPrefs(context.getApplicationContext());
    }
    return instance;
  }

  private VisitorPrefs(Context context) {
    preferences = context.getSharedPreferences("com.elvivik.firefly.FIREFLY_PREFERENCE_FILE", Context.MODE_PRIVATE);
  }

  /**
   * Checks the value of the flag that determines when a visitor ID is created for the first time. If the flag is
   * set, the value is read and then reset to false.
   *
   * @return True if this is the first visitor ID add, otherwise false
   */
  public synchronized boolean consumeNewVisitorFlag() {
    // A missing key defaults to true, so the first call on a fresh install reports a new visitor.
    // apply() updates the in-memory value at once, so a second call returns false even before the
    // disk write finishes.
    boolean isNewVisitor = preferences.getBoolean("is_new_visitor", true);
    if (isNewVisitor) {
      SharedPreferences.Editor editor = preferences.edit();
      editor.putBoolean("is_new_visitor", false);
      editor.apply();
    }
    return isNewVisitor;
  }

  /**
   * Creates and returns a visitor ID for the app if one hasn't already been set.
   *
   * @param appInfo Device information used to build the ID
   * @return Static ID string for the device
   */
  public synchronized String getOrCreateVisitorId(AppInfo appInfo) {
    String visitorId = preferences.getString("visitor_id", null);

    // If nothing stored, generate and store now
    if (visitorId == null) {
      visitorId = Utils.generateVisitorId(appInfo);

      // Save ID to shared preferences
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("visitor_id", visitorId);
      // Storing a freshly generated ID re-arms the flag, so the next consumeNewVisitorFlag returns
      // true.
      editor.putBoolean("is_new_visitor", true);
      editor.apply();
    }

    return visitorId;
  }

  /**
   * Saves the current state of the host application to shared preferences.
   *
   * @param isInForeground True if app is in foreground
   */
  public void setAppInForeground(boolean isInForeground) {
    // Single independent write, so unlike the other methods it does not need the instance lock.
    SharedPreferences.Editor preferencesEditor = preferences.edit();
    preferencesEditor.putBoolean("is_app_in_foreground", isInForeground);
    preferencesEditor.apply();
  }
}
