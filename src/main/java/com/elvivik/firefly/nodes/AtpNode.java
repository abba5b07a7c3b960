/*
 * Wraps five String values in an inner AtpData object so that Gson writes them nested under a
 * single named key instead of at the top level. The Builder gathers the values, each starting as
 * an empty string, and build creates a new AtpData and AtpNode from them.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class AtpNode {

    /**
     * Gson uses this exact key for the nested object, so renaming the Java field does not change
     * the output.
     */
    @SerializedName("com.elvivik.firefly.apps.atp_data")
    public final AtpData atpData;

    private AtpNode(AtpData data) {
        this.atpData = data;
    }

    public static class Builder {

        private String edd = "";
        private String fulfillment = "";
        private String limitedQty = "";
        private String obgb = "";
        private String storeLimitedQty = "";

        public Builder edd(String val) {
            this.edd = val;
            return this;
        }

        public Builder fulfillment(String val) {
            this.fulfillment = val;
            return this;
        }

        public Builder limitedQty(String val) {
            this.limitedQty = val;
            return this;
        }

        public Builder obgb(String val) {
            this.obgb = val;
            return this;
        }

        public Builder storeLimitedQty(String val) {
            this.storeLimitedQty = val;
            return this;
        }

        public AtpNode build() {
            return new AtpNode(new AtpData(this));
        }
    }

    public static class AtpData {
        public final String edd;
        public final String fulfillment;
        public final String limitedQty;
        public final String obgb;
        public final String storeLimitedQty;

        /**
         * Only Builder.build calls this, so every AtpData holds a builder's values as they were at
         * build time.
         */
        private AtpData(Builder builder) {
            this.edd = builder.edd;
            this.fulfillment = builder.fulfillment;
            this.limitedQty = builder.limitedQty;
            this.obgb = builder.obgb;
            this.storeLimitedQty = builder.storeLimitedQty;
        }
    }

}
