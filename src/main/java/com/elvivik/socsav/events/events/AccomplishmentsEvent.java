/*
 * Result event that adds an accomplishments response to the timestamp and status code kept by
 * ResultEvent. The response sits in a private field, so only this class reads it.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;

public class AccomplishmentsEvent extends ResultEvent {

    private final AccomplishmentsResponse accomplishments;

    public AccomplishmentsEvent(final long timestamp, final int statusCode, final AccomplishmentsResponse accomplishments) {
        super(timestamp, statusCode);

        this.accomplishments = accomplishments;
    }
}
