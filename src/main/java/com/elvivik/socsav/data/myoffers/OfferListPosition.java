package com.elvivik.socsav.data.myoffers;

/**
 * Where the user put an offer in My List: a row of the OfferListPosition table (cupboard entity).
 */
public class OfferListPosition {

    public Long _id;

    /** The offer's uuid. */
    public String offerId;

    public int position;

    public OfferListPosition() {
    }

    public OfferListPosition(String offerId, int position) {
        this.offerId = offerId;
        this.position = position;
    }

    public String getOfferId() {
        return offerId;
    }

    public int getPosition() {
        return position;
    }
}
