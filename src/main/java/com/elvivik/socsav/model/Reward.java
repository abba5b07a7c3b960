/*
 * Describes one catalog reward with read-only getters and parcels it for Android. The fields are
 * an id, a name, an image address, a point value, a description, an end date as both a string and
 * a long, and a selection flag. The no-argument constructor leaves every field at its Java default
 * of 0, null or false. The Parcel constructor reads the eight fields in the exact order
 * writeToParcel writes them.
 */
package com.elvivik.socsav.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Reward implements Parcelable {

  private static final String QUERY_PARAM_WIDTH = "wid";
  private static final String QUERY_PARAM_HEIGHT = "hei";

  private int catalogId;
  private String rewardName;
  private String imageURL;
  private int value;
  private String description;
  private String endDate;
  private boolean selected;
  private long rewardEndDate;

  public Reward() {
  }

  public int getCatalogId() {
    return catalogId;
  }

  public String getRewardName() {
    return rewardName;
  }

  /**
   * Appends the requested size to the stored image address as the wid and hei query parameters,
   * keeping any query that is already there. For example, width 300 and height 200 add
   * wid=300&hei=200. A new Uri is built on every call, so imageURL itself never changes.
   */
  public Uri getImageUri(final int width, final int height) {
    return Uri.parse(imageURL)
        .buildUpon()
        .appendQueryParameter(QUERY_PARAM_WIDTH, String.valueOf(width))
        .appendQueryParameter(QUERY_PARAM_HEIGHT, String.valueOf(height))
        .build();
  }

  public int getValue() {
    return value;
  }

  public String getDescription() {
    return description;
  }

  public String getEndDate() {
    return endDate;
  }

  public boolean isSelected() {
    return selected;
  }

  public long getRewardEndDate() {
    return rewardEndDate;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.catalogId);
    dest.writeString(this.rewardName);
    dest.writeString(this.imageURL);
    dest.writeInt(this.value);
    dest.writeString(this.description);
    dest.writeString(this.endDate);
    // The flag is written as a single byte, 1 or 0, and read back as true for any non-zero byte.
    dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    dest.writeLong(this.rewardEndDate);
  }

  protected Reward(Parcel in) {
    this.catalogId = in.readInt();
    this.rewardName = in.readString();
    this.imageURL = in.readString();
    this.value = in.readInt();
    this.description = in.readString();
    this.endDate = in.readString();
    this.selected = in.readByte() != 0;
    this.rewardEndDate = in.readLong();
  }

  public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>() {
    @Override public Reward createFromParcel(Parcel source) {
      return new Reward(source);
    }

    @Override public Reward[] newArray(int size) {
      return new Reward[size];
    }
  };
}
