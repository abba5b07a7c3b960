/*
 * Parcelable category with a name, the request that loads it, and an optional parent that links it
 * toward a root. The parent is parceled recursively, so the whole ancestor chain travels with a
 * category. toString dumps every field by reflection, the parent chain included.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OfferCategory implements Parcelable {

	public String name;
	public HttpRequest categoryRequest;

	public OfferCategory parentCategory;

	public OfferCategory() {
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
	}

	public OfferCategory(Parcel in) {
		this.name = in.readString();
		this.categoryRequest = in.readParcelable(HttpRequest.class.getClassLoader());
		// The nested parent is read through the same class; a null parent written by
		// writeParcelable reads back as null and ends the chain.
		this.parentCategory = in.readParcelable(OfferCategory.class.getClassLoader());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		dest.writeParcelable(this.categoryRequest, flags);
		dest.writeParcelable(this.parentCategory, flags);
	}

	public static final Parcelable.Creator<OfferCategory> CREATOR = new Parcelable.Creator<OfferCategory>() {
		public OfferCategory createFromParcel(Parcel source) {
			return new OfferCategory(source);
		}

		public OfferCategory[] newArray(int size) {
			return new OfferCategory[size];
		}
	};
}
