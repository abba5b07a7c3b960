/*
 * Holds a list of friends, a meta object with a total count, and user metadata. Only the count
 * from meta is parcelled; on read, a fresh Meta is built and its count restored. Equality and
 * hashing are reflective, and the nested Meta also compares reflectively. Two responses therefore
 * match only when their friends, counts and user metadata all match.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class FriendsResponse implements Parcelable, UserMetaDataResponse {
    public static final Creator<FriendsResponse> CREATOR = new Creator<FriendsResponse>() {
        @Override
        public FriendsResponse createFromParcel(Parcel in) {
            return new FriendsResponse(in);
        }

        @Override
        public FriendsResponse[] newArray(int size) {
            return new FriendsResponse[size];
        }
    };
    public List<Friend> friends;
    public Meta meta;
    public UserMetaData userMetaData;

    @Override
    public UserMetaData getUserMetaData() {
        return userMetaData;
    }

    @Override
    public String toString() {
        final ToStringBuilder builder = new ToStringBuilder(this, ToStringStyle.MULTI_LINE_STYLE);
        // The count is always appended, while the friends size is appended only when the list is
        // present.
        builder.append("count", meta.count);
        if (friends != null) {
            builder.append("friendsCount", friends.size());
        }
        return builder.toString();
    }

    public int getCount() {
        return meta.count;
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
        dest.writeTypedList(friends);
        // Meta is flattened to its single int here and rebuilt in the constructor below, so Meta
        // itself does not need to be Parcelable.
        dest.writeInt(meta.count);
        dest.writeParcelable(userMetaData, flags);
    }

    private FriendsResponse(Parcel in) {
        friends = in.createTypedArrayList(Friend.CREATOR);
        meta = new Meta();
        meta.count = in.readInt();
        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
    }

    /**
     * It holds one package-visible count and is compared by value, so reflective equality of the
     * outer response compares counts rather than Meta identities.
     */
    private static class Meta {
        int count;

        @Override
        public boolean equals(final Object obj) {
            return EqualsBuilder.reflectionEquals(this, obj);
        }

        @Override
        public int hashCode() {
            return HashCodeBuilder.reflectionHashCode(this);
        }
    }
}
