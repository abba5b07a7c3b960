/*
 * Holds a name and a description and carries both through an Android Parcel.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The headline of an order history item: a name and a description.
 */
public class Title implements Parcelable {

    public String name;
    public String description;

    public Title() {
    }

    protected Title(Parcel in) {
        // Fields are read in the order writeToParcel writes them: name, then description. Changing
        // one order without the other swaps the fields.
        this.name = in.readString();
        this.description = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
    }

    /**
     * Android requires this static CREATOR to rebuild a Title and its arrays from a parcel.
     */
    public static final Creator<Title> CREATOR = new Creator<Title>() {
        @Override
        public Title createFromParcel(Parcel source) {
            return new Title(source);
        }

        @Override
        public Title[] newArray(int size) {
            return new Title[size];
        }
    };
}
