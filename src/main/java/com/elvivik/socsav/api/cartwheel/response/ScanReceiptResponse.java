/*
 * Holds the message and header of a receipt-scan reply and moves them through a Parcel, message
 * first, then header.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

public class ScanReceiptResponse implements Parcelable {

    public final String message;
    public final String header;

    /**
     * Parcel uses this CREATOR to rebuild the reply through the Parcel constructor.
     */
    public static final Parcelable.Creator<ScanReceiptResponse> CREATOR =
            new Parcelable.Creator<ScanReceiptResponse>() {
                public ScanReceiptResponse createFromParcel(final Parcel in) {
                    return new ScanReceiptResponse(in);
                }

                public ScanReceiptResponse[] newArray(final int size) {
                    return new ScanReceiptResponse[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(message);
        dest.writeString(header);
    }

    /**
     * Reads in the order writeToParcel writes; swapping the two reads would swap message and
     * header.
     */
    public ScanReceiptResponse(final Parcel in) {
        this.message = in.readString();
        this.header = in.readString();
    }
}
