package com.elvivik.socsav.events.offers;

/**
 * The set of offers the user has added changed. Field-free; receivers read the new state from
 * where they keep it.
 */
public class AddedOffersUpdatedEvent {
}
