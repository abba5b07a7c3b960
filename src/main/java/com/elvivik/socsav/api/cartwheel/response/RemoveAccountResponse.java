/*
 * Reuses UserStatus as is, adding only a CREATOR so a Parcel rebuilds the object as
 * RemoveAccountResponse.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.model.UserStatus;

public class RemoveAccountResponse extends UserStatus {

    public static final Parcelable.Creator<RemoveAccountResponse> CREATOR =
            new Parcelable.Creator<RemoveAccountResponse>() {
                public RemoveAccountResponse createFromParcel(final Parcel in) {
                    return new RemoveAccountResponse(in);
                }

                public RemoveAccountResponse[] newArray(final int size) {
                    return new RemoveAccountResponse[size];
                }
            };

    /**
     * Reads exactly what UserStatus's Parcel constructor reads, since this class adds no field of
     * its own.
     */
    public RemoveAccountResponse(final Parcel in) {
        super(in);
    }
}
