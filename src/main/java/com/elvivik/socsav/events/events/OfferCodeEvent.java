/*
 * Result event carrying an offer and a code string; the code is taken from the constructor's
 * locator argument.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.Offer;

public class OfferCodeEvent extends ResultEvent {

    public final String code;
    public final Offer offer;

    public OfferCodeEvent(long timestamp, int statusCode, String locator, Offer offer) {
        super(timestamp, statusCode);
        this.code = locator;
        this.offer = offer;
    }
}
