package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;

public class ErrorEvent extends ResultEvent {

    public final ErrorResponse error;
    public final String message;

    public final long timestamp;

    /**
     * Argument order differs from other events: the timestamp comes last, and message holds the
     * action argument.
     */
    public ErrorEvent(ErrorResponse response, String action, int statusCode, long timestamp) {
        super(timestamp, statusCode);
        this.error = response;
        this.message = action;

        this.timestamp = timestamp;
    }

    /**
     * Returns timestamp, which holds the same value passed to super.
     */
    @Override
    public final long getTimestamp() {
        return timestamp;
    }
}
