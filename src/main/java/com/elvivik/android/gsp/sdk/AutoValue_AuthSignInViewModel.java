/*
 * Makes the sign-in model parcelable by writing the key and then the two ints, and reading them
 * back in the same order through CREATOR.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_AuthSignInViewModel extends $AutoValue_AuthSignInViewModel {
    public static final Parcelable.Creator<AutoValue_AuthSignInViewModel> CREATOR = new Parcelable.Creator<AutoValue_AuthSignInViewModel>() {
        @Override
        public final AutoValue_AuthSignInViewModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads run key, confirmationRes,
            // iconRes, matching the write order. Reordering either side would swap the two ints
            // without any error.
            return new AutoValue_AuthSignInViewModel(in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public final AutoValue_AuthSignInViewModel[] newArray(int size) {
            return new AutoValue_AuthSignInViewModel[size];
        }
    };

    AutoValue_AuthSignInViewModel(String key, int confirmationRes, int iconRes) {
        super(key, confirmationRes, iconRes);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key());
        dest.writeInt(confirmationRes());
        dest.writeInt(iconRes());
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
