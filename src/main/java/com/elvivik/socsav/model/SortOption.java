package com.elvivik.socsav.model;

import android.support.annotation.StringRes;

import com.elvivik.socsav.R;

/**
 * How an offer list is sorted. The name is what the API's sort parameter takes and what the sort
 * preference keeps (toString gives the name).
 */
public enum SortOption {
    SORT_TYPE_RELEVANCE(R.string.sort_relevance),
    SORT_TYPE_LATEST(R.string.sort_latest),
    SORT_TYPE_TRENDING(R.string.sort_trending),
    SORT_TYPE_DISCOUNT(R.string.sort_discount),
    SORT_TYPE_EXPIRING(R.string.sort_expiring);

    /** The sorts of the browse and local offer lists. */
    public static final SortOption[] STANDARD_SORT_OPTIONS = {
            SORT_TYPE_LATEST, SORT_TYPE_TRENDING, SORT_TYPE_DISCOUNT, SORT_TYPE_EXPIRING
    };

    /** The sorts of search results, relevance first. */
    public static final SortOption[] SEARCH_SORT_OPTIONS = {
            SORT_TYPE_RELEVANCE, SORT_TYPE_LATEST, SORT_TYPE_TRENDING, SORT_TYPE_DISCOUNT, SORT_TYPE_EXPIRING
    };

    @StringRes
    public final int titleResId;

    SortOption(@StringRes int titleResId) {
        this.titleResId = titleResId;
    }
}
