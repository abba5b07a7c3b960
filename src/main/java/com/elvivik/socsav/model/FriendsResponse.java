package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.List;

import org.a.a.a.a.b_2;
import org.a.a.a.a.c_2;
import org.a.a.a.a.f_2;
import org.a.a.a.a.g_2;

/**
 * List of friends with a total count from meta.
 */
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

    /**
     * Needs a non-null meta. The count is always printed; friendsCount is added only when friends
     * is non-null.
     */
    @Override
    public String toString() {
        final f_2 builder = new f_2(this, g_2.b);
        builder.a("count", meta.count);
        if (friends != null) {
            builder.a("friendsCount", friends.size());
        }
        return builder.toString();
    }

    /**
     * Needs a non-null meta.
     */
    public int getCount() {
        return meta.count;
    }

    @Override
    public boolean equals(final Object obj) {
        return b_2.a(this, obj);
    }

    @Override
    public int hashCode() {
        return c_2.a(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Meta is not Parcelable, so only its count is written, between the friends list and
     * userMetaData.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(friends);
        dest.writeInt(meta.count);
        dest.writeParcelable(userMetaData, flags);
    }

    private FriendsResponse(Parcel in) {
        friends = in.createTypedArrayList(Friend.CREATOR);
        // A new Meta is built on read, because only count was written.
        meta = new Meta();
        meta.count = in.readInt();
        userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
    }

    /**
     * Holds only the total count.
     */
    private static class Meta {
        int count;
    }
}
