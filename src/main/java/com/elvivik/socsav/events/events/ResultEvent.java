/*
 * Base class holding a timestamp, read through getTimestamp, and a status code that statusCategory
 * sorts into HTTP-style classes.
 */
package com.elvivik.socsav.events.events;

public abstract class ResultEvent {

    private final long timestamp;
    public final int statusCode;

    public ResultEvent(long timestamp, int statusCode) {
        this.timestamp = timestamp;
        this.statusCode = statusCode;
    }

    /**
     * Returns the hundreds digit of a code from 100 to 599, except that 503 returns 503 itself,
     * which keeps it apart from other 5xx codes. For example, 404 gives 4, 500 gives 5, and 0 or
     * 600 gives 0.
     */
    public final int statusCategory() {
        if (statusCode == 503) {
            return 503;

        } else if (statusCode >= 500 && statusCode < 600) {
            return 5;

        } else if (statusCode >= 400 && statusCode < 500) {
            return 4;

        } else if (statusCode >= 300 && statusCode < 400) {
            return 3;

        } else if (statusCode >= 200 && statusCode < 300) {
            return 2;

        } else if (statusCode >= 100 && statusCode < 200) {
            return 1;

        } else {
            return 0;
        }
    }

    public long getTimestamp() {
        return timestamp;
    }
}
