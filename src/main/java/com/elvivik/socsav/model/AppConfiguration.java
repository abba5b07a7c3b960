/*
 * Wraps the Android version details from an app configuration, with name and code both kept as
 * strings, and carries them through a Parcel as one nested Parcelable.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppConfiguration implements Parcelable {
    public final Configuration android;

    public static final Creator<AppConfiguration> CREATOR = new Creator<AppConfiguration>() {
        @Override
        public AppConfiguration createFromParcel(final Parcel source) {
            return new AppConfiguration(source);
        }

        @Override
        public AppConfiguration[] newArray(final int size) {
            return new AppConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Written with writeParcelable, so the reader needs Configuration's class loader; a null
        // configuration is written as null and reads back as null.
        dest.writeParcelable(android, flags);
    }

    private AppConfiguration(final Parcel in) {
        super();
        android = in.readParcelable(Configuration.class.getClassLoader());
    }

    /**
     * Nested Parcelable for one platform's version data; both fields are strings, so versionCode
     * is not parsed into a number here.
     */
    public static class Configuration implements Parcelable {
        public final String versionName;
        public final String versionCode;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // The order here must match the private constructor: versionName first, then
            // versionCode.
            dest.writeString(versionName);
            dest.writeString(versionCode);
        }

        public static final Creator<Configuration> CREATOR = new Creator<Configuration>() {

            @Override
            public Configuration createFromParcel(final Parcel source) {
                return new Configuration(source);
            }

            @Override
            public Configuration[] newArray(final int size) {
                return new Configuration[size];
            }
        };

        private Configuration(final Parcel in) {
            super();
            versionName = in.readString();
            versionCode = in.readString();
        }
    }
}
