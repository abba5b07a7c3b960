/*
 * Result event pairing an offer with user metadata, both public final fields, beside the inherited
 * timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.UserMetaData;

public class OfferMetaDataEvent extends ResultEvent {

    public final Offer offer;
    public final UserMetaData userMetaData;

    public OfferMetaDataEvent(long timestamp, int statusCode, Offer offer, UserMetaData userMetaData) {
        super(timestamp, statusCode);
        this.offer = offer;
        this.userMetaData = userMetaData;
    }
}
