/*
 * Wraps an error id and message in an ErrorData object held in a Gson-annotated field. A Builder
 * fills the two strings, both defaulting to "", and build() copies them across.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class ErrorNode {
    @SerializedName(value = "com.elvivik.firefly.apps.error_data")
    public final ErrorData errorData;

    private ErrorNode(final ErrorData errorData) {
        this.errorData = errorData;
    }

    public static final class Builder {
        private String id = "";
        private String message = "";

        public final Builder id(final String id) {
            this.id = id;
            return this;
        }

        public final Builder message(final String message) {
            this.message = message;
            return this;
        }

        /**
         * Copies whatever the setters stored, including null, because neither the builder nor
         * ErrorData replaces null with "".
         */
        public final ErrorNode build() {
            return new ErrorNode(new ErrorData(this));
        }
    }

    public static class ErrorData {
        public final String id;
        public final String message;

        private ErrorData(final Builder builder) {
            this.id = builder.id;
            this.message = builder.message;
        }
    }


}
