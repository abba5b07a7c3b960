/*
 * Records a navigation click as text and type strings nested under the navClick_data key for Gson.
 * Both default to empty strings, and build() copies them into NavClickData and wraps it in the
 * node.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class NavClickNode {
    @SerializedName("com.elvivik.firefly.apps.navClick_data")
    public final NavClickData navClickData;

    private NavClickNode(final NavClickData navClickData) {
        this.navClickData = navClickData;
    }

    public static class NavClickData {
        public final String text;
        public final String type;

        private NavClickData(final Builder builder) {
            this.text = builder.text;
            this.type = builder.type;
        }
    }

    public static class Builder {
        /**
         * Setters store values as given, so passing null replaces this empty default.
         */
        private String text = "";
        private String type = "";

        public Builder text(final String text) {
            this.text = text;
            return this;
        }

        public Builder type(final String type) {
            this.type = type;
            return this;
        }

        public NavClickNode build() {
            return new NavClickNode(new NavClickData(this));
        }
    }
}
