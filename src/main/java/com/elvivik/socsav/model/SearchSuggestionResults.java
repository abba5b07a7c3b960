/*
 * Holds a list of search suggestion strings and parcels it as a string list. The public
 * constructor leaves suggestions null for a caller to set. The private Parcel constructor is
 * reached only through CREATOR.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchSuggestionResults implements Parcelable {

    public ArrayList<String> suggestions;

    public SearchSuggestionResults() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Pairs with createStringArrayList, which returns a new ArrayList, or null when null was
        // written.
        dest.writeStringList(this.suggestions);
    }

    private SearchSuggestionResults(Parcel in) {
        this.suggestions = in.createStringArrayList();
    }

    public static final Parcelable.Creator<SearchSuggestionResults> CREATOR = new Parcelable.Creator<SearchSuggestionResults>() {
        @Override
        public SearchSuggestionResults createFromParcel(Parcel source) {
            return new SearchSuggestionResults(source);
        }

        @Override
        public SearchSuggestionResults[] newArray(int size) {
            return new SearchSuggestionResults[size];
        }
    };
}
