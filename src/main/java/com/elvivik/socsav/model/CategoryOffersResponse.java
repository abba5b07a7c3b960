/*
 * Holds one page of offers for a category, with pagination metadata that carries the category
 * itself, and the user metadata exposed through UserMetaDataResponse. All three parts travel
 * through an Android Parcel. writeToParcel and the Parcel constructor must keep the same field
 * order. The nested meta class writes its PaginationMeta fields before its category.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.List;

public class CategoryOffersResponse implements Parcelable, UserMetaDataResponse {
    public static final Creator<CategoryOffersResponse> CREATOR = new Creator<CategoryOffersResponse>() {
        @Override
        public CategoryOffersResponse createFromParcel(final Parcel in) {
            return new CategoryOffersResponse(in);
        }

        @Override
        public CategoryOffersResponse[] newArray(final int size) {
            return new CategoryOffersResponse[size];
        }
    };
    public List<Offer> offers;
    public CategoryOffersResponseMeta meta;
    public UserMetaData userMetaData;

    /**
     * Reads offers, then meta, then user metadata, the same order writeToParcel uses.
     */
    public CategoryOffersResponse(final Parcel in) {
        offers = in.createTypedArrayList(Offer.CREATOR);
        meta = in.readParcelable(CategoryOffersResponseMeta.class.getClassLoader());
        // readValue pairs with writeValue below, which writes a type tag before the object, so a
        // null userMetaData comes back as null after the round trip.
        userMetaData = (UserMetaData) in.readValue(UserMetaData.class.getClassLoader());
    }

    public CategoryOffersResponse() {
    }

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(offers);
        dest.writeParcelable(meta, flags);
        dest.writeValue(userMetaData);
    }

    /**
     * Its parcel layout is the parent's fields followed by the category. The super call must stay
     * first in both the constructor and writeToParcel, so that the category is read from the same
     * position it was written to.
     */
    public static class CategoryOffersResponseMeta extends PaginationMeta {
        public static final Creator<CategoryOffersResponseMeta> CREATOR = new Creator<CategoryOffersResponseMeta>() {

            @Override
            public CategoryOffersResponseMeta createFromParcel(final Parcel in) {
                return new CategoryOffersResponseMeta(in);
            }

            @Override
            public CategoryOffersResponseMeta[] newArray(final int size) {
                return new CategoryOffersResponseMeta[size];
            }
        };

        public final Category category;

        private CategoryOffersResponseMeta(final Parcel in) {
            super(in);
            category = in.readParcelable(Category.class.getClassLoader());
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            super.writeToParcel(dest, flags);
            dest.writeParcelable(category, flags);
        }
    }
}
