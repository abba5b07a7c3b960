/*
 * Carries a single Facebook URL string through a Parcel. writeToParcel writes it and the Parcel
 * constructor, called by CREATOR, reads it back.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

public class FacebookInfo implements Parcelable {

    public static final Parcelable.Creator<FacebookInfo> CREATOR =
            new Parcelable.Creator<FacebookInfo>() {
                @Override
                public FacebookInfo createFromParcel(Parcel source) {
                    return new FacebookInfo(source);
                }

                @Override
                public FacebookInfo[] newArray(int size) {
                    return new FacebookInfo[size];
                }
            };
    public String facebookURL;

    /**
     * Leaves facebookURL null until it is set.
     */
    public FacebookInfo() {
    }

    public FacebookInfo(final Parcel in) {
        // A null URL written with writeString reads back as null.
        facebookURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(facebookURL);
    }
}
