/*
 * Offer list extended with a sponsoring brand, its offers, optional social post info and a
 * shareable flag. Parceling runs the OfferList writer first and then appends these four fields,
 * and the Parcel constructor reads them back after super(in) in the same order. Reflection-based
 * equals and hashCode also walk the inherited fields, so every field of both classes counts.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OfferListDetails extends OfferList implements Parcelable {

	public Brand sponsoringBrand;
	public List<Offer> offers;
	public FacebookInfo facebookInfo;
	public boolean shareableCollection;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	public OfferListDetails(int offerListId, int analyticsId, String uuid, String name,
			HttpRequest offerListRequest) {
		super(offerListId, analyticsId, uuid, name, offerListRequest);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeParcelable(this.sponsoringBrand, flags);
		dest.writeTypedList(offers);
		dest.writeParcelable(this.facebookInfo, flags);
		dest.writeByte((byte) (shareableCollection ? 1 : 0));
	}

	public OfferListDetails(Parcel in) {
		// super(in) must run first, because the OfferList fields come first in the parcel.
		super(in);
		this.sponsoringBrand = in.readParcelable(Brand.class.getClassLoader());
		// Offers were written as a typed list, so each is rebuilt through Offer.CREATOR.
		this.offers = in.createTypedArrayList(Offer.CREATOR);
		this.facebookInfo = in.readParcelable(FacebookInfo.class.getClassLoader());
		this.shareableCollection = in.readByte() == 1;
	}

	@Override
	public boolean equals(Object o) {
		return EqualsBuilder.reflectionEquals(this, o);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	public static final Creator<OfferListDetails> CREATOR = new Creator<OfferListDetails>() {
		@Override
		public OfferListDetails createFromParcel(Parcel source) {
			return new OfferListDetails(source);
		}

		@Override
		public OfferListDetails[] newArray(int size) {
			return new OfferListDetails[size];
		}
	};
}
