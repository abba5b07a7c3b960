/*
 * Describes a viewed treatment with an id, an error id and an optional list of key-value pairs.
 * The Builder defaults both strings to "" and adds pairs one at a time. build() passes the
 * builder's fields to the private constructor.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExperimentViewedNode {
    public final String treatmentId;
    public final String treatmentErrorId;
    /**
     * Null when addTreatmentValue was never called, because the builder creates this array only on
     * first use.
     */
    public final TreatmentDeliveredArray treatmentDelivered;

    // Use builder to create instance
    private ExperimentViewedNode(Builder builder) {
        this.treatmentId = builder.treatmentId;
        this.treatmentErrorId = builder.treatmentError;
        this.treatmentDelivered = builder.treatmentDelivered;
    }

    static class TreatmentValue {
        public final String key;
        public final String value;

        TreatmentValue(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * The pairs are serialized under the key "array". They keep insertion order, and duplicate
     * keys are all kept because addValue only appends.
     */
    static class TreatmentDeliveredArray {
        @SerializedName("array")
        public final List<TreatmentValue> treatmentValues;

        TreatmentDeliveredArray() {
            this.treatmentValues = new ArrayList<>();
        }

        void addValue(String k, String v) {
            TreatmentValue nodeValue = new TreatmentValue(k, v);
            this.treatmentValues.add(nodeValue);
        }
    }


    public static class Builder {
        private String treatmentId = "";
        private String treatmentError = "";
        private TreatmentDeliveredArray treatmentDelivered;

        public Builder() {
        }

        public Builder treatmentId(final String treatmentId) {
            this.treatmentId = treatmentId;
            return this;
        }

        public Builder treatmentErrorId(final String treatmentError) {
            this.treatmentError = treatmentError;
            return this;
        }

        /**
         * Creates the array on the first call only; each later call appends another pair to the
         * same list.
         */
        public Builder addTreatmentValue(final String key, final String value) {
            if (this.treatmentDelivered == null) {
                this.treatmentDelivered = new TreatmentDeliveredArray();
            }
            this.treatmentDelivered.addValue(key, value);
            return this;
        }

        /**
         * The node receives the builder's array reference, not a copy. Pairs added after build()
         * therefore also show up in nodes already built from this builder.
         */
        public ExperimentViewedNode build() {
            return new ExperimentViewedNode(this);
        }
    }
}
