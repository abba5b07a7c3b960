/*
 * Records a click on a recommended product: its position, its product id, and the strategy id and
 * name. The Builder's four strings default to empty, build() copies them into RecClickData, and
 * Gson places that data under the node's annotated key.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class RecClickNode {

    @SerializedName("com.elvivik.firefly.apps.recClick_data")
    public final RecClickData recClickData;

    private RecClickNode(final RecClickData recClickData) {
        this.recClickData = recClickData;
    }

    public static class Builder {
        private String position = "";
        private String productId = "";
        private String strategyId = "";
        private String strategyName = "";

        public Builder position(final String position) {
            this.position = position;
            return this;
        }

        public Builder productId(final String productId) {
            this.productId = productId;
            return this;
        }

        public Builder strategyId(final String strategyId) {
            this.strategyId = strategyId;
            return this;
        }

        public Builder strategyName(final String strategyName) {
            this.strategyName = strategyName;
            return this;
        }

        /**
         * Makes a new data object from the current values on each call. Strings set to null pass
         * through as null, unlike in RecommendationsNode, which replaces nulls with empty strings.
         */
        public RecClickNode build() {
            return new RecClickNode(new RecClickData(this));
        }
    }

    public static class RecClickData {
        public final String position;
        public final String productId;
        public final String strategyId;
        public final String strategyName;

        private RecClickData(final Builder builder) {
            position = builder.position;
            productId = builder.productId;
            strategyId = builder.strategyId;
            strategyName = builder.strategyName;
        }
    }
}
