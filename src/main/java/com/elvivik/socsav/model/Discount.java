/*
 * Holds a discount's type, numeric value and channel, and carries them through a Parcel as string,
 * double, string in that fixed order, which the protected constructor must read back the same way.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Discount implements Parcelable {
    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(final Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(final int size) {
            return new Discount[size];
        }
    };
    public String type;
    public double value;
    public String channel;

    public Discount() {
    }

    protected Discount(final Parcel in) {
        type = in.readString();
        // readDouble must sit between the two string reads to mirror writeToParcel.
        value = in.readDouble();
        channel = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(type);
        dest.writeDouble(value);
        dest.writeString(channel);
    }
}
