/*
 * Result event with only the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

public class PlainResultEvent extends ResultEvent {

    public PlainResultEvent(long timestamp, int statusCode) {
        super(timestamp, statusCode);
    }
}
