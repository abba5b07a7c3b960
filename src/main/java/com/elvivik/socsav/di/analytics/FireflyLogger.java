/*
 * Installed as the Firefly library's log delegate so its debug, warning and error output goes
 * through Timber at the matching level.
 */
package com.elvivik.socsav.di.analytics;

import android.annotation.SuppressLint;

import com.elvivik.firefly.Logger;

/**
 * Used to subscribe to Firefly logs and re-log them as Timber logs
 */
public final class FireflyLogger extends Logger.LogSink {

    @Override
    public void debug(String tag) {
        timber.log.Timber.d(tag);
    }

    @Override
    @SuppressLint("TimberExceptionLogging")
    public void error(String message, Throwable t) {
        // Uses the throwable overload only when one is given, so the stack trace is kept.
        if (t != null) {
            timber.log.Timber.e(t, message);
        } else {
            timber.log.Timber.e(message);
        }
    }

    @Override
    public void warn(String tag) {
        timber.log.Timber.w(tag);
    }
}
