/*
 * Wraps three boolean flags in a nested ClassifierData object held in the node's single field.
 * Callers set the flags on Builder, and build() creates ClassifierData from the builder and then
 * the node around it. Both constructors are private, so this is the only path for code outside the
 * class.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class ClassifierNode {
    /**
     * Under Gson this annotation names the JSON key for the nested object, so renaming the Java
     * field does not change the output.
     */
    @SerializedName(value = "com.elvivik.firefly.apps.classifier_data")
    public final ClassifierData classifierData;

    private ClassifierNode(final ClassifierData classifierData) {
        this.classifierData = classifierData;
    }

    public static class Builder {
        private boolean hasCategoryClassifier;
        private boolean hasNullResults;
        private boolean hasPartialResults;


        public Builder hasCategoryClassifier(final boolean hasCategoryClassifier) {
            this.hasCategoryClassifier = hasCategoryClassifier;
            return this;
        }

        public Builder hasNullResults(final boolean hasNullResults) {
            this.hasNullResults = hasNullResults;
            return this;
        }

        public Builder hasPartialResults(final boolean hasPartialResults) {
            this.hasPartialResults = hasPartialResults;
            return this;
        }

        /**
         * Flags never set stay false. Each call reads the builder's current values into a new data
         * object.
         */
        public ClassifierNode build() {
            return new ClassifierNode(new ClassifierData(this));
        }
    }

    public static class ClassifierData {
        public final boolean hasCategoryClassifier;
        public final boolean hasNullResults;
        public final boolean hasPartialResults;

        private ClassifierData(final Builder builder) {
            this.hasCategoryClassifier = builder.hasCategoryClassifier;
            this.hasNullResults = builder.hasNullResults;
            this.hasPartialResults = builder.hasPartialResults;
        }
    }

}
