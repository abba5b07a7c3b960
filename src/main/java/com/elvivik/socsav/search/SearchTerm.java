/*
 * Pairs a term string with an int type from SearchTermType: HISTORY as HistoryLoader sets it,
 * SUGGESTION as SuggestionMapper sets it.
 */
package com.elvivik.socsav.search;

public final class SearchTerm {

    /** The actual query. */
    public final String term;
    /** The query type. */
    public final int type;

    public SearchTerm(final String term, final int type) {
        this.term = term;
        this.type = type;
    }

    public static final class SearchTermType {

        public static final int HISTORY = 1;
        public static final int SUGGESTION = 2;

        private static final int[] VALUES = {HISTORY, SUGGESTION};

        public static int[] values() {
            // Returns a copy so callers cannot alter the shared VALUES array.
            return VALUES.clone();
        }

        protected SearchTermType() {
            // Prevent instantiation.
        }
    }
}
