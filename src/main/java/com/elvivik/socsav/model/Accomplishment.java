/*
 * Holds an accomplishment's title, message, milestone and comment request, and moves them between
 * components as a Parcelable.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class Accomplishment implements Parcelable {
    public final String title;
    public final String message;
    public final Milestone milestone;
    public final HttpRequest commentRequest;

    @Override
    public boolean equals(final Object obj) {
        // Equality and hash are both computed by reflection over all four fields, so two instances
        // match only when every field matches under its own equals.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public static final Creator<Accomplishment> CREATOR = new Creator<Accomplishment>() {
        @Override
        public Accomplishment createFromParcel(final Parcel source) {
            return new Accomplishment(source);
        }

        @Override
        public Accomplishment[] newArray(final int size) {
            return new Accomplishment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // The write order must match the private Parcel constructor exactly: two strings, then
        // milestone, then the comment request. Reordering either side would shift every later
        // read.
        dest.writeString(title);
        dest.writeString(message);
        dest.writeParcelable(milestone, flags);
        dest.writeParcelable(commentRequest, flags);
    }

    private Accomplishment(final Parcel source) {
        super();
        title = source.readString();
        message = source.readString();
        // Each nested object is read with its own class loader.
        milestone = source.readParcelable(Milestone.class.getClassLoader());
        commentRequest = source.readParcelable(HttpRequest.class.getClassLoader());

    }
}
