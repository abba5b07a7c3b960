/*
 * Wraps a list of expired offers and the user metadata that comes with them. Equality and hashing
 * are computed by reflection over the instance fields. Only the offers list is written to a
 * Parcel.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class ExpiredOffersResult implements Parcelable, UserMetaDataResponse {
    public static final Creator<ExpiredOffersResult> CREATOR = new Creator<ExpiredOffersResult>() {
        @Override
        public ExpiredOffersResult createFromParcel(final Parcel in) {
            return new ExpiredOffersResult(in);
        }

        @Override
        public ExpiredOffersResult[] newArray(final int size) {
            return new ExpiredOffersResult[size];
        }
    };
    public final List<Offer> offers;
    public UserMetaData userMetaData;

    private ExpiredOffersResult(final Parcel in) {
        offers = new ArrayList<>();
        // readList fills the new list using Offer's class loader, matching writeList below, which
        // tags each element with its type instead of relying on a single CREATOR.
        in.readList(offers, Offer.class.getClassLoader());
    }

    public ExpiredOffersResult(final List<Offer> offers) {
        // The given list is stored as is, not copied, so later changes to it show up in this
        // result.
        this.offers = offers;
    }

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public boolean equals(final Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeList(this.offers);
    }

}
