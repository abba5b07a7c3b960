/*
 * Result event carrying two strings, kept in constructor order as first and second.
 */
package com.elvivik.socsav.events.events;

public class TwoStringEvent extends ResultEvent {

    public final String first;
    public final String second;

    public TwoStringEvent(long timestamp, int statusCode, String firstStringValue, String secondStringValue) {
        super(timestamp, statusCode);
        this.first = firstStringValue;
        this.second = secondStringValue;
    }
}
