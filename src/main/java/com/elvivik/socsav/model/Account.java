/*
 * Represents a linked account with a type, email, id, logged-in flag and optional remove-account
 * texts, mapped by Gson to JSON names such as accountType, and passed between components as a
 * Parcelable. Equality and hashing treat removeAccount by the two strings it holds rather than by
 * object identity, so a parceled copy stays equal to its source.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Account implements Parcelable {
    @SerializedName("accountType")
    public final String type;
    @SerializedName("accountEmail")
    public final String email;
    public final boolean loggedInUser;
    @SerializedName("accountId")
    public final String id;
    public RemoveAccount removeAccount;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Account)) {
            return false;
        }
        final Account other = (Account) obj;
        // removeAccount is left out of the reflective comparison because RemoveAccount defines no
        // equals of its own. Its title and copy are compared by value instead, and a missing
        // removeAccount counts as two nulls.
        return EqualsBuilder.reflectionEquals(this, other, "removeAccount")
                && new EqualsBuilder().append(removeTitle(), other.removeTitle())
                        .append(removeCopy(), other.removeCopy()).isEquals();
    }

    @Override
    public int hashCode() {
        // Built from the same parts as equals, so equal accounts give equal hashes.
        return new HashCodeBuilder().append(HashCodeBuilder.reflectionHashCode(this, "removeAccount"))
                .append(removeTitle()).append(removeCopy()).toHashCode();
    }

    private String removeTitle() {
        return removeAccount == null ? null : removeAccount.removeTitle;
    }

    private String removeCopy() {
        return removeAccount == null ? null : removeAccount.removeCopy;
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {

        @Override
        public Account createFromParcel(final Parcel source) {
            return new Account(source);
        }

        @Override
        public Account[] newArray(final int size) {
            return new Account[size];
        }
    };

    public class RemoveAccount {
        public String removeTitle;
        public String removeCopy;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(type);
        dest.writeString(email);
        // The boolean travels as one byte, 1 for true and 0 for false; the reader treats only 1 as
        // true.
        dest.writeByte((byte) (loggedInUser ? 1 : 0));
        dest.writeString(id);

        if (removeAccount != null) {
            dest.writeString(removeAccount.removeTitle);
            dest.writeString(removeAccount.removeCopy);
        } else {
            dest.writeString(null);
            dest.writeString(null);
        }
    }

    public Account(Parcel parcel) {
        type = parcel.readString();
        email = parcel.readString();
        loggedInUser = parcel.readByte() == 1;
        id = parcel.readString();

        // A RemoveAccount is always created, even when two null strings were written for a missing
        // one. For example, an account parceled with removeAccount null reads back with both texts
        // null and still equals the original.
        removeAccount  = new RemoveAccount();
        removeAccount.removeTitle = parcel.readString();
        removeAccount.removeCopy = parcel.readString();
    }
}
