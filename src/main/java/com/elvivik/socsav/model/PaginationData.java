package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Immutable offset/limit pair that is sent as query parameters on a paged request.
 */
public class PaginationData implements Parcelable {
  private final int offset;
  private final int limit;

  public PaginationData(int offset, int limit) {
    this.offset = offset;
    this.limit = limit;
  }

  public int getOffset() {
    return offset;
  }

  public int getLimit() {
    return limit;
  }

  /**
   * Builds a map of pagination data to be used as a parameter for a API request
   * @return map containing offset and limit
   */
  public Map<String, String> getAsParamMap() {
    // Capacity 2 because exactly two entries go in.
    final Map<String, String> params = new HashMap<>(2);
    params.put("offset", String.valueOf(offset));
    params.put("limit", String.valueOf(limit));
    return params;
  }

  /**
   * Builds a PaginationData object from a PaginationMeta.
   * @param paginationMeta the PaginationMeta to build from
   * @return PaginationData object if data is available, null otherwise
   */
  public static PaginationData fromPaginationMeta(final PaginationMeta paginationMeta) {
    PaginationData result = null;
    // Returns null when there is no meta, no next-page request, or no parameter map.
    if (paginationMeta != null && paginationMeta.nextPageRequest != null) {
      final Map<String, String> params = paginationMeta.nextPageRequest.getUnmodifiableParameters();
      if (params != null) {
        // Both "offset" and "limit" must be present and numeric. A missing key passes null to
        // parseInt, which throws NumberFormatException, as does non-numeric text.
        final int offset = Integer.parseInt(params.get("offset"));
        final  int limit = Integer.parseInt(params.get("limit"));
        result = new PaginationData(offset, limit);
      }
    }
    return result;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Writes offset before limit; the Parcel constructor reads them in that order.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.offset);
    dest.writeInt(this.limit);
  }

  protected PaginationData(Parcel in) {
    this.offset = in.readInt();
    this.limit = in.readInt();
  }

  public static final Creator<PaginationData> CREATOR = new Creator<PaginationData>() {
    @Override public PaginationData createFromParcel(Parcel source) {
      return new PaginationData(source);
    }

    @Override public PaginationData[] newArray(int size) {
      return new PaginationData[size];
    }
  };
}
