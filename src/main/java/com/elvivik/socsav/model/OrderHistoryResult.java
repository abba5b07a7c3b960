/*
 * Carries one page of order-history items, a user id and a string marking where the next page
 * starts, and can be parcelled between Android components. writeToParcel and the private Parcel
 * constructor must keep the same field order. CREATOR is the only way to build one from outside.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OrderHistoryResult implements Parcelable {
  public final List<OrderHistoryItem> activities;
  public String userId;
  public String nextPageStartTime;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeList(this.activities);
    dest.writeString(this.userId);
    dest.writeString(this.nextPageStartTime);
  }

  private OrderHistoryResult(Parcel in) {
    // readArrayList returns a new ArrayList, or null when a null list was written.
    this.activities = in.readArrayList(NewsItem.class.getClassLoader());
    this.userId = in.readString();
    this.nextPageStartTime = in.readString();
  }

  public static final Parcelable.Creator<OrderHistoryResult> CREATOR = new Parcelable.Creator<OrderHistoryResult>() {
    @Override public OrderHistoryResult createFromParcel(Parcel source) {
      return new OrderHistoryResult(source);
    }

    @Override public OrderHistoryResult[] newArray(int size) {
      return new OrderHistoryResult[size];
    }
  };
}
