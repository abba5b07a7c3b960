package com.elvivik.socsav.search;

import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;

/**
 * Holds the search history manager and the API used for searching.
 */
public final class SearchRequest {

    public final CartwheelApiHolder api;

    final SearchHistoryManager historyManager;

    public SearchRequest(final SearchHistoryManager historyManager, final CartwheelApiHolder api) {
        this.historyManager = historyManager;
        this.api = api;
    }

    /**
     * Classifies a query by its length.
     *
     * @param query to evaluate
     * @return 1 when empty, 2 when shorter than three characters, otherwise 3
     */
    public static int getQueryType(final String query) {
        // A null query throws NullPointerException. Length is never negative, so 1 means empty.
        // For example, "ab" gives 2 and "abc" gives 3.
        final int length = query.length();

        if (length <= 0) {
            return 1;
        } else if (length < 3) {
            return 2;
        } else {
            return 3;
        }
    }
}
