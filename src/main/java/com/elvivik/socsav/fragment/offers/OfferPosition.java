package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.model.Offer;

public final class OfferPosition {
    public final Offer offer;
    public final int position;
    public final int sectionIndex;

    /**
     * The constructor takes position before offer, which differs from the field order.
     */
    public OfferPosition(int position, Offer offer, int sectionIndex) {
        this.position = position;
        this.offer = offer;
        this.sectionIndex = sectionIndex;
    }
}
