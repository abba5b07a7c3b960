/*
 * Pairs one offer with one boolean flag, both fixed at construction.
 */
package com.elvivik.socsav.events;

import com.elvivik.socsav.model.Offer;

public class OfferWithFlag {

    public final Offer offer;
    public final boolean flag;

    public OfferWithFlag(Offer offer, boolean flag) {
        this.offer = offer;
        this.flag = flag;
    }
}
