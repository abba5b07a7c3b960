/*
 * Result event that adds an expired offers result to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.ExpiredOffersResult;

public class ExpiredOffersEvent extends ResultEvent {

    public final ExpiredOffersResult result;

    public ExpiredOffersEvent(long timestamp, int statusCode, ExpiredOffersResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
