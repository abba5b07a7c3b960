/*
 * Records four boolean flags, refresh, showList, noLocation and noOffers, inside a DealsNearbyData
 * object stored in a Gson-annotated field. Callers chain the Builder setters and call build().
 * build() copies the flags into the data object through its private constructor and wraps that
 * object in the node.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class DealsNearbyNode {
    @SerializedName(value = "com.elvivik.firefly.apps.deals_nearby_data")
    public final DealsNearbyData dealsNearbyData;

    private DealsNearbyNode(final DealsNearbyData dealsNearbyData) {
        this.dealsNearbyData = dealsNearbyData;
    }

    /**
     * The class is final, so it cannot be subclassed. Any flag not set before build() stays false.
     */
    public static final class Builder {
        private boolean refresh;
        private boolean showList;
        private boolean noLocation;
        private boolean noOffers;

        public final Builder refresh(final boolean refresh) {
            this.refresh = refresh;
            return this;
        }

        public final Builder showList(final boolean showList) {
            this.showList = showList;
            return this;
        }

        public final Builder noLocation(final boolean noLocation) {
            this.noLocation = noLocation;
            return this;
        }

        public final Builder noOffers(final boolean noOffers) {
            this.noOffers = noOffers;
            return this;
        }

        /**
         * Each call creates a new data object and a new node from the current flags, so nodes
         * built earlier keep their own values.
         */
        public final DealsNearbyNode build() {
            return new DealsNearbyNode(new DealsNearbyData(this));
        }
    }

    public static class DealsNearbyData {
        public final boolean refresh;
        public final boolean showList;
        public final boolean noLocation;
        public final boolean noOffers;

        private DealsNearbyData(final Builder builder) {
            this.refresh = builder.refresh;
            this.showList = builder.showList;
            this.noLocation = builder.noLocation;
            this.noOffers = builder.noOffers;
        }
    }
}
