/*
 * Reports the result of a barcode lookup: the item id, whether an offer exists, the item's offer
 * details and a list of suggested offers. It can be built from the id and flag alone, which leaves
 * the offer fields null, or rebuilt from a Parcel. It compares by reflection across all fields.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BarcodeSearchResponse implements Parcelable {
    public final String itemId;
    public final boolean offerExists;
    public Offer itemDetails;
    public List<Offer> suggestedOffers;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Leaves itemDetails and suggestedOffers null; callers fill them in afterwards.
     */
    public BarcodeSearchResponse(String itemId, boolean offerExists) {
        super();
        this.itemId = itemId;
        this.offerExists = offerExists;
    }

    public BarcodeSearchResponse(Parcel source) {
        super();
        itemId = source.readString();
        // The flag is read as a byte where only 1 means true, matching the 1 or 0 written in
        // writeToParcel.
        offerExists = source.readByte() == 1;
        itemDetails = source.readParcelable(Offer.class.getClassLoader());
        suggestedOffers = source.createTypedArrayList(Offer.CREATOR);
    }

    public static final Creator<BarcodeSearchResponse> CREATOR = new Creator<BarcodeSearchResponse>() {
        @Override
        public BarcodeSearchResponse createFromParcel(final Parcel source) {
            return new BarcodeSearchResponse(source);
        }

        @Override
        public BarcodeSearchResponse[] newArray(final int size) {
            return new BarcodeSearchResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(itemId);
        dest.writeByte((byte) (offerExists ? 1 : 0));
        dest.writeParcelable(itemDetails, flags);
        // Pairs with createTypedArrayList(Offer.CREATOR); a null list reads back as null.
        dest.writeTypedList(suggestedOffers);
    }
}
