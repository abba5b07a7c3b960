/*
 * Holds a user's perks state behind getters and parcels it for Android: current, lifetime and goal
 * points, a message, a celebration flag, available reward type strings and a lifetime
 * earned-rewards count. Getters return the fields as stored, except getCurrentPoints, which never
 * returns a negative number. Fields are written and read in declaration order.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserPerksProfile implements Parcelable {

  private int currentPoints;
  private int lifetimePoints;
  private int pointsGoal;
  private String message;
  private boolean showCelebration;
  private String[] availableRewardsFeed;
  private int lifetimeEarnedRewardsCount;

  public UserPerksProfile() {
  }

  /**
   * Clamps at zero: a stored -15 reads as 0, while 0 and 120 come back unchanged. The parcel still
   * carries the raw stored value.
   */
  public int getCurrentPoints() {
    return currentPoints >= 0 ? currentPoints : 0;
  }

  public int getLifetimePoints() {
    return lifetimePoints;
  }

  public int getPointsGoal() {
    return pointsGoal;
  }

  public String getMessage() {
    return message;
  }

  public boolean getShowCelebration() {
    return showCelebration;
  }

  /**
   * Returns the stored array itself, not a copy, so a caller that changes its elements changes
   * this object.
   */
  public String[] getAvailableRewardTypes() {
    return availableRewardsFeed;
  }

  public int getLifetimeEarnedRewardsCount() {
    return lifetimeEarnedRewardsCount;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.currentPoints);
    dest.writeInt(this.lifetimePoints);
    dest.writeInt(this.pointsGoal);
    dest.writeString(this.message);
    dest.writeByte(this.showCelebration ? (byte) 1 : (byte) 0);
    // writeStringArray writes a length and then each string. createStringArray builds a new array,
    // or returns null when null was written.
    dest.writeStringArray(this.availableRewardsFeed);
    dest.writeInt(this.lifetimeEarnedRewardsCount);
  }

  protected UserPerksProfile(Parcel in) {
    this.currentPoints = in.readInt();
    this.lifetimePoints = in.readInt();
    this.pointsGoal = in.readInt();
    this.message = in.readString();
    this.showCelebration = in.readByte() != 0;
    this.availableRewardsFeed = in.createStringArray();
    this.lifetimeEarnedRewardsCount = in.readInt();
  }

  public static final Parcelable.Creator<UserPerksProfile> CREATOR = new Parcelable.Creator<UserPerksProfile>() {
    @Override public UserPerksProfile createFromParcel(Parcel source) {
      return new UserPerksProfile(source);
    }

    @Override public UserPerksProfile[] newArray(int size) {
      return new UserPerksProfile[size];
    }
  };
}
