/*
 * Holds a code and a source string inside ExpErrorData, placed in a Gson-annotated field. The
 * Builder starts both strings at "", and build() copies them into the data object and then into
 * the node.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class ExpErrorNode {
    @SerializedName(value = "com.elvivik.firefly.apps.expError_data")
    public final ExpErrorData expErrorData;

    private ExpErrorNode(final ExpErrorData expErrorData) {
        this.expErrorData = expErrorData;
    }

    public static class Builder {

        private String code = "";
        private String source = "";

        public Builder code(final String code) {
            this.code = code;
            return this;
        }

        public Builder source(final String source) {
            this.source = source;
            return this;
        }

        /**
         * Strings never set arrive as ""; a null passed explicitly to a setter stays null.
         */
        public ExpErrorNode build() {
            return new ExpErrorNode(new ExpErrorData(this));
        }
    }

    public static class ExpErrorData {
        public final String code;
        public final String source;

        private ExpErrorData(final Builder builder) {
            this.code = builder.code;
            this.source = builder.source;
        }

    }
}
