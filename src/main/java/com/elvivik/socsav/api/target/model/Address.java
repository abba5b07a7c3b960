/*
 * Holds a store's formatted address and coordinates, filled by Gson and carried between screens as
 * a Parcelable. writeToParcel and the private Parcel constructor must use one order: text, then
 * latitude, then longitude.
 */
package com.elvivik.socsav.api.target.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store's address. In the database it is kept as one Gson column (CartwheelDatabaseHelper).
 */
public final class Address implements Parcelable {
    public String formattedAddress;
    public double latitude;
    public double longitude;

    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        public Address createFromParcel(final Parcel in) {
            return new Address(in);
        }

        public Address[] newArray(final int size) {
            return new Address[size];
        }
    };

    public Address() {
    }

    /**
     * Reads fields in the order writeToParcel wrote them; changing one order without the other
     * puts values into the wrong fields.
     */
    private Address(final Parcel in) {
        formattedAddress = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(formattedAddress);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }
}
