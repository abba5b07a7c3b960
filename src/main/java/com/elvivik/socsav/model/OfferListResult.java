/*
 * Parcelable wrapper for a list of offer lists, written as a typed list and rebuilt through
 * OfferList.CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OfferListResult implements Parcelable {
	public static final Creator<OfferListResult> CREATOR = new Creator<OfferListResult>() {
		public OfferListResult createFromParcel(Parcel source) {
			return new OfferListResult(source);
		}

		public OfferListResult[] newArray(int size) {
			return new OfferListResult[size];
		}
	};
	/**
	 * A null list written by writeTypedList reads back as null.
	 */
	public List<OfferList> offerlists = null;

	public OfferListResult() {
	}

	private OfferListResult(Parcel in) {
		this.offerlists = in.createTypedArrayList(OfferList.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeTypedList(offerlists);
	}

}
