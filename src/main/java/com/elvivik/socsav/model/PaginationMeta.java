/*
 * Abstract base for pagination metadata: a request for the next page plus a total result count.
 * The Parcel constructor reads nextPageRequest and then count, matching writeToParcel. A subclass
 * that parcels more fields has to write them after super.writeToParcel and read them after
 * super(in).
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public abstract class PaginationMeta implements Parcelable {
  public final HttpRequest nextPageRequest;
  public final int count;

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.nextPageRequest, flags);
    dest.writeInt(this.count);
  }

  protected PaginationMeta(HttpRequest nextPageRequest, int count) {
    this.nextPageRequest = nextPageRequest;
    this.count = count;
  }

  public PaginationMeta(Parcel in) {
    this.nextPageRequest = in.readParcelable(HttpRequest.class.getClassLoader());
    this.count = in.readInt();
  }

  /**
   * Get the total result count
   * @return total results count
   */
  public int getCount() {
    return count;
  }

  @Override
  public boolean equals(final Object o) {
    // Reflection compares both fields, so nextPageRequest's own equals decides whether two metas
    // match.
    return EqualsBuilder.reflectionEquals(this, o);
  }

  @Override
  public int hashCode() {
    return HashCodeBuilder.reflectionHashCode(this);
  }

}
