package com.elvivik.socsav.wrappers;

import com.elvivik.socsav.model.OfferList;

/**
 * A featured collection the user tapped.
 */
public class CollectionClickedEvent {

    public final OfferList offerList;

    public CollectionClickedEvent(OfferList offerList) {
        this.offerList = offerList;
    }
}
