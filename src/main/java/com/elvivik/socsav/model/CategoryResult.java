package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Wraps a list of categories so it can pass through a Parcel as a typed list of Category objects.
 */
public class CategoryResult implements Parcelable {
    public static final Creator<CategoryResult> CREATOR = new Creator<CategoryResult>() {
        @Override
        public CategoryResult createFromParcel(final Parcel in) {
            return new CategoryResult(in);
        }

        @Override
        public CategoryResult[] newArray(final int size) {
            return new CategoryResult[size];
        }
    };

    public List<Category> categories = null;

    private CategoryResult(final Parcel in) {
        // createTypedArrayList rebuilds each element with Category.CREATOR, matching
        // writeTypedList below. A null list written there reads back as null, not as an empty
        // list.
        categories = in.createTypedArrayList(Category.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(categories);
    }
}
