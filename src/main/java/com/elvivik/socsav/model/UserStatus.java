/*
 * Holds a user's account summary (slot counts, savings, identity, merge and rewards flags, linked
 * accounts and HTTP request descriptors) and carries it between Android components as a Parcel. A
 * Parcel carries no field names, so the Parcel constructor and writeToParcel must handle the
 * fields in the same sequence and with the same types. CREATOR joins the two for the platform.
 * equals, hashCode and toString all work by reflection over the fields, so any field added to the
 * class is included in them automatically. The nested Actions type parcels a single HttpRequest in
 * the same way.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserStatus implements Parcelable {
    /**
     * The number of total filled slots for the user
     */
    public int totalFilledSlots;

    /**
     * The number of slots earned for the user
     */
    public int totalEarnedSlots;

    /**
     * The maximum number of slots the user can hold.
     */
    public int totalMaximumSlots;

    /**
     * The total amount saved by the user as a string. may be formatted.
     */
    public String totalSaved;

    /**
     * The date the user was created
     */
    public String userSince;

    /**
     * The barcode id for the user.
     */
    public String barcodeId;

    /**
     * The display name for the user.
     */
    public String displayName;

    /**
     * The number of redeemed deals for the user as a formatted string
     */
    public String redeemCount;

    /**
     * The total number of friends for the user
     */
    public String totalFriends;

    /**
     * The user's first name
     */
    public String firstName;

    /**
     * The user's last name
     */
    public String lastName;

    /**
     * the socialMergeType for the user
     */
    public boolean socialMergeType;

    /**
     * The socialMergeId of the user
     */
    public String socialMergeId;
    /**
     * The mergeEligibleAccounts list
     */
    public List<Account> mergeEligibleAccounts;

    /**
     * Parcelled with writeTypedList, so a null list comes back null and an empty list comes back
     * empty.
     */
    public List<Account> activeAccounts;

    /**
     * preferredEmail and preferredStoreId have getters only; in the shown code they are filled
     * only by the Parcel constructor.
     */
    private String preferredEmail;
    private String preferredStoreId;

    /**
     * Whether the user is eligible for merging
     */
    public boolean mergeEligible;

    public Actions actions;
    /**
     * inAppNotificationsEnabled has no accessor and is reached only through parcelling and the
     * reflection-based equals, hashCode and toString.
     */
    private boolean privateTotalSavings;
    private boolean inAppNotificationsEnabled;

    public double userSaving;

    public long userStartDate;

    public boolean rewardsEligible;
    public boolean rewardsEnrolled;
    public boolean wifiBadgeEarned;

    /**
     * Written first, before any count, so it must also be read first; a null value round-trips as
     * null through writeParcelable and readParcelable.
     */
    public HttpRequest urlRequest;

    /**
     * Whether the user allows private adding.
     */
    public boolean allowPrivateAdding;

    /**
     * Leaves every field at its Java default (0, false or null), so callers can fill the public
     * fields directly.
     */
    public UserStatus() {
    }

    @Override
    public String toString() {
        // MULTI_LINE_STYLE prints each field, private ones included, on its own line; nested lists
        // and objects appear through their own toString.
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    public boolean isPrivateTotalSavings() {
        return privateTotalSavings;
    }

    public void setPrivateTotalSavings(boolean privateTotalSavings) {
        this.privateTotalSavings = privateTotalSavings;
    }

    public String getPreferredEmail() {
        return preferredEmail;
    }

    public String getPreferredStoreId() {
        return preferredStoreId;
    }

    @Override
    public boolean equals(Object o) {
        // Equal only when every non-static, non-transient field matches by equals; two statuses
        // whose activeAccounts hold the same Accounts in a different order are not equal, because
        // List.equals compares by position.
        return EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent; changing a
        // public field after the object is used as a HashMap key changes its hash.
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public UserStatus(Parcel in) {
        // Reads mirror writeToParcel field for field; swapping two reads of different widths, such
        // as an int and a String, misaligns every read after them.
        urlRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        totalFilledSlots = in.readInt();
        totalEarnedSlots = in.readInt();
        totalMaximumSlots = in.readInt();
        totalSaved = in.readString();
        userSince = in.readString();
        barcodeId = in.readString();
        displayName = in.readString();
        redeemCount = in.readString();
        totalFriends = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        socialMergeId = in.readString();
        actions = in.readParcelable(Actions.class.getClassLoader());
        // Booleans travel as single bytes: 1 reads as true, and any other value, 0 included, reads
        // as false.
        inAppNotificationsEnabled = in.readByte() == 1;
        privateTotalSavings = in.readByte() == 1;
        allowPrivateAdding = in.readByte() == 1;
        userSaving = in.readDouble();
        mergeEligible = in.readByte() == 1;
        socialMergeType = in.readByte() == 1;
        // Account.CREATOR rebuilds each element of the list.
        mergeEligibleAccounts = in.createTypedArrayList(Account.CREATOR);
        activeAccounts = in.createTypedArrayList(Account.CREATOR);
        preferredEmail = in.readString();
        preferredStoreId = in.readString();
        userStartDate = in.readLong();
        rewardsEligible = in.readByte() == 1;
        rewardsEnrolled = in.readByte() == 1;
        wifiBadgeEarned = in.readByte() == 1;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on to the nested Parcelables so they are written in the same context.
        dest.writeParcelable(urlRequest, flags);
        dest.writeInt(totalFilledSlots);
        dest.writeInt(totalEarnedSlots);
        dest.writeInt(totalMaximumSlots);
        dest.writeString(totalSaved);
        dest.writeString(userSince);
        dest.writeString(barcodeId);
        dest.writeString(displayName);
        dest.writeString(redeemCount);
        dest.writeString(totalFriends);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(socialMergeId);
        dest.writeParcelable(actions, flags);
        // Each boolean is packed into one byte, 1 or 0, matching the == 1 checks in the Parcel
        // constructor.
        dest.writeByte((byte) (inAppNotificationsEnabled ? 1 : 0));
        dest.writeByte((byte) (privateTotalSavings ? 1 : 0));
        dest.writeByte((byte) (allowPrivateAdding ? 1 : 0));
        dest.writeDouble(userSaving);
        dest.writeByte((byte) (mergeEligible ? 1 : 0));
        dest.writeByte((byte) (socialMergeType ? 1 : 0));
        dest.writeTypedList(mergeEligibleAccounts);
        dest.writeTypedList(activeAccounts);
        dest.writeString(preferredEmail);
        dest.writeString(preferredStoreId);
        dest.writeLong(userStartDate);
        dest.writeByte((byte) (rewardsEligible ? 1 : 0));
        dest.writeByte((byte) (rewardsEnrolled ? 1 : 0));
        dest.writeByte((byte) (wifiBadgeEarned ? 1 : 0));
    }

    /**
     * The platform calls createFromParcel to rebuild an instance and newArray to make arrays of
     * them; newArray(3) returns an array of three nulls.
     */
    public static final Creator<UserStatus> CREATOR = new Creator<UserStatus>() {
        @Override
        public UserStatus createFromParcel(Parcel in) {
            return new UserStatus(in);
        }

        @Override
        public UserStatus[] newArray(int size) {
            return new UserStatus[size];
        }
    };

    /**
     * Wraps one HttpRequest, update, parcelled through writeParcelable and readParcelable; its
     * only constructor reads from a Parcel.
     */
    public static class Actions implements Parcelable {
        public Actions(Parcel in) {
            // readParcelable uses the supplied class loader to find HttpRequest's CREATOR.
            update = in.readParcelable(HttpRequest.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(update, flags);
        }

        public static final Creator<Actions> CREATOR = new Creator<Actions>() {
            @Override
            public Actions createFromParcel(Parcel in) {
                return new Actions(in);
            }

            @Override
            public Actions[] newArray(int size) {
                return new Actions[size];
            }
        };

        public HttpRequest update;
    }
}
