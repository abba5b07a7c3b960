/*
 * Describes a recommendations placement: its placement id, category id, document type, and the
 * strategy id, name and description. The Builder stores raw values, including null.
 * RecommendationsData replaces every null with an empty string when build() runs, so all six
 * fields of built data are non-null. Gson nests that data under the node's annotated key.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class RecommendationsNode {
    @SerializedName("com.elvivik.firefly.apps.recommendations_data")
    public final RecommendationsData recommendationsData;

    private RecommendationsNode(final RecommendationsData recommendationsData) {
        this.recommendationsData = recommendationsData;
    }

    /**
     * Unlike the other builders shown, these fields start as null rather than empty strings, and
     * defaults are applied only at build time.
     */
    public static final class Builder {
        private String placementId;
        private String categoryId;
        private String docType;
        private String strategyDescription;
        private String strategyId;
        private String strategyName;

        public final Builder placementId(final String placementId) {
            this.placementId = placementId;
            return this;
        }

        public final Builder categoryId(final String categoryId) {
            this.categoryId = categoryId;
            return this;
        }

        public final Builder docType(final String docType) {
            this.docType = docType;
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

        public final RecommendationsNode build() {
            return new RecommendationsNode(new RecommendationsData(this));
        }
    }

    public static class RecommendationsData {
        public final String placementId;
        public final String categoryId;
        public final String docType;
        public final String strategyDescription;
        public final String strategyId;
        public final String strategyName;

        /**
         * Each field falls back to "" on null, so strategyName(null) and never calling
         * strategyName both give an empty string. An explicit empty or blank string is kept as it
         * is.
         */
        private RecommendationsData(final Builder builder) {
            placementId = builder.placementId != null ? builder.placementId : "";
            categoryId = builder.categoryId != null ? builder.categoryId : "";
            docType = builder.docType != null ? builder.docType : "";
            strategyDescription = builder.strategyDescription != null ? builder.strategyDescription : "";
            strategyId = builder.strategyId != null ? builder.strategyId : "";
            strategyName = builder.strategyName != null ? builder.strategyName : "";
        }
    }
}
