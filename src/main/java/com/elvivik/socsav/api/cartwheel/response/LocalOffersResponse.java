/*
 * Bundles a list of offers with the user's metadata and paging meta, exposing the metadata through
 * UserMetaDataResponse. writeToParcel writes offers, metadata and meta in that order, and the
 * private Parcel constructor reads them back in the same order. LocalOffersMeta reuses
 * PaginationMeta's parcel handling and has its own CREATOR, so readParcelable rebuilds it as this
 * subtype.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.PaginationMeta;
import com.elvivik.socsav.model.UserMetaData;

import java.util.ArrayList;
import java.util.List;

/**
 * Response holding local offers together with the user's metadata and paging info.
 *
 */
public class LocalOffersResponse implements Parcelable, UserMetaDataResponse {

    public List<Offer> offers;
    public UserMetaData userMetaData;
    public LocalOffersMeta meta;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    public static final Parcelable.Creator<LocalOffersResponse> CREATOR =
            new Parcelable.Creator<LocalOffersResponse>() {
                @Override
                public LocalOffersResponse createFromParcel(Parcel source) {
                    return new LocalOffersResponse(source);
                }

                @Override
                public LocalOffersResponse[] newArray(int i) {
                    return new LocalOffersResponse[i];
                }
            };

    public LocalOffersResponse() {
    }

    private LocalOffersResponse(final Parcel in) {
        // readList appends into the list it is given, so the list must exist before the read.
        offers = new ArrayList<>();
        // Offer's class loader lets readList rebuild each element as an Offer.
        in.readList(this.offers, Offer.class.getClassLoader());
        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
        meta = in.readParcelable(LocalOffersMeta.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(offers);
        dest.writeParcelable(userMetaData, flags);
        dest.writeParcelable(meta, flags);
    }

    /**
     * Adds no fields of its own. Its CREATOR rebuilds it through PaginationMeta's Parcel
     * constructor.
     */
    public static class LocalOffersMeta extends PaginationMeta {

        public static final Parcelable.Creator<LocalOffersMeta> CREATOR =
                new Parcelable.Creator<LocalOffersMeta>() {
                    @Override
                    public LocalOffersMeta createFromParcel(Parcel source) {
                        return new LocalOffersMeta(source);
                    }

                    @Override
                    public LocalOffersMeta[] newArray(int size) {
                        return new LocalOffersMeta[size];
                    }
                };

        /**
         * Only delegates to PaginationMeta, so the parcel layout is exactly the parent's.
         */
        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
        }

        /**
         * Private, so only CREATOR builds instances from a Parcel.
         */
        private LocalOffersMeta(final Parcel in) {
            super(in);
        }

    }
}
