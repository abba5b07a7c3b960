/*
 * Carries eight strings for a content click inside a ContentClickData object that sits in the
 * node's single annotated field. A Builder collects the strings. build() hands the builder to the
 * private ContentClickData constructor, which copies all eight, and then wraps the result in the
 * node. Strings that are never set keep the builder's empty-string defaults.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class ContentClickNode {
    /**
     * Gson writes the nested data under this annotated key rather than under the field name.
     */
    @SerializedName(value = "com.elvivik.firefly.apps.contentClick_data")
    public final ContentClickData contentClickData;

    private ContentClickNode(final ContentClickData contentClickData) {
        this.contentClickData = contentClickData;
    }

    /**
     * Every field starts as "", so a click that never sets row, for example, still carries ""
     * rather than null.
     */
    public static class Builder {
        private String column = "";
        private String component = "";
        private String componentType = "";
        private String container = "";
        private String contentType = "";
        private String linkName = "";
        private String position = "";
        private String row = "";


        /**
         * Neither this setter nor the data constructor checks for null, so passing null stores
         * null, unlike ComponentNode, which maps null to "".
         */
        public Builder column(final String column) {
            this.column = column;
            return this;
        }

        public Builder component(final String component) {
            this.component = component;
            return this;
        }

        public Builder componentType(final String componentType) {
            this.componentType = componentType;
            return this;
        }

        public Builder container(final String container) {
            this.container = container;
            return this;
        }

        public Builder contentType(final String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder linkName(final String linkName) {
            this.linkName = linkName;
            return this;
        }

        public Builder position(final String position) {
            this.position = position;
            return this;
        }

        public Builder row(final String row) {
            this.row = row;
            return this;
        }

        /**
         * Captures the builder's values at call time. Calling build() again after further setters
         * yields a separate node holding the newer values.
         */
        public ContentClickNode build() {
            return new ContentClickNode(new ContentClickNode.ContentClickData(this));
        }
    }

    public static class ContentClickData {
        public final String column;
        public final String component;
        public final String componentType;
        public final String container;
        public final String contentType;
        public final String linkName;
        public final String position;
        public final String row;

        private ContentClickData(final Builder builder) {
            this.column = builder.column;
            this.component = builder.component;
            this.componentType = builder.componentType;
            this.container = builder.container;
            this.contentType = builder.contentType;
            this.linkName = builder.linkName;
            this.position = builder.position;
            this.row = builder.row;
        }
    }
}
