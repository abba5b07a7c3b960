package com.elvivik.socsav;

import android.util.Log;

/**
 * Forwards error-level entries that carry a throwable to the crash reporter.
 */
public final class CrashReportingTree extends timber.log.Timber.Tree {
    @Override
    protected final void log(int priority, String tag, String message, Throwable t) {
        // Entries below ERROR, and entries without a throwable, are dropped, so nothing is
        // reported for them.
        if (priority == Log.ERROR && t != null) {
            com.crash.report.CrashReporter.log(tag + ": " + message);
            com.crash.report.CrashReporter.logException(t);
        }
    }
}
