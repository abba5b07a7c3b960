/*
 * Result event with only the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

public class BareResultEvent extends ResultEvent {

    public BareResultEvent(long timestamp, int statusCode) {
        super(timestamp, statusCode);
    }
}
