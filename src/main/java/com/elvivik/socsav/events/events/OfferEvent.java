/*
 * Result event that adds one offer to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.Offer;

public class OfferEvent extends ResultEvent {

    public final Offer offer;

    public OfferEvent(long timestamp, int statusCode, Offer offer) {
        super(timestamp, statusCode);
        this.offer = offer;
    }
}
