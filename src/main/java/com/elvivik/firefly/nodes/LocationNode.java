/*
 * Produces a latitude, a longitude and an in-store flag in one of two JSON shapes behind a common
 * abstract type. Builder.build() always creates a Location from its fields. It then either returns
 * that Location directly or, by default, wraps it in a NullableLocation, which forwards each
 * getter to the wrapped Location. Callers read values through getLatitude, getLongitude and
 * isInStore and need not know which shape they hold.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

/**
 * Both subclasses are private, so Builder is the only way to obtain an instance.
 */
public abstract class LocationNode {
    public abstract double getLatitude();
    public abstract double getLongitude();
    public abstract boolean isInStore();

    /**
     * Wraps a {@link Location} so that it is serialized under the location_data key.
     */
    private static class NullableLocation extends LocationNode {
        @SerializedName("com.elvivik.firefly.apps.location_data")
        private final LocationNode.Location locationData;

        NullableLocation(final LocationNode.Location locationData) {
            this.locationData = locationData;
        }

        @Override
        public double getLatitude() {
            // locationData is never null here, because build() always passes a freshly built
            // Location.
            return locationData.getLatitude();
        }

        @Override
        public double getLongitude() {
            return locationData.getLongitude();
        }

        @Override
        public boolean isInStore() {
            return locationData.isInStore();
        }
    }

    /**
     *  Full implementation of the {@link LocationNode}
     */
    private static class Location extends LocationNode {
        @SerializedName("lat")
        private final double latitude;

        @SerializedName("long")
        private final double longitude;

        /**
         * Has no SerializedName, so Gson writes this under the key inStore.
         */
        private final boolean inStore;

        /**
         * Reads the builder's private fields directly. The values are copied primitives, so later
         * builder changes do not affect this object.
         */
        Location(final LocationNode.Builder builder) {
            latitude = builder.latitude;
            longitude = builder.longitude;
            inStore = builder.inStore;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public boolean isInStore() {
            return inStore;
        }
    }

    public static class Builder {

        /**
         * Decides only the shape of the output; the three values are the same either way.
         */
        private boolean isNullable;
        private double latitude;
        private double longitude;
        private boolean inStore;

        public Builder() {
            // default to nullable
            isNullable = true;
        }

        /**
         * Passing false yields the flat shape, and passing true restores the nested default.
         */
        public Builder isLocationNullable(final boolean isNullable) {
            this.isNullable = isNullable;
            return this;
        }

        public Builder latitude(final double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(final double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder inStore(final boolean inStore) {
            this.inStore = inStore;
            return this;
        }

        /**
         * With the default, the output is {"com.elvivik.firefly.apps.location_data": {"lat": ...,
         * "long": ..., "inStore": ...}}. After isLocationNullable(false), the same three keys sit
         * at the top level. Unset coordinates stay 0.0.
         */
        public LocationNode build() {

            // Built before the check so that both shapes carry identical values.
            Location location = new Location(this);
            if (isNullable) {
                // Nest the location under location_data so that it may be left null
                return new NullableLocation(location);
            }
            return location;
        }
    }
}
