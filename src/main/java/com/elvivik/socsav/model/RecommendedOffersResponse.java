/*
 * Bundles a list of recommended offers, a Meta block and the user's UserMetaData, and exposes the
 * metadata through the UserMetaDataResponse interface. The no-argument constructor leaves every
 * field null for a caller to fill. writeToParcel and the Parcel constructor both use the order
 * userMetaData, offers, meta. Changing one without the other shifts every later read.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.api.cartwheel.response.UserMetaDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * class for Recommended Offers Response
 */
public class RecommendedOffersResponse implements Parcelable, UserMetaDataResponse {

  public List<Offer> offers;
  public Meta meta;
  public UserMetaData userMetaData;

  public RecommendedOffersResponse() {
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.userMetaData, flags);
    // writeTypedList writes a count and then each Offer with no class name, so the reader must
    // supply Offer.CREATOR to rebuild them.
    dest.writeTypedList(this.offers);
    dest.writeParcelable(this.meta, flags);
  }

  @Override public UserMetaData getUserMetaData() { return userMetaData; }

  public RecommendedOffersResponse(Parcel in) {
    this.userMetaData = in.readParcelable(UserMetaData.class.getClassLoader());
    // readTypedList fills a list it is handed rather than creating one, so an empty ArrayList is
    // made first.
    this.offers = new ArrayList<>();
    in.readTypedList(this.offers, Offer.CREATOR);
    this.meta = in.readParcelable(Meta.class.getClassLoader());
  }

  public static final Creator<RecommendedOffersResponse> CREATOR = new Creator<RecommendedOffersResponse>() {
    @Override public RecommendedOffersResponse createFromParcel(Parcel source) {
      return new RecommendedOffersResponse(source);
    }

    @Override public RecommendedOffersResponse[] newArray(int size) {
      return new RecommendedOffersResponse[size];
    }
  };

  /**
   * The recommendation count plus the strategy name and id behind the offers, parcelled in that
   * same order.
   */
  public static class Meta implements Parcelable {
    public int count;
    public String recommendationStrategy;
    public String recommendationStrategyId;


    @Override public int describeContents() {
      return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
      dest.writeInt(this.count);
      dest.writeString(this.recommendationStrategy);
      dest.writeString(this.recommendationStrategyId);
    }

    /**
     * Leaves count at 0 and both strings null until a caller assigns them.
     */
    public Meta() {
    }

    public Meta(Parcel in) {
      this.count = in.readInt();
      this.recommendationStrategy = in.readString();
      this.recommendationStrategyId = in.readString();
    }

    public static final Creator<Meta> CREATOR = new Creator<Meta>() {
      @Override public Meta createFromParcel(Parcel source) {
        return new Meta(source);
      }

      @Override public Meta[] newArray(int size) {
        return new Meta[size];
      }
    };
  }
}
