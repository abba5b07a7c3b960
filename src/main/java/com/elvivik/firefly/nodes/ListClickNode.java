/*
 * Records a click on a list entry as two strings, a list type and a position, nested under the
 * listClick_data key when Gson serializes it. Both start as empty strings, and build() copies them
 * into a new ListClickData.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class ListClickNode {
    @SerializedName("com.elvivik.firefly.apps.listClick_data")
    public final ListClickData listClickData;

    private ListClickNode(final ListClickData listClickData) {
        this.listClickData = listClickData;
    }

    public static class ListClickData {
        public final String listType;
        public final String position;

        private ListClickData(final Builder builder) {
            this.listType = builder.listType;
            this.position = builder.position;
        }
    }

    public static class Builder {
        /**
         * The position is kept as a string, so callers format it themselves; no numeric check is
         * made.
         */
        private String listType = "";
        private String position = "";

        public Builder listType(final String listType) {
            this.listType = listType;
            return this;
        }

        public Builder position(final String position) {
            this.position = position;
            return this;
        }

        public ListClickNode build() {
            return new ListClickNode(new ListClickData(this));
        }
    }
}
