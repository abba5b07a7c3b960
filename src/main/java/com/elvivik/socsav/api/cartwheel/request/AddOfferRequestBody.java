/*
 * Tags an offer with where it was added from. The constructor stores the private flag, then
 * derives source and sourceId from the offer's list type, its page number and the first list it is
 * featured in. When no rule matches, both stay null.
 */
package com.elvivik.socsav.api.cartwheel.request;

import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Request body for adding an offer to a list, either public or private.
 *
 */
public class AddOfferRequestBody {

    String source;
    String sourceId;
    Boolean privateOffer;

    public AddOfferRequestBody(final Offer offer, final  Boolean privateOffer) {
        this.privateOffer = privateOffer;
        populateSource(offer);
    }

    private void populateSource(final Offer offer) {
        // A null list type leaves source and sourceId null. An empty list type still allows the
        // featured branch but not the friend branch.
        if (offer.offerListType != null) {
            final String offerListType = offer.offerListType;
            // Stays empty unless a first featured list exists, so a friend-tagged offer can carry
            // an empty sourceId.
            String listId = "";
            if (offer.details != null && offer.details.featuredIn != null
                    && !offer.details.featuredIn.isEmpty()) {
                final OfferList offerList = offer.details.featuredIn.get(0);
                if (offerList != null) {
                    listId = String.valueOf(offerList.offerListId);
                }
                // page 1 with a list id marks a featured offer
                if (offer.pageName == 1 &&
                        !AlertUtils.isBlank(listId)) {
                    source = SOURCE_FEATURED;
                    sourceId = listId;
                }
            }
            // page 2 marks an offer coming from a friend
            if (!offerListType.isEmpty() && offer.pageName == 2) {
                source = SOURCE_FRIEND;
                sourceId = listId;
            }
        }
    }

    public static final String SOURCE_FEATURED = "Featured";
    public static final String SOURCE_FRIEND = "Friend";

    /**
     * SOURCE retention means the annotation is dropped after compilation and cannot be read at
     * runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Source {}
}
