/*
 * Result event with only the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

public class EmptyResultEvent extends ResultEvent {

    public EmptyResultEvent(long timestamp, int statusCode) {
        super(timestamp, statusCode);
    }
}
