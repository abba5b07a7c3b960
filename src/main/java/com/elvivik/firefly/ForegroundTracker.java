/*
 * Tracks whether any activity of the app is visible by counting starts and stops, writing the
 * foreground flag only on real transitions and ignoring stop-start pairs caused by configuration
 * changes.
 */
package com.elvivik.firefly;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvivik.firefly.device.VisitorPrefs;

final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private final VisitorPrefs preferences;
    private int activityCount;
    private boolean changingConfigurations;

    ForegroundTracker(final VisitorPrefs preferences) {
        this.preferences = preferences;
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        activityCount += 1;
        // After a rotation the recreated activity's start sees the flag from the preceding stop,
        // so the foreground flag is not rewritten; the flag is then cleared for the next start.
        if (activityCount == 1 && !changingConfigurations) {
            preferences.setAppInForeground(true);
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Recorded before the check so a configuration-change stop neither marks the app
        // background nor lets the following start mark it foreground.
        changingConfigurations = activity.isChangingConfigurations();
        activityCount -= 1;
        if (activityCount <= 0 && !changingConfigurations) {
            preferences.setAppInForeground(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
