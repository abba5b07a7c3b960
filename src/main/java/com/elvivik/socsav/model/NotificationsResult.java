/*
 * Parcelable bundle of a notification list, the request that marks them all read, and user
 * metadata. The writer and the private Parcel constructor share one order: typed list, then
 * request, then metadata written as a generic value.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NotificationsResult implements Parcelable {

	public final List<SocsavNotification> notifications;
	public final HttpRequest markAllReadRequest;
	public UserMetaData userMetaData;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(notifications);
		dest.writeParcelable(this.markAllReadRequest, flags);
		// writeValue tags the value with its type, so a null metadata is accepted here and
		// readValue returns null for it.
		dest.writeValue(this.userMetaData);
	}

	private NotificationsResult(Parcel in) {
		this.notifications = in.createTypedArrayList(SocsavNotification.CREATOR);
		this.markAllReadRequest = in.readParcelable(HttpRequest.class.getClassLoader());
		this.userMetaData = (UserMetaData) in.readValue(UserMetaData.class.getClassLoader());
	}

	public static final Parcelable.Creator<NotificationsResult> CREATOR = new Parcelable.Creator<NotificationsResult>() {
		public NotificationsResult createFromParcel(Parcel source) {
			return new NotificationsResult(source);
		}

		public NotificationsResult[] newArray(int size) {
			return new NotificationsResult[size];
		}
	};
}
