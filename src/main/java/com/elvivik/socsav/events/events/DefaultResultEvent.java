/*
 * Result event fixed at timestamp 0 and status code 0, so statusCategory returns 0.
 */
package com.elvivik.socsav.events.events;

public class DefaultResultEvent extends ResultEvent {


    protected DefaultResultEvent() {
        super(0, 0);
    }
}
