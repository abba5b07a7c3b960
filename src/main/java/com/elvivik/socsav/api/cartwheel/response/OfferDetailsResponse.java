/*
 * Extends Offer with the user's metadata, exposed through UserMetaDataResponse, and appends that
 * metadata after the Offer's own parcel data.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.UserMetaData;

public class OfferDetailsResponse extends Offer implements UserMetaDataResponse {

    /**
     * Has its own CREATOR, so unparceling yields this subtype rather than a plain Offer.
     */
    public static final Parcelable.Creator<OfferDetailsResponse> CREATOR =
            new Parcelable.Creator<OfferDetailsResponse>() {
                public OfferDetailsResponse createFromParcel(final Parcel in) {
                    return new OfferDetailsResponse(in);
                }

                public OfferDetailsResponse[] newArray(final int size) {
                    return new OfferDetailsResponse[size];
                }
            };

    public UserMetaData userMetaData;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    /**
     * Reads what the Offer parcel constructor reads, then the user metadata.
     */
    public OfferDetailsResponse(final Parcel in) {
        super(in);
        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Parent data must be written first, because the Parcel constructor calls super(in) before
        // it reads userMetaData.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(userMetaData, flags);
    }

}
