/*
 * Represents one immutable notification: its type, image, time, text, optional HTTP request, read
 * flag and age string. It tells callers whether the notification carries, or can carry, an HTTP
 * request. The two checks differ only for FRIENDS_JOIN: supportsHttpRequest says yes for that
 * type, while hasHttpRequest says yes only when httpRequest is set. The only constructor is
 * private, so instances come from a Parcel through CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public final class SocsavNotification implements Parcelable {

  public final NotificationType type;
  public final ImageRequest imageRequest;
  public final Date when;
  public final String text;
  public final HttpRequest httpRequest;
  public final boolean read;
  public final String age;

  /**
   * DAILY_LIMIT is the only type that falls through to false. Every type except FRIENDS_JOIN in
   * the list returns true whatever httpRequest holds.
   */
  public final boolean hasHttpRequest() {
    boolean ret = false;
    switch (type) {
      case SSAJOIN:
      case OFFER_EXPIRY:
      case SECONDFRIEND:
      case THIRDFRIEND:
      case FOURTHFRIEND:
      case FIFTHFRIEND:
      case FIRSTFRIEND:
      case FIRSTFEATURED:
      case GLOBAL_NOFT:
      case FIRSTOFFERFRIENDS:
      case REDEEMMILESTONEONE:
      case REDEEMMILESTONETWO:
      case REDEEMMILESTONETHREE:
      case REDEEMMILESTONEFOUR:
      case REDMHOLIDAYMILESTONE:
      case DEVELOPER:
      case FRIENDSOFCW:
        ret = true;
        break;
      case FRIENDS_JOIN:
        ret = httpRequest != null;
        break;
    }
    return ret;
  }

  /**
   * Covers the same types as hasHttpRequest, but counts FRIENDS_JOIN as supported outright.
   * DAILY_LIMIT is the only type answered false.
   */
  public static boolean supportsHttpRequest(NotificationType type) {
    boolean ret = false;
    switch (type) {
      case SSAJOIN:
      case OFFER_EXPIRY:
      case SECONDFRIEND:
      case THIRDFRIEND:
      case FOURTHFRIEND:
      case FIFTHFRIEND:
      case FIRSTFRIEND:
      case FIRSTFEATURED:
      case GLOBAL_NOFT:
      case FIRSTOFFERFRIENDS:
      case REDEEMMILESTONEONE:
      case REDEEMMILESTONETWO:
      case REDEEMMILESTONETHREE:
      case REDEEMMILESTONEFOUR:
      case REDMHOLIDAYMILESTONE:
      case DEVELOPER:
      case FRIENDSOFCW:
      case FRIENDS_JOIN:
        ret = true;
        break;
    }
    return ret;
  }

  public final boolean supportsHttpRequest() {
    return supportsHttpRequest(type);
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    // The type travels as its ordinal and is mapped back with values()[index]. This works only
    // while the NotificationType constants keep their order; inserting or reordering one changes
    // the type read back. The time travels as epoch milliseconds.
    dest.writeInt(type.ordinal());
    dest.writeParcelable(imageRequest, flags);
    dest.writeLong(when.getTime());
    dest.writeString(text);
    dest.writeParcelable(httpRequest, flags);
    dest.writeByte((byte) (read ? 1 : 0));
    dest.writeString(age);
  }

  private SocsavNotification(Parcel in) {
    type = NotificationType.values()[in.readInt()];
    imageRequest = in.readParcelable(ImageRequest.class.getClassLoader());
    when = new Date(in.readLong());
    text = in.readString();
    httpRequest = in.readParcelable(HttpRequest.class.getClassLoader());
    // Only the exact byte 1 means read, matching the 1 or 0 written above.
    read = in.readByte() == 1;
    age = in.readString();
  }

  public static final Creator<SocsavNotification> CREATOR = new Creator<SocsavNotification>() {
    @Override public SocsavNotification createFromParcel(Parcel source) {
      return new SocsavNotification(source);
    }

    @Override public SocsavNotification[] newArray(int size) {
      return new SocsavNotification[size];
    }
  };

  /**
   * Declaration order matters, because each constant's ordinal is what gets parcelled.
   */
  public enum NotificationType {
    DAILY_LIMIT, SSAJOIN, OFFER_EXPIRY, FIRSTFRIEND, SECONDFRIEND, THIRDFRIEND,
    FOURTHFRIEND, FIFTHFRIEND, FRIENDS_JOIN, FIRSTFEATURED, FIRSTOFFERFRIENDS, REDEEMMILESTONEONE,
    REDEEMMILESTONETWO, REDEEMMILESTONETHREE, REDEEMMILESTONEFOUR, REDMHOLIDAYMILESTONE,
    DEVELOPER, FRIENDSOFCW, GLOBAL_NOFT
  }
}
