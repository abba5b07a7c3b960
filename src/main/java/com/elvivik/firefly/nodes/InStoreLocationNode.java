/*
 * Builds a Gson payload for a position inside a store: x and y coordinates, an accuracy value,
 * store and zone ids, and a timestamp string. build() copies the builder's fields into
 * InStoreLocationData and wraps that in the node under the inStoreLocation_data key. Unset floats
 * stay 0.0 and unset strings stay empty.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class InStoreLocationNode {
    /**
     * Private with no getter, so outside this class the data is only seen through serialization,
     * which Gson performs by reflection.
     */
    @SerializedName("com.elvivik.firefly.apps.inStoreLocation_data")
    private final InStoreLocationData inStoreLocationData;

    private InStoreLocationNode(final InStoreLocationData inStoreLocationData) {
        this.inStoreLocationData = inStoreLocationData;
    }

    public static class InStoreLocationData {
        public final float accuracy;
        public final String storeId;
        public final String timestamp;
        public final float x, y;
        public final String zoneId;

        private InStoreLocationData(
                final Builder builder) {
            this.accuracy = builder.accuracy;
            this.storeId = builder.storeId;
            this.timestamp = builder.timestamp;
            this.x = builder.x;
            this.y = builder.y;
            this.zoneId = builder.zoneId;
        }
    }

    public static class Builder {
        /**
         * There is no range check, so accuracy, x and y accept any float. Under Gson's default
         * settings, a NaN or infinite value makes serialization throw.
         */
        private float accuracy;
        private String storeId = "";
        private String timestamp = "";
        private float x;
        private float y;
        private String zoneId = "";

        public Builder accuracy(final float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder storeId(final String storeId) {
            this.storeId = storeId;
            return this;
        }

        public Builder timestamp(final String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder x(final float x) {
            this.x = x;
            return this;
        }

        public Builder y(final float y) {
            this.y = y;
            return this;
        }

        public Builder zoneId(final String zoneId) {
            this.zoneId = zoneId;
            return this;
        }

        /**
         * Each call takes a snapshot of the builder's current values into new data and a new node.
         */
        public InStoreLocationNode build() {
            return new InStoreLocationNode(new InStoreLocationData(this));
        }
    }
}
