/*
 * Captures the state of one search: result count, search term, raw term and previous term,
 * category, sort method, search type and page, and scan details. It also holds flags for search,
 * null search, autocorrect, redirect, rephrase and new search, plus an optional type-ahead
 * position and classifier node. A Builder collects these through chained setters, and build()
 * copies every field into SearchResultsData, which Gson nests under the node's annotated key.
 * Strings default to empty, the count to zero and flags to false, while typeAheadPosition and
 * classifier stay null until set. Nothing checks related values against each other, such as
 * resultCount against nullSearch or scan against scanType.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class SearchResultsNode {

    @SerializedName("com.elvivik.firefly.apps.searchResults_data")
    public final SearchResultsData searchResultsData;

    private SearchResultsNode(final SearchResultsData searchResultsData) {
        this.searchResultsData = searchResultsData;
    }

    /**
     * Each setter overwrites its field and returns this builder. Values, including null strings
     * and negative counts, are stored without checks.
     */
    public static class Builder {
        private int resultCount;
        private boolean search;
        private boolean nullSearch;
        private boolean searchAutocorrect;
        private boolean searchRedirect;
        private boolean searchRephrase;
        private String searchCategory = "";
        private String searchTerm = "";
        private String searchRawTerm = "";
        private String sortMethod = "";
        private boolean scan;
        private String scanType = "";
        private boolean scanError;
        /**
         * newSearch and previousSearchTerm are set independently; setting one does not change the
         * other.
         */
        private boolean newSearch;
        private String previousSearchTerm = "";
        private String searchType = "";
        private String searchPage = "";
        /**
         * Held as a wrapper, so a position of zero set through typeAheadPosition() stays distinct
         * from no position, which leaves this null.
         */
        private NullableInt typeAheadPosition;
        /**
         * Stored by reference and passed to the data unchanged. It is null unless classifier() is
         * called.
         */
        private ClassifierNode classifier;

        /**
         * Stored as given and zero when never set.
         */
        public Builder resultCount(final int resultCount) {
            this.resultCount = resultCount;
            return this;
        }

        public Builder search(final boolean search) {
            this.search = search;
            return this;
        }

        public Builder nullSearch(final boolean nullSearch) {
            this.nullSearch = nullSearch;
            return this;
        }

        public Builder searchAutocorrect(final boolean searchAutocorrect) {
            this.searchAutocorrect = searchAutocorrect;
            return this;
        }

        public Builder searchRedirect(final boolean searchRedirect) {
            this.searchRedirect = searchRedirect;
            return this;
        }

        public Builder searchRephrase(final boolean searchRephrase) {
            this.searchRephrase = searchRephrase;
            return this;
        }

        public Builder searchCategory(final String searchCategory) {
            this.searchCategory = searchCategory;
            return this;
        }

        public Builder searchTerm(final String searchTerm) {
            this.searchTerm = searchTerm;
            return this;
        }

        public Builder searchRawTerm(final String searchRawTerm) {
            this.searchRawTerm = searchRawTerm;
            return this;
        }

        public Builder sortMethod(final String sortMethod) {
            this.sortMethod = sortMethod;
            return this;
        }

        public Builder scan(final boolean scan) {
            this.scan = scan;
            return this;
        }

        public Builder scanType(final String scanType) {
            this.scanType = scanType;
            return this;
        }

        public Builder scanError(final boolean scanError) {
            this.scanError = scanError;
            return this;
        }

        public Builder newSearch(final boolean newSearch) {
            this.newSearch = newSearch;
            return this;
        }

        public Builder previousSearchTerm(final String previousSearchTerm) {
            this.previousSearchTerm = previousSearchTerm;
            return this;
        }

        public Builder searchType(final String searchType) {
            this.searchType = searchType;
            return this;
        }

        public Builder searchPage(final String searchPage) {
            this.searchPage = searchPage;
            return this;
        }

        /**
         * Wraps the int in a new NullableInt on each call, so the last call wins.
         */
        public Builder typeAheadPosition(final int typeAheadPosition) {
            this.typeAheadPosition = new NullableInt(typeAheadPosition);
            return this;
        }

        public Builder classifier(final ClassifierNode classifier) {
            this.classifier = classifier;
            return this;
        }

        /**
         * Each call makes new data from the current state, so the builder may be reused. The
         * classifier node and the type-ahead wrapper are shared by reference with every node built
         * from it.
         */
        public SearchResultsNode build() {
            return new SearchResultsNode(new SearchResultsData(this));
        }
    }

    public static class SearchResultsData {
        public final int resultCount;
        public final boolean search;
        public final boolean nullSearch;
        public final boolean searchAutocorrect;
        public final boolean searchRedirect;
        public final boolean searchRephrase;
        public final String searchCategory;
        public final String searchTerm;
        public final String searchRawTerm;
        public final String sortMethod;
        public final boolean scan;
        public final String scanType;
        public final boolean scanError;
        public final boolean newSearch;
        public final String previousSearchTerm;
        public final String searchType;
        public final String searchPage;
        public final NullableInt typeAheadPosition;
        public final ClassifierNode classifier;

        /**
         * A plain field-by-field copy with no fallbacks, unlike RecommendationsData. The builder's
         * initial values are the only defaults, so a null passed to a string setter survives into
         * the data.
         */
        private SearchResultsData(final Builder builder) {
            resultCount = builder.resultCount;
            search = builder.search;
            nullSearch = builder.nullSearch;
            searchAutocorrect = builder.searchAutocorrect;
            searchRedirect = builder.searchRedirect;
            searchRephrase = builder.searchRephrase;
            searchCategory = builder.searchCategory;
            searchTerm = builder.searchTerm;
            searchRawTerm = builder.searchRawTerm;
            sortMethod = builder.sortMethod;
            scan = builder.scan;
            scanType = builder.scanType;
            scanError = builder.scanError;
            newSearch = builder.newSearch;
            previousSearchTerm = builder.previousSearchTerm;
            searchType = builder.searchType;
            searchPage = builder.searchPage;
            typeAheadPosition = builder.typeAheadPosition;
            classifier = builder.classifier;
        }
    }
}
