package com.elvivik.socsav.di.analytics;

import android.annotation.SuppressLint;

import com.elvivik.firefly.Logger;

/**
 * Used to subscribe to Firefly logs and re-log them as Timber logs
 */
public final class FireflyLogger extends Logger.LogSink {

    @Override
    public void debug(String tag) {
        h.a.a_2.b(tag);
    }

    @Override
    @SuppressLint("TimberExceptionLogging")
    public void error(String message, Throwable t) {
        // The throwable overload is used only when a throwable is given, so null is never passed
        // on.
        if (t != null) {
            h.a.a_2.b(t, message);
        } else {
            h.a.a_2.e(message);
        }
    }

    /**
     * Warnings are forwarded like debug messages, without a throwable.
     */
    @Override
    public void warn(String tag) {
        h.a.a_2.d(tag);
    }
}
