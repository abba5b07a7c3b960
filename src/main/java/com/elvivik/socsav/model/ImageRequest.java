/*
 * Parcelable holder for one image URL; writeToParcel and the Parcel constructor handle only url,
 * so the parcel carries that single string.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageRequest implements Parcelable {

    public String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public static final Creator<ImageRequest> CREATOR = new Creator<ImageRequest>() {
        @Override
        public ImageRequest createFromParcel(Parcel source) {
            return new ImageRequest(source);
        }

        @Override
        public ImageRequest[] newArray(int size) {
            return new ImageRequest[size];
        }
    };

    /**
     * Leaves url null until it is assigned.
     */
    public ImageRequest() {
    }

    protected ImageRequest(Parcel in) {
        this.url = in.readString();
    }
}
