/*
 * Wraps a single promotion code, empty unless set, in a PromotionsData that Gson serializes under
 * the annotated key. build() copies the builder's current code, so later setter calls do not
 * affect nodes already built.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class PromotionsNode {

    @SerializedName("com.elvivik.firefly.apps.promotions_data")
    public final PromotionsData promotionsData;

    private PromotionsNode(final PromotionsData promotionsData) {
        this.promotionsData = promotionsData;
    }

    public static class Builder {
        private String code = "";

        public Builder code(final String code) {
            this.code = code;
            return this;
        }

        public PromotionsNode build() {
            return new PromotionsNode(new PromotionsData(this));
        }
    }

    public static class PromotionsData {
        public final String code;

        private PromotionsData(final Builder builder) {
            this.code = builder.code;
        }
    }
}
