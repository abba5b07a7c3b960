/*
 * Wraps one slot of an offer list that holds either a loaded Offer or nothing while loading, and
 * can be written to and read from a Parcel.
 */
package com.elvivik.socsav.adapter.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.model.Offer;

public class OfferListItem implements Parcelable {
  public Offer offer;
  // 0 = loading placeholder, 1 = offer loaded
  int status;

  /**
   * Status comes from whether offer is null, so new OfferListItem(null) is a placeholder, as the
   * no-argument constructor is.
   */
  public OfferListItem(Offer offer) {
    this.offer = offer;
    if (offer == null) {
      status = 0;
    } else {
      status = 1;
    }
  }

  public OfferListItem() {
    status = 0;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.offer, flags);
    dest.writeInt(this.status);
  }

  protected OfferListItem(Parcel in) {
    // Reads the fields in the order writeToParcel writes them: offer first, then status.
    this.offer = in.readParcelable(Offer.class.getClassLoader());
    this.status = in.readInt();
  }

  public static final Creator<OfferListItem> CREATOR = new Creator<OfferListItem>() {
    @Override
    public OfferListItem createFromParcel(Parcel source) {
      return new OfferListItem(source);
    }

    @Override
    public OfferListItem[] newArray(int size) {
      return new OfferListItem[size];
    }
  };
}
