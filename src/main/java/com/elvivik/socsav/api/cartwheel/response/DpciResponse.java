/*
 * Moves a map from offer id to an array of DPCI strings across a Parcel. writeToParcel writes the
 * entry count, then each key followed by its array. The private Parcel constructor, reached
 * through CREATOR, reads the same sequence back into a new HashMap.
 */
package com.elvivik.socsav.api.cartwheel.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * Parcelable wrapper around the DPCIs of each offer, keyed by offer id.
 *
 */
public class DpciResponse implements Parcelable {

    public static final Parcelable.Creator<DpciResponse> CREATOR =
            new Parcelable.Creator<DpciResponse>() {
                @Override
                public DpciResponse createFromParcel(Parcel source) {
                    return new DpciResponse(source);
                }

                @Override
                public DpciResponse[] newArray(int size) {
                    return new DpciResponse[size];
                }
            };

    Map<String, String[]> dpcisByOfferId;

    public DpciResponse(final Map<String, String[]> dpcisByOfferId) {
        this.dpcisByOfferId = dpcisByOfferId;
    }

    private DpciResponse(final Parcel in) {
        // The count comes first because the loop reads exactly that many key and array pairs. For
        // example, 3 written entries give three readString and createStringArray pairs.
        final int listSize = in.readInt();
        dpcisByOfferId = new HashMap<>(listSize);
        for (int i = 0; i < listSize; i++) {
            final String key = in.readString();
            final String[] value = in.createStringArray();
            dpcisByOfferId.put(key, value);
        }
    }

    /**
     * Returns the stored map itself, so changes made through it affect this response.
     */
    public Map<String, String[]> getDpcisByOfferId() {
        return dpcisByOfferId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        final int listSize = dpcisByOfferId.size();
        dest.writeInt(listSize);
        // Entries go out in the map's own iteration order. The reader does not depend on that
        // order, since each key travels with its array.
        for (Map.Entry<String, String[]> entry : dpcisByOfferId.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeStringArray(entry.getValue());
        }
    }
}
