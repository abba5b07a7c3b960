/*
 * Holds migration status content: an image URL, header and body copy, a primary action, a second
 * action, close options, an app-store flag and a status string, each mapped from JSON by
 * SerializedName. Commons Lang reflection supplies toString, equals and hashCode, and the Parcel
 * methods move all twelve fields in one fixed order.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class MigrationStatusResponse implements Parcelable {

    @SerializedName("imageUrl")
    public final String imageUrl;

    @SerializedName("headerCopy")
    public final String headerCopy;

    @SerializedName("bodyCopy")
    public final String bodyCopy;

    @SerializedName("actionUrl")
    public final String actionUrl;

    @SerializedName("actionText")
    public final String actionText;

    @SerializedName("secondAction")
    public final boolean isSecondAction;

    @SerializedName("canClose")
    public final boolean isCloseable;

    @SerializedName("closeText")
    public final String closeText;

    @SerializedName("showAppStore")
    public final boolean showAppStore;

    @SerializedName("status")
    public final String status;

    @SerializedName("secondActionText")
    public final String secondActionText;

    @SerializedName("secondActionUrl")
    public final String secondActionUrl;

    @Override
    public String toString() {
        // Prints every field on its own line with the class name, via reflection.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object o) {
        // Compares all non-static, non-transient fields reflectively; hashCode uses the same set,
        // so equal objects hash alike.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Parcel uses this CREATOR to rebuild the object through the Parcel constructor.
     */
    public static final Parcelable.Creator<MigrationStatusResponse> CREATOR = new Parcelable.Creator<MigrationStatusResponse>() {
        public MigrationStatusResponse createFromParcel(final Parcel in) {
            return new MigrationStatusResponse(in);
        }

        public MigrationStatusResponse[] newArray(final int size) {
            return new MigrationStatusResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(imageUrl);
        dest.writeString(headerCopy);
        dest.writeString(bodyCopy);
        dest.writeString(actionUrl);
        dest.writeString(actionText);
        // Each boolean travels as one byte, 1 or 0. The three flags sit sixth, seventh and ninth
        // in the sequence.
        dest.writeByte((byte) (isSecondAction ? 1 : 0));
        dest.writeByte((byte) (isCloseable ? 1 : 0));
        dest.writeString(closeText);
        dest.writeByte((byte) (showAppStore ? 1 : 0));
        dest.writeString(status);
        dest.writeString(secondActionText);
        dest.writeString(secondActionUrl);
    }

    /**
     * Reads in write order. The second action's text and URL come last, after status, not next to
     * isSecondAction, so the positions must match writeToParcel exactly.
     */
    public MigrationStatusResponse(final Parcel in) {
        this.imageUrl = in.readString();
        this.headerCopy = in.readString();
        this.bodyCopy = in.readString();
        this.actionUrl = in.readString();
        this.actionText = in.readString();
        // Only a byte of 1 reads as true.
        this.isSecondAction = in.readByte() == 1;
        this.isCloseable = in.readByte() == 1;
        this.closeText = in.readString();
        this.showAppStore = in.readByte() == 1;
        this.status = in.readString();
        this.secondActionText = in.readString();
        this.secondActionUrl = in.readString();
    }
}
