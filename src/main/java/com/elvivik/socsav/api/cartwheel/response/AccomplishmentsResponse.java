/*
 * Wraps one AccomplishmentsResult so it can cross an Android Parcel. writeToParcel writes it as a
 * nested parcelable. The Parcel constructor, reached through CREATOR, reads it back with that
 * class's loader.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.model.AccomplishmentsResult;

/**
 * Container for our AccomplishmentsResult.
 *
 */
public class AccomplishmentsResponse implements Parcelable {

    public static final Parcelable.Creator<AccomplishmentsResponse> CREATOR =
            new Parcelable.Creator<AccomplishmentsResponse>() {
                @Override
                public AccomplishmentsResponse createFromParcel(Parcel source) {
                    return new AccomplishmentsResponse(source);
                }

                @Override
                public AccomplishmentsResponse[] newArray(int size) {
                    return new AccomplishmentsResponse[size];
                }
            };
    public AccomplishmentsResult accomplishmentsResult;

    /**
     * Leaves accomplishmentsResult null until it is assigned.
     */
    public AccomplishmentsResponse() {
    }

    public AccomplishmentsResponse(final Parcel in) {
        // The result class's loader lets the Parcel find its CREATOR. A null written by
        // writeParcelable reads back as null.
        accomplishmentsResult = in.readParcelable(AccomplishmentsResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(accomplishmentsResult, flags);
    }
}
