/*
 * Holds one offer's id, position, selection flag and type, set through a chained Builder whose
 * build() copies the fields into a new OfferNode. String fields default to empty strings and the
 * flag to false.
 */
package com.elvivik.firefly.nodes;

public class OfferNode {
    public final String offerId;
    public final String offerPosition;
    public final boolean offerSelected;
    public final String offerType;

    private OfferNode(final Builder builder) {
        offerId = builder.offerId;
        offerPosition = builder.offerPosition;
        offerSelected = builder.offerSelected;
        offerType = builder.offerType;
    }

    /**
     * Each build() copies the current values, so one builder can produce several nodes, and later
     * setter calls do not change nodes already built. Null strings pass through unchanged.
     */
    public static final class Builder {
        private String offerId = "";
        private String offerPosition = "";
        private boolean offerSelected;
        private String offerType = "";

        public final Builder offerId(final String offerId) {
            this.offerId = offerId;
            return this;
        }

        public final Builder offerPosition(final String offerPosition) {
            this.offerPosition = offerPosition;
            return this;
        }

        public final Builder offerSelected(final boolean offerSelected) {
            this.offerSelected = offerSelected;
            return this;
        }

        public final Builder offerType(final String offerType) {
            this.offerType = offerType;
            return this;
        }

        public final OfferNode build() {
            return new OfferNode(this);
        }
    }
}
