/*
 * Represents a friend with a name, image and request links, an id, a savings amount and a rank,
 * carried through a Parcel in a fixed order. Equality, hash codes and toString all come from
 * reflection over the instance fields, so adding a field changes all three. Savings are stored as
 * a nullable Double but exposed and parcelled as a primitive double.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Friend implements Parcelable {
    public static final Creator<Friend> CREATOR = new Creator<Friend>() {
        @Override
        public Friend createFromParcel(Parcel in) {
            return new Friend(in);
        }

        @Override
        public Friend[] newArray(int size) {
            return new Friend[size];
        }
    };

    private final String name;
    private final ImageRequest imageRequest;
    public final HttpRequest friendRequest;
    private String friendId;
    private Double friendSaving;
    private int rank;

    /**
     * Sets only the name and savings; both requests and the id stay null, and rank stays at 0.
     */
    public Friend(final String name, double savings) {
        this.name = name;
        this.friendSaving = savings;
        imageRequest = null;
        friendRequest = null;
        setFriendId(null);
    }

    public String getName() {
        return name;
    }

    public ImageRequest getImageRequest() {
        return imageRequest;
    }

    /**
     * Returns the same object as the public friendRequest field.
     */
    public HttpRequest getPublisherRequest() {
        return friendRequest;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(imageRequest, flags);
        dest.writeParcelable(friendRequest, flags);
        dest.writeString(getFriendId());
        // A null saving is written as NaN through getFriendSavings. After unparcelling, the field
        // holds a boxed NaN instead of null, so reflectionEquals sees the two instances as
        // different.
        dest.writeDouble(getFriendSavings());
        dest.writeInt(getRank());
    }

    private Friend(Parcel in) {
        name = in.readString();
        imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        friendRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        setFriendId(in.readString());
        setFriendSaving(in.readDouble());
        setRank(in.readInt());
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public double getFriendSavings() {
        // Unboxing null would throw, so a missing saving reads as Double.NaN. Callers should test
        // it with Double.isNaN, since NaN compares unequal to itself.
        return friendSaving == null ? Double.NaN : friendSaving;
    }

    public void setFriendSaving(final double friendSaving) {
        this.friendSaving = friendSaving;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}
