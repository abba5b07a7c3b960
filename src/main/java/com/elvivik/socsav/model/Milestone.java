/*
 * Immutable milestone record with title, image, message, accomplished flag, badge id and a spot
 * increment count. The only constructor is private and reads from a Parcel in the same order
 * writeToParcel writes the fields, and Model keys these records by badgeId. Equality and hashing
 * are computed by reflection over all fields.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Milestone implements Parcelable {

    public final String title;

    public final ImageRequest imageRequest;

    public final String message;

    public final boolean accomplished;

    public final String badgeId;

    public final int spotIncrementCount;

    @Override
    public boolean equals(Object o) {
        // imageRequest is compared with ImageRequest's equals, which it inherits from Object, so
        // two milestones match only when they share the same ImageRequest instance or both have
        // null.
        return EqualsBuilder.reflectionEquals(this, o);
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeParcelable(this.imageRequest, flags);
        dest.writeString(this.message);
        dest.writeByte(accomplished ? (byte) 1 : (byte) 0);
        dest.writeString(this.badgeId);
        dest.writeInt(this.spotIncrementCount);
    }

    public static final Parcelable.Creator<Milestone> CREATOR = new Parcelable.Creator<Milestone>() {
        @Override
        public Milestone createFromParcel(Parcel source) {
            return new Milestone(source);
        }

        @Override
        public Milestone[] newArray(int size) {
            return new Milestone[size];
        }
    };

    private Milestone(Parcel in) {
        this.title = in.readString();
        this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        this.message = in.readString();
        this.accomplished = in.readByte() == 1;
        this.badgeId = in.readString();
        this.spotIncrementCount = in.readInt();
    }
}
