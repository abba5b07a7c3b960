/*
 * Result event carrying an init events response with the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.InitEventsResponse;

public class InitEventsEvent extends ResultEvent {

    public final InitEventsResponse events;

    public InitEventsEvent(long timestamp, int statusCode, InitEventsResponse events) {
        super(timestamp, statusCode);
        this.events = events;
    }
}
