/*
 * Stand-in for the crash reporter (Crashlytics; the code also named it com.a.a.a_2,
 * com.crash.reporting.CrashReporter and com.crashreport.core.CrashReporter). Nothing is uploaded:
 * breadcrumbs, keys, the user id and caught exceptions are logged through Timber under the tag
 * "CrashReporter". It logs below ERROR on purpose: CrashReportingTree forwards ERROR entries with a
 * throwable here, and an ERROR entry from here would come straight back.
 */
package com.crash.report;

import timber.log.Timber;

public final class CrashReporter {
    private static final String TAG = "CrashReporter";

    private CrashReporter() {}

    /** Starts the reporter for the app; called once, from the application's onCreate. */
    public static void start(android.content.Context context) {
        Timber.tag(TAG).i("started for %s", context.getPackageName());
    }

    public static void log(String message) {
        Timber.tag(TAG).i("%s", message);
    }

    public static void logException(Throwable throwable) {
        Timber.tag(TAG).w(throwable, "Caught exception");
    }

    public static void setString(String key, String value) {
        Timber.tag(TAG).i("%s = %s", key, value);
    }

    public static void setUserIdentifier(String identifier) {
        Timber.tag(TAG).i("user %s", identifier);
    }
}
