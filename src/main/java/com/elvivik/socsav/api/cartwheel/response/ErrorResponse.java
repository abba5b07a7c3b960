/*
 * Holds a server error's code, error name and message, mapped by SerializedName to the JSON keys
 * ErrorCode, Error and ErrorMsg. Commons Lang reflection supplies toString, equals and hashCode.
 * The Parcel methods write and read the three strings in one fixed order.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ErrorResponse implements Parcelable {

    @SerializedName("ErrorCode")
    public final String errorCode;

    @SerializedName("Error")
    public final String error;

    @SerializedName("ErrorMsg")
    public final String errorMessage;

    @Override
    public String toString() {
        // The multi-line style prints the class name and each field on its own line.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object o) {
        // Two responses are equal when every non-static, non-transient field matches.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        // Reflects over the same fields as equals, so equal objects get equal hash codes.
        return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this);
    }

    public static final Parcelable.Creator<ErrorResponse> CREATOR =
            new Parcelable.Creator<ErrorResponse>() {
                public ErrorResponse createFromParcel(final Parcel in) {
                    return new ErrorResponse(in);
                }
                public ErrorResponse[] newArray(final int size) {
                    return new ErrorResponse[size];
                }
            };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(errorCode);
        dest.writeString(error);
        dest.writeString(errorMessage);
    }

    /**
     * Reads code, error, then message, the order writeToParcel writes them. Changing one order
     * without the other would swap field values.
     */
    public ErrorResponse(final Parcel in) {
        this.errorCode = in.readString();
        this.error = in.readString();
        this.errorMessage = in.readString();
    }

    public ErrorResponse(final String errorCode, final String error, final String errorMessage) {
        this.errorCode = errorCode;
        this.error = error;
        this.errorMessage = errorMessage;
    }
}
