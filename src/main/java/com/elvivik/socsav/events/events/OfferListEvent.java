/*
 * Result event holding an offer list result in a private field, beside the inherited timestamp and
 * status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.OfferListResult;

public class OfferListEvent extends ResultEvent {

    private final OfferListResult result;

    public OfferListEvent(long timestamp, int statusCode, OfferListResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
