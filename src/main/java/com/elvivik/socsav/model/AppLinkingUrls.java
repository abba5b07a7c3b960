/*
 * Holds three related URLs, a general one, a web one and an app one, as mutable strings that
 * travel through a Parcel.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppLinkingUrls implements Parcelable {
    public String url;
    public String webUrl;
    public String appUrl;

    public AppLinkingUrls() {
        super();
    }

    public static final Creator<AppLinkingUrls> CREATOR = new Creator<AppLinkingUrls>() {
        @Override
        public AppLinkingUrls createFromParcel(final Parcel source) {
            return new AppLinkingUrls(source);
        }

        @Override
        public AppLinkingUrls[] newArray(final int size) {
            return new AppLinkingUrls[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written as three strings in a fixed order, which the protected Parcel constructor reads
        // back the same way; any null stays null.
        dest.writeString(url);
        dest.writeString(webUrl);
        dest.writeString(appUrl);
    }

    protected AppLinkingUrls(Parcel source) {
        super();
        url = source.readString();
        webUrl = source.readString();
        appUrl = source.readString();
    }
}
