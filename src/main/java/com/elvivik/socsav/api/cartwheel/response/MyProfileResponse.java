/*
 * Wraps a UserStatus so it can cross a Parcel as a nested parcelable. CREATOR and the Parcel
 * constructor read it back with UserStatus's class loader.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.model.UserStatus;

public class MyProfileResponse implements Parcelable {

    public static final Parcelable.Creator<MyProfileResponse> CREATOR =
            new Parcelable.Creator<MyProfileResponse>() {
                public MyProfileResponse createFromParcel(final Parcel in) {
                    return new MyProfileResponse(in);
                }

                public MyProfileResponse[] newArray(final int size) {
                    return new MyProfileResponse[size];
                }
            };

    public UserStatus userStatus;

    /**
     * Leaves userStatus null until it is assigned.
     */
    public MyProfileResponse() {
    }

    public MyProfileResponse(final Parcel in) {
        // A null written by writeParcelable reads back as null here.
        userStatus = in.readParcelable(UserStatus.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(userStatus, flags);
    }

}
