/*
 * Wraps two strings, location and value, in a CustomInteractionData object held in a
 * Gson-annotated field. The final Builder starts both at "", and build() copies them into the data
 * object and then wraps that in the node.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class CustomInteractionNode {
    @SerializedName(value = "com.elvivik.firefly.apps.customInteraction_data")
    public final CustomInteractionData customInteractionData;

    private CustomInteractionNode(final CustomInteractionData customInteractionData) {
        this.customInteractionData = customInteractionData;
    }

    public static final class Builder {
        private String location = "";
        private String value = "";

        public final Builder location(final String location) {
            this.location = location;
            return this;
        }

        public final Builder value(final String value) {
            this.value = value;
            return this;
        }

        /**
         * The setters pass null through unchanged, so the empty-string default applies only to
         * fields never set before this call.
         */
        public final CustomInteractionNode build() {
            return new CustomInteractionNode(new CustomInteractionData(this));
        }
    }

    public static class CustomInteractionData {
        public final String location;
        public final String value;

        private CustomInteractionData(final Builder builder) {
            this.location = builder.location;
            this.value = builder.value;
        }
    }
}
