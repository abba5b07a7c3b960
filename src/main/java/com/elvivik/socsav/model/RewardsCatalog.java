/*
 * Holds a list of rewards plus a flag, both exposed through getters. When parcelled, the flag goes
 * first as one byte, then the list as a typed list that is rebuilt with Reward.CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RewardsCatalog implements Parcelable {
  private boolean isPresSelectReward;
  private List<Reward> catalog;

  public RewardsCatalog() {
  }

  public boolean isPresSelectReward() {
    return isPresSelectReward;
  }

  public List<Reward> getCatalog() {
    return catalog;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeByte(this.isPresSelectReward ? (byte) 1 : (byte) 0);
    dest.writeTypedList(this.catalog);
  }

  protected RewardsCatalog(Parcel in) {
    this.isPresSelectReward = in.readByte() != 0;
    // createTypedArrayList returns a new list, or null when a null list was written.
    this.catalog = in.createTypedArrayList(Reward.CREATOR);
  }

  public static final Parcelable.Creator<RewardsCatalog> CREATOR = new Parcelable.Creator<RewardsCatalog>() {
    @Override public RewardsCatalog createFromParcel(Parcel source) {
      return new RewardsCatalog(source);
    }

    @Override public RewardsCatalog[] newArray(int size) {
      return new RewardsCatalog[size];
    }
  };
}
