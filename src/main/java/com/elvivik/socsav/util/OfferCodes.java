package com.elvivik.socsav.util;

import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferStatus;

/**
 * A class with utility methods used primarily by the UI to determine the appropriate action text for a given offer.
 */
public final class OfferCodes {

    /**
     * @return a code indicating what action text to apply to the button for the specified offer.
     */
    public static int getOfferCode(Offer offer) {
        return computeOfferCode(offer.privateOffer, offer.limitReached, offer.added, offer);
    }

    /**
     * Computes a code which should be used to determine
     * the appropriate action text for a given offer.
     */
    public static int computeOfferCode(boolean isPrivate, boolean limitReached, boolean added, Offer currentOffer) {
        // Order matters: redeemed DMC offers come first, then expiry, unavailability, added, and
        // limit.
        if (currentOffer.isDMCOffer() && currentOffer.label.equalsIgnoreCase("redeemed")) {
            return 333;
        } else if (!currentOffer.offerStatus.equals(OfferStatus.ACTIVE) && currentOffer.isExpired()) {
            return 222;
        } else if (currentOffer.isUnavailable()) {
            // Unavailable offers that were added still get a social code; the others get 111.
            return added ? computeSocialCode(isPrivate, limitReached) : 111;
        } else if (added) {
            return computeSocialCode(isPrivate, limitReached);
        } else if (limitReached) {
            return 99;
        } else {
            // For offers not added and under the limit: 55/77 outside the social experience, 66/88
            // inside it, private first.
            return !Model.getInstance().isSocialExperience() ?
                    (isPrivate ? 55 : 77) : (isPrivate ? 66 : 88);
        }
    }

    private static int computeSocialCode(boolean isPrivate, boolean limitReached) {
        // A reached limit takes precedence over the social-experience check.
        if (limitReached) {
            return 44;
        }
        if (!Model.getInstance().isSocialExperience()) {
            return 33;
        } else {
            return isPrivate ? 11 : 22;
        }
    }
}
