/*
 * Carries the detail view of one friend: request and image links, a name, join and start values, a
 * saved total, counts kept as text, mutual friends, milestones and offers, plus user metadata. The
 * only constructor is the private Parcel one, which assigns every final field. writeToParcel and
 * that constructor follow an order that differs from the field declarations, so a new field must
 * go in at the same position in both. Equality and hashing use reflection over all instance
 * fields.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class FriendDetails implements Parcelable, UserMetaDataResponse {
    public static final Creator<FriendDetails> CREATOR = new Creator<FriendDetails>() {
        @Override
        public FriendDetails createFromParcel(Parcel in) {
            return new FriendDetails(in);
        }

        @Override
        public FriendDetails[] newArray(int size) {
            return new FriendDetails[size];
        }
    };
    public final HttpRequest friendRequest;
    public final ImageRequest imageRequest;
    public final String name;
    public final String joinedDate;
    public final long startedUsing;
    public final String totalSaved;
    public final List<Friend> mutualFriends;
    public final List<Milestone> milestones;
    public final String redeemCount;
    public final String totalFriends;
    public String friendId;
    public List<Offer> offers;
    public UserMetaData userMetaData;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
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

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeParcelable(friendRequest, flags);
        dest.writeString(totalSaved);
        dest.writeParcelable(imageRequest, flags);
        dest.writeTypedList(mutualFriends);
        dest.writeTypedList(offers);
        dest.writeTypedList(milestones);
        dest.writeString(joinedDate);
        dest.writeString(getFriendId());
        dest.writeString(redeemCount);
        dest.writeString(totalFriends);
        // startedUsing is the only long and comes last, so every read before it must consume
        // exactly the same strings, parcelables and lists for this value to line up.
        dest.writeLong(startedUsing);
    }

    private FriendDetails(Parcel in) {
        name = in.readString();
        friendRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        totalSaved = in.readString();
        imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
        // Friend.CREATOR rebuilds each mutual friend with Friend's own parcel layout, so any
        // change to that layout also changes this one.
        mutualFriends = in.createTypedArrayList(Friend.CREATOR);
        offers = in.createTypedArrayList(Offer.CREATOR);
        milestones = in.createTypedArrayList(Milestone.CREATOR);
        joinedDate = in.readString();
        setFriendId(in.readString());
        redeemCount = in.readString();
        totalFriends = in.readString();
        startedUsing = in.readLong();
    }
}
