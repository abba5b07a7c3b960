/*
 * Carries an app status summary made of a total-saved text, a welcome title and detail, and user
 * metadata, with a multi-line reflective toString and a Parcel round trip.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ApplicationStatus implements Parcelable {
    public final String totalSaved;
    public final String welcomeTitle;
    public final String welcomeDetail;
    public UserMetaData userMetaData;

    @Override
    public String toString() {
        // Lists every field with its value, one per line.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public static Parcelable.Creator<ApplicationStatus> CREATOR = new Parcelable.Creator<ApplicationStatus>() {
        @Override
        public ApplicationStatus createFromParcel(Parcel source) {
            return new ApplicationStatus(source);
        }

        @Override
        public ApplicationStatus[] newArray(int size) {
            return new ApplicationStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings go first and the metadata last; the private constructor reads them
        // back in this order, using UserMetaData's class loader for the nested object.
        dest.writeString(totalSaved);
        dest.writeString(welcomeTitle);
        dest.writeString(welcomeDetail);
        dest.writeParcelable(userMetaData, flags);
    }

    private ApplicationStatus(Parcel source) {
        super();
        totalSaved = source.readString();
        welcomeTitle = source.readString();
        welcomeDetail = source.readString();
        userMetaData = source.readParcelable(UserMetaData.class.getClassLoader());
    }
}
