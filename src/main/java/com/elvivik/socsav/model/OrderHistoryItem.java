/*
 * Holds one order-history entry: a type string, an id string, a long time value and a Title. It
 * can be passed between Android components through a Parcel. writeToParcel and the Parcel
 * constructor must handle the four fields in the same order, because a Parcel is read back by
 * position. CREATOR is the entry point Android uses to rebuild an instance.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class OrderHistoryItem implements Parcelable {
  public String activityType;
  public String activityId;
  public long activityTime;
  public Title title;

  /**
   * Reflection covers every instance field, so equality and hashing stay in step with each other.
   * Title takes part through its own equals and hashCode.
   */
  @Override public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

  @Override public boolean equals(Object obj) {
    return EqualsBuilder.reflectionEquals(this, obj);
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.activityType);
    dest.writeString(this.activityId);
    dest.writeLong(this.activityTime);
    dest.writeParcelable(this.title, flags);
  }

  public static final Parcelable.Creator<OrderHistoryItem> CREATOR = new Parcelable.Creator<OrderHistoryItem>() {
    @Override public OrderHistoryItem createFromParcel(Parcel source) {
      return new OrderHistoryItem(source);
    }

    @Override public OrderHistoryItem[] newArray(int size) {
      return new OrderHistoryItem[size];
    }
  };

  protected OrderHistoryItem(Parcel in) {
    this.activityType = in.readString();
    this.activityId = in.readString();
    this.activityTime = in.readLong();
    this.title = in.readParcelable(NewsPublisher.class.getClassLoader());
  }
}
