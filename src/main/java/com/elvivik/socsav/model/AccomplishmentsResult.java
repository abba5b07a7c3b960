/*
 * Carries a list of accomplishments together with user metadata and a Meta block holding a
 * timestamp and a time text, and exposes the metadata through the UserMetaDataResponse interface.
 * It and its Meta class round-trip through a Parcel, with each writer and its reading constructor
 * keeping the same field order.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.Date;
import java.util.List;

public class AccomplishmentsResult implements Parcelable, UserMetaDataResponse {
    public List<Accomplishment> accomplishments = null;
    public UserMetaData userMetaData;
    public Meta meta;

    public static final Creator<AccomplishmentsResult> CREATOR = new Creator<AccomplishmentsResult>() {
        @Override
        public AccomplishmentsResult createFromParcel(final Parcel source) {
            return new AccomplishmentsResult(source);
        }

        @Override
        public AccomplishmentsResult[] newArray(final int size) {
            return new AccomplishmentsResult[size];
        }
    };

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Pairs with createTypedArrayList(Accomplishment.CREATOR) in the constructor; a null list
        // is written so that it reads back as null.
        dest.writeTypedList(accomplishments);
        dest.writeParcelable(userMetaData, flags);
        dest.writeParcelable(meta, flags);
    }

    private AccomplishmentsResult(Parcel source) {
        super();
        accomplishments = source.createTypedArrayList(Accomplishment.CREATOR);
        userMetaData = source.readParcelable(UserMetaData.class.getClassLoader());
        meta = source.readParcelable(Meta.class.getClassLoader());
    }

    public static class Meta implements Parcelable {

        public Date timestamp;
        public String accomplishmentTime;

        public static final Creator<Meta> CREATOR = new Creator<Meta>() {
            @Override
            public Meta createFromParcel(final Parcel source) {
                return new Meta(source);
            }

            @Override
            public Meta[] newArray(final int size) {
                return new Meta[size];
            }
        };
        public Meta() {
            super();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // The timestamp is stored as epoch milliseconds, so it must be set before parceling.
            // The reader rebuilds a new Date for the same instant; for example, 0 reads back as
            // the epoch start.
            dest.writeLong(this.timestamp.getTime());
            dest.writeString(this.accomplishmentTime);
        }

        /**
         * Reads in write order: the long for the timestamp first, then the time string.
         */
        public Meta(Parcel source) {
            this.timestamp = new Date(source.readLong());
            this.accomplishmentTime = source.readString();
        }
    }
}
