package com.elvivik.socsav.api.cartwheel.response;

import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.UserMetaData;

/**
 * The offer as it is after being added, with the user's counts after the add.
 */
public class AddOfferResponse implements UserMetaDataResponse {
    public Offer updatedObject;
    public UserMetaData userMetaData;

    public Offer getUpdatedOffer() {
        return updatedObject;
    }

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }
}
