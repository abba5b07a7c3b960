/*
 * Result event carrying offer list details along with a name and an int quantity, beside the
 * inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.OfferListDetails;

public class OfferListDetailsEvent extends ResultEvent {

    public final String name;
    public final int quantity;
    public final OfferListDetails details;

    public OfferListDetailsEvent(long timestamp, int statusCode, String name, int quantity, OfferListDetails details) {
        super(timestamp, statusCode);
        this.name = name;
        this.quantity = quantity;
        this.details = details;
    }
}
