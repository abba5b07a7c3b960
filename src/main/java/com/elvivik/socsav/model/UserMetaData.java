/*
 * Holds three user totals as strings (filled slots, earned slots and amount saved) and parcels
 * them in that order. The only constructor is private, so instances come from CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class UserMetaData implements Parcelable {

  public String totalFilledSlots;
  public String totalEarnedSlots;
  public String totalSaved;

  @Override
  public String toString() {
    // Prints the class name followed by each field and its value on its own line, gathered by
    // reflection, so new fields appear with no change here.
    return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
  }


  private UserMetaData(Parcel in) {
    totalFilledSlots = in.readString();
    totalEarnedSlots = in.readString();
    totalSaved = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(totalFilledSlots);
    dest.writeString(totalEarnedSlots);
    dest.writeString(totalSaved);
  }

  public static final Creator<UserMetaData> CREATOR = new Creator<UserMetaData>() {
    @Override
    public UserMetaData createFromParcel(Parcel source) {
      return new UserMetaData(source);
    }

    @Override
    public UserMetaData[] newArray(int size) {
      return new UserMetaData[size];
    }
  };
}
