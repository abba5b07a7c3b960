/*
 * Parcelable holder for a news publisher's name, kind, image request and publisher request, so it
 * can be passed between Android components. writeToParcel and the Parcel constructor must keep the
 * same field order: name, type ordinal, image request, publisher request.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsPublisher implements Parcelable {

	public String name;
	public PublisherType type;

	public ImageRequest imageRequest;
	public HttpRequest publisherRequest;

	/**
	 * Only the ordinal is parceled, so reordering or inserting constants changes what an existing
	 * parcel decodes to.
	 */
	public enum PublisherType {
		friend,
		cartwheel
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.name);
		// -1 marks a null type, and the constructor maps it back to null instead of indexing
		// values().
		dest.writeInt(this.type == null ? -1 : this.type.ordinal());
		dest.writeParcelable(this.imageRequest, flags);
		dest.writeParcelable(this.publisherRequest, flags);
	}

	protected NewsPublisher(Parcel in) {
		this.name = in.readString();
		int tmpType = in.readInt();
		this.type = tmpType == -1 ? null : PublisherType.values()[tmpType];
		this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
		this.publisherRequest = in.readParcelable(HttpRequest.class.getClassLoader());
	}

	public static final Creator<NewsPublisher> CREATOR = new Creator<NewsPublisher>() {
		@Override
		public NewsPublisher createFromParcel(Parcel source) {
			return new NewsPublisher(source);
		}

		@Override
		public NewsPublisher[] newArray(int size) {
			return new NewsPublisher[size];
		}
	};
}
