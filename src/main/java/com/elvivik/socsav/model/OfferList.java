/*
 * Parcelable offer list whose identity fields (two ids, uuid, name, request) are fixed at
 * construction, plus a mutable image request, column size and optional in-memory bitmap. equals,
 * hashCode and toString reflect over all fields, so two lists with equal ids but different image
 * state are not equal. OfferListDetails extends it and appends its own fields after these in the
 * parcel.
 */
package com.elvivik.socsav.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class OfferList implements Parcelable {
	public final int offerListId;
	public final int analyticsId;
	public final String uuid;
	public final String name;
	public final HttpRequest offerListRequest;
	public ImageRequest imageRequest;
	/**
	 * Not written to the parcel, so a parceled copy has 0 here.
	 */
	public int imageColumnSize;
	private Bitmap image;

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

	public OfferList(int offerListId, int analyticsId, String uuid, String name,
			HttpRequest offerListRequest) {
		this.offerListId = offerListId;
		this.analyticsId = analyticsId;
		this.uuid = uuid;
		this.name = name;
		this.offerListRequest = offerListRequest;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.offerListId);
		dest.writeInt(this.analyticsId);
		dest.writeString(this.uuid);
		dest.writeString(this.name);
		dest.writeParcelable(this.offerListRequest, flags);
		dest.writeParcelable(this.imageRequest, flags);
		// An int flag precedes the bitmap: 0 means none, 1 means the bitmap's own parcel data
		// follows.
		if (this.image == null) {
			dest.writeInt(0);
		}
		else {
			dest.writeInt(1);
			this.image.writeToParcel(dest, flags);
		}
	}

	/**
	 * Protected so a subclass can call it and then read its own fields from where this stops.
	 */
	protected OfferList(Parcel in) {
		this.offerListId = in.readInt();
		this.analyticsId = in.readInt();
		this.uuid = in.readString();
		this.name = in.readString();
		this.offerListRequest = in.readParcelable(HttpRequest.class.getClassLoader());
		this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
		// Any nonzero flag reads a bitmap; otherwise image stays null.
		if (in.readInt() != 0) {
			this.image = Bitmap.CREATOR.createFromParcel(in);
		}
	}

	public static final Creator<OfferList> CREATOR = new Creator<OfferList>() {
		@Override
		public OfferList createFromParcel(Parcel source) {
			return new OfferList(source);
		}

		@Override
		public OfferList[] newArray(int size) {
			return new OfferList[size];
		}
	};

}
