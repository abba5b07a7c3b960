/*
 * Offer detail payload: categories, brands, the lists the offer is featured in, exclusion and
 * description text, an id string and an expiry timestamp. Gson maps the JSON key offerDescription
 * onto description. equals, hashCode and toString work by reflection over every field, so two
 * details are equal only when each field, lists included, is equal. The nested Brands pairs a
 * primary brand with other brands and parcels them the same way.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OfferDetails implements Parcelable {
	public List<OfferCategory> categories;
	public Brands brands;
	public List<OfferList> featuredIn;
	public String exclusion;
	@SerializedName(value = "offerDescription") public String description;
	public String offerId;
	public long expiryDate;

	public OfferDetails() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	@Override
	public boolean equals(Object o) {
		return EqualsBuilder.reflectionEquals(this, o);
	}

	@Override
	public int hashCode() {
		return HashCodeBuilder.reflectionHashCode(this);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.description);
		dest.writeString(this.exclusion);
		dest.writeString(offerId);
		dest.writeParcelable(this.brands, flags);
		// featuredIn goes as a typed list and categories as a generic list, so the reader must use
		// createTypedArrayList for the first and readArrayList for the second, in this order.
		dest.writeTypedList(featuredIn);
		dest.writeList(categories);
		dest.writeLong(expiryDate);
	}

	protected OfferDetails(Parcel in) {
		this.description = in.readString();
		this.exclusion = in.readString();
		offerId = in.readString();
		this.brands = in.readParcelable(Brands.class.getClassLoader());
		this.featuredIn = in.createTypedArrayList(OfferList.CREATOR);
		// readArrayList needs OfferCategory's class loader to rebuild each element from the class
		// name writeList stored with it.
		this.categories = in.readArrayList(OfferCategory.class.getClassLoader());
		// Read last, matching its place in writeToParcel; Offer compares it with Date.getTime, so
		// it holds epoch milliseconds.
		this.expiryDate = in.readLong();
	}

	public static final Creator<OfferDetails> CREATOR = new Creator<OfferDetails>() {
		@Override
		public OfferDetails createFromParcel(Parcel source) {
			return new OfferDetails(source);
		}

		@Override
		public OfferDetails[] newArray(int size) {
			return new OfferDetails[size];
		}
	};

	public static class Brands implements Parcelable {
		public Brand primary;
		public List<Brand> other;

		public Brands() {
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeParcelable(this.primary, flags);
			// Written as a typed list with no per-element class names, so the reader rebuilds each
			// element through Brand.CREATOR.
			dest.writeTypedList(other);
		}

		public Brands(Parcel in) {
			this.primary = in.readParcelable(Brand.class.getClassLoader());
			this.other = in.createTypedArrayList(Brand.CREATOR);
		}

		public static final Parcelable.Creator<Brands> CREATOR = new Parcelable.Creator<Brands>() {
			public Brands createFromParcel(Parcel source) {
				return new Brands(source);
			}

			public Brands[] newArray(int size) {
				return new Brands[size];
			}
		};
	}
}
