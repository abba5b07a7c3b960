/*
 * Result event that adds a my-offers result to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.MyOffersResult;

public class MyOffersEvent extends ResultEvent {

    public final MyOffersResult result;

    public MyOffersEvent(long timestamp, int statusCode, MyOffersResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
