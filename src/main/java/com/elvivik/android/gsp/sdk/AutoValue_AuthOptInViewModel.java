/*
 * Makes the opt-in model parcelable by writing and reading its single token string, so it can be
 * passed in bundles and intents.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AuthOptInViewModel extends $AutoValue_AuthOptInViewModel {
    public static final Parcelable.Creator<AutoValue_AuthOptInViewModel> CREATOR = new Parcelable.Creator<AutoValue_AuthOptInViewModel>() {
        @Override
        public final AutoValue_AuthOptInViewModel createFromParcel(Parcel in) {
            // This reads back the one string written by writeToParcel. A null read would make the
            // superclass constructor throw NullPointerException.
            return new AutoValue_AuthOptInViewModel(in.readString());
        }

        @Override
        public final AutoValue_AuthOptInViewModel[] newArray(int size) {
            return new AutoValue_AuthOptInViewModel[size];
        }
    };

    AutoValue_AuthOptInViewModel(String bioToken) {
        super(bioToken);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bioToken());
    }

    @Override
    public final int describeContents() {
        // Returning 0 declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
