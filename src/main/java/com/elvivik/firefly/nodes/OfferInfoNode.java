/*
 * Builds the payload for a group of offers together with the strategy, category, filter, sort and
 * collection settings that go with them. Callers fill a Builder through chained setters. build()
 * copies each builder field into a new OfferInfoData and wraps it in an OfferInfoNode, whose
 * single field Gson writes under the key in its SerializedName annotation. Strings start empty and
 * numbers and flags start at zero and false, so unset settings still hold a value. The offers list
 * is passed on by reference rather than copied.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OfferInfoNode {

    /**
     * The wrapper nests all the data under this fixed key rather than under the field name.
     */
    @SerializedName("com.elvivik.firefly.apps.offerInfo_data")
    public final OfferInfoData offerInfoData;

    private OfferInfoNode(final OfferInfoData offerInfoData) {
        this.offerInfoData = offerInfoData;
    }

    /**
     * No setter checks its input, so a null string reaches the built data as null instead of the
     * empty default.
     */
    public static final class Builder {
        private List<OfferNode> offers;
        private boolean addOffer;
        private boolean removeOffer;
        private int numberOfOffers;
        private String strategyDescription = "";
        private String strategyId = "";
        private String strategyName = "";
        private String offerCategory = "";
        private String offerCategoryFilter = "";
        private String offerSort = "";
        private String collectionName = "";
        private boolean collectionShared;

        /**
         * Keeps the caller's list itself, so later appendOfferNode calls add to that list and fail
         * if it cannot be modified.
         */
        public final Builder offers(final List<OfferNode> offers) {
            this.offers = offers;
            return this;
        }

        /**
         * Creates the list on first use. A builder that never receives offers keeps null here, and
         * build() substitutes an empty list.
         */
        public final Builder appendOfferNode(final OfferNode offerNode) {
            if (offers == null) {
                offers = new ArrayList<>();
            }
            offers.add(offerNode);
            return this;
        }

        public final Builder addOffer(final boolean add) {
            this.addOffer = add;
            return this;
        }

        public final Builder removeOffer(final boolean remove) {
            this.removeOffer = remove;
            return this;
        }

        public final Builder numberOfOffers(final int numberOfOffers) {
            this.numberOfOffers = numberOfOffers;
            return this;
        }

        public final Builder strategyDescription(final String strategyDescription) {
            this.strategyDescription = strategyDescription;
            return this;
        }

        public final Builder strategyId(final String strategyId) {
            this.strategyId = strategyId;
            return this;
        }

        public final Builder strategyName(final String strategyName) {
            this.strategyName = strategyName;
            return this;
        }

        public final Builder offerCategory(final String offerCategory) {
            this.offerCategory = offerCategory;
            return this;
        }

        public final Builder offerCategoryFilter(final String offerCategoryFilter) {
            this.offerCategoryFilter = offerCategoryFilter;
            return this;
        }

        public final Builder offerSort(final String offerSort) {
            this.offerSort = offerSort;
            return this;
        }

        public final Builder collectionName(final String collectionName) {
            this.collectionName = collectionName;
            return this;
        }

        public final Builder collectionShared(final boolean collectionShared) {
            this.collectionShared = collectionShared;
            return this;
        }

        /**
         * Builds new data on each call, but the offers list is shared, so appending after build()
         * also changes the offers of nodes already built.
         */
        public final OfferInfoNode build() {
            return new OfferInfoNode(new OfferInfoData(this));
        }
    }

    public static class OfferInfoData {
        public final List<OfferNode> offers;
        public final boolean addOffer;
        public final boolean removeOffer;
        public final int numberOfOffers;
        public final String strategyDescription;
        public final String strategyId;
        public final String strategyName;
        public final String offerCategory;
        public final String offerCategoryFilter;
        public final String offerSort;
        public final String collectionName;
        public final boolean collectionShared;

        private OfferInfoData(final Builder builder) {
            // Null becomes an immutable empty list, so this field is never null. A list from the
            // builder stays the same mutable instance.
            offers = builder.offers != null ? builder.offers : Collections.emptyList();
            addOffer = builder.addOffer;
            removeOffer = builder.removeOffer;
            numberOfOffers = builder.numberOfOffers;
            strategyDescription = builder.strategyDescription;
            strategyId = builder.strategyId;
            strategyName = builder.strategyName;
            offerCategory = builder.offerCategory;
            offerCategoryFilter = builder.offerCategoryFilter;
            offerSort = builder.offerSort;
            collectionName = builder.collectionName;
            collectionShared = builder.collectionShared;
        }
    }

}
