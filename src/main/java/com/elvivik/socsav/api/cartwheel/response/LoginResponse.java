/*
 * Holds a login result: access token, user id, first-login and account flags, merge suggestion
 * text, names, email, and a title and body, each mapped to its JSON key by SerializedName. Commons
 * Lang reflection supplies toString, equals and hashCode. writeToParcel and the Parcel constructor
 * move all twelve fields in one fixed order.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class LoginResponse implements Parcelable {

    @SerializedName("access_token")
    public final String accessToken;

    @SerializedName("user_id")
    public final String userID;

    @SerializedName("firstTimeLogin") public final boolean isfirstTimeLogin;

    @SerializedName("mergeSuggestAlertTitle")
    public final String mergeSuggestTitle;

    @SerializedName("mergeSuggestAlertCopy")
    public final String mergeSuggestBody;

    @SerializedName("accountWithEmailExists")
    public final boolean isDuplicateAccount;

    @SerializedName("existingTargetAccount")
    public final boolean isExistingTargetAccount;

    @SerializedName("firstName")
    public final String firstName;

    @SerializedName("lastName")
    public final String lastName;

    @SerializedName("email")
    public final String email;

    @SerializedName("title")
    public final String title;

    @SerializedName("body")
    public final String body;

    @Override
    public String toString() {
        // Prints every field on its own line with the class name, via reflection.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object o) {
        // Compares every non-static, non-transient field reflectively, so responses with the same
        // token but different message text are unequal.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        // Uses the same reflective field set as equals, so equal objects hash alike.
        return org.apache.commons.lang3.builder.HashCodeBuilder.reflectionHashCode(this);
    }

    /**
     * Parcel uses this CREATOR to rebuild a LoginResponse through the Parcel constructor.
     */
    public static final Parcelable.Creator<LoginResponse> CREATOR = new Parcelable.Creator<LoginResponse>() {
        public LoginResponse createFromParcel(final Parcel in) {
            return new LoginResponse(in);
        }

        public LoginResponse[] newArray(final int size) {
            return new LoginResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(accessToken);
        dest.writeString(userID);
        // Each boolean goes over as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isfirstTimeLogin ? 1 : 0));
        dest.writeString(mergeSuggestTitle);
        dest.writeString(mergeSuggestBody);
        dest.writeByte((byte) (isDuplicateAccount ? 1 : 0));
        dest.writeByte((byte) (isExistingTargetAccount ? 1 : 0));
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(email);
        dest.writeString(title);
        dest.writeString(body);
    }

    /**
     * Must read in exactly the write order. The three boolean bytes sit third, sixth and seventh
     * in the sequence, so adding a field to only one method shifts every later read.
     */
    public LoginResponse(final Parcel in) {
        this.accessToken = in.readString();
        this.userID = in.readString();
        // Only a byte of 1 reads as true; any other value gives false.
        this.isfirstTimeLogin = in.readByte() == 1;
        this.mergeSuggestTitle = in.readString();
        this.mergeSuggestBody = in.readString();
        this.isDuplicateAccount = in.readByte() == 1;
        this.isExistingTargetAccount = in.readByte() == 1;
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.title = in.readString();
        this.body = in.readString();
    }
}
