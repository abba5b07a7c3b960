/*
 * Routes all SDK logging through one replaceable LogSink; the default sink discards everything,
 * and setting a plain LogSink sends messages to Android's Log under the tag Firefly.
 */
package com.elvivik.firefly;

import android.util.Log;

/**
 * Static logging facade. Messages are dropped until a {@link LogSink} is set as delegate.
 */
public final class Logger {
    /**
     * Volatile so a delegate set on one thread is seen by logging calls on others.
     */
    private static volatile LogSink delegate = new LogSink() {
        @Override
        public void debug(final String msg) {

        }

        @Override
        public void error(final String msg, final Throwable tr) {
        }

        @Override
        public void warn(final String msg) {
        }
    };

    public static void setDelegate(final LogSink delegate) {
        Logger.delegate = delegate;
    }

    public static void debug(final String message) {
        delegate.debug(message);
    }

    public static void logError(final String message) {
        // Logs an error with no throwable attached.
        error(message, null);
    }

    public static void error(final String message, final Throwable tr) {
        delegate.error(message, tr);
    }

    public static void warn(final String message) {
        delegate.warn(message);
    }

    /**
     * Subclass and override its methods to send messages elsewhere.
     */
    public static class LogSink {

        private static final String TAG = "Firefly";

        public void debug(final String message) {
            Log.d(TAG, message);
        }

        public void error(final String message, final Throwable tr) {
            Log.e(TAG, message, tr);
        }

        public void warn(final String message) {
            Log.w(TAG, message);
        }
    }
}
