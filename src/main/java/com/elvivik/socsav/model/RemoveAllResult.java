/*
 * Holds the offers removed by a remove-all operation together with the user's updated metadata,
 * parcelled for passing between Android components. The list goes first and the metadata second,
 * in both directions.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RemoveAllResult implements Parcelable {
  /**
   * Gson reads the JSON key updateObjectList into this field.
   */
  @SerializedName("updateObjectList")
  public final List<Offer> offersRemoved;
  public UserMetaData userMetaData;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeTypedList(this.offersRemoved);
    // writeValue stores a type tag before the object, so it pairs only with the readValue and cast
    // below. A null userMetaData comes back as null.
    dest.writeValue(this.userMetaData);
  }

  private RemoveAllResult(Parcel in) {
    this.offersRemoved = in.createTypedArrayList(Offer.CREATOR);
    this.userMetaData = (UserMetaData) in.readValue(UserMetaData.class.getClassLoader());
  }

  public static final Parcelable.Creator<RemoveAllResult> CREATOR =
      new Parcelable.Creator<RemoveAllResult>() {
        @Override public RemoveAllResult createFromParcel(Parcel source) {
          return new RemoveAllResult(source);
        }

        @Override public RemoveAllResult[] newArray(int size) {
          return new RemoveAllResult[size];
        }
      };
}
