package com.elvivik.socsav.events.offers;

/**
 * Drops the copy of an offer, by uuid, before its changed copy is posted.
 */
public class OfferRemovedEvent {

    public final String uuid;

    public OfferRemovedEvent(String uuid) {
        this.uuid = uuid;
    }
}
