package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.model.Offer;

public interface OfferActionListener {
    /**
     * Paired callbacks for saving and unsaving an offer. Each one carries the offer and its
     * position.
     */
    void onOfferSaved(Offer offer, int position);

    void onOfferUnsaved(Offer offer, int position);
}
