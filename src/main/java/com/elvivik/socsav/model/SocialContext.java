/*
 * Describes the social side of an item: a count, a verb string, one Friend, a list of further
 * Friend objects and a fallback image request. getImageRequest chooses which image to use. equals
 * and hashCode compare every field by reflection. The Parcel methods carry the five fields in a
 * fixed order.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SocialContext implements Parcelable {

  public int count;
  public String verb;
  public Friend friend;
  public List<Friend> diggedFriends;
  private ImageRequest imageRequest;

  /**
   * Prefers the friend's image request. Only when there is no friend, or the friend has no image
   * request, is the stored imageRequest returned, and that may itself be null.
   */
  public ImageRequest getImageRequest() {
    return friend != null && friend.getImageRequest() != null
        ? friend.getImageRequest()
        : imageRequest;
  }

  @Override public boolean equals(final Object o) {
    return EqualsBuilder.reflectionEquals(this, o);
  }

  @Override public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order is imageRequest, count, verb, friend, diggedFriends, and the Parcel constructor
    // reads them in the same order. List elements are written with no class name and rebuilt with
    // Friend.CREATOR.
    dest.writeParcelable(this.imageRequest, flags);
    dest.writeInt(this.count);
    dest.writeString(this.verb);
    dest.writeParcelable(this.friend, flags);
    dest.writeTypedList(this.diggedFriends);
  }

  public SocialContext(Parcel in) {
    this.imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
    this.count = in.readInt();
    this.verb = in.readString();
    this.friend = in.readParcelable(Friend.class.getClassLoader());
    this.diggedFriends = in.createTypedArrayList(Friend.CREATOR);
  }

  public static final Creator<SocialContext> CREATOR = new Creator<SocialContext>() {
    @Override public SocialContext createFromParcel(Parcel source) {
      return new SocialContext(source);
    }

    @Override public SocialContext[] newArray(int size) {
      return new SocialContext[size];
    }
  };
}
