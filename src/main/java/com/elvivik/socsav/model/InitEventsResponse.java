/*
 * Carries a token-updated flag, a token string and an app configuration across Android parcels,
 * writing them in that order with the flag as one byte.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class InitEventsResponse implements Parcelable {

    public final boolean isTokenUpdated;

    /**
     * Gson maps the JSON key access_token onto refreshedToken.
     */
    @SerializedName("access_token")
    public final String refreshedToken;
    public AppConfiguration appConfiguration;

    public InitEventsResponse(Parcel in) {
        // Reads mirror writeToParcel exactly; a byte of 1 means true and any other value false.
        isTokenUpdated = in.readByte() == 1;
        refreshedToken = in.readString();
        // AppConfiguration's class loader lets the parcel locate its creator.
        appConfiguration = in.readParcelable(AppConfiguration.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isTokenUpdated ? 1 : 0));
        dest.writeString(refreshedToken);
        dest.writeParcelable(appConfiguration, flags);
    }

    public static final Creator<InitEventsResponse> CREATOR = new Creator<InitEventsResponse>() {
        @Override
        public InitEventsResponse createFromParcel(Parcel source) {
            return new InitEventsResponse(source);
        }

        @Override
        public InitEventsResponse[] newArray(int size) {
            return new InitEventsResponse[size];
        }
    };
}
