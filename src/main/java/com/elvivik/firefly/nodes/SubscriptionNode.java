/*
 * Wraps a subscription frequency string, empty unless set, in SubscriptionData nested under the
 * annotated key for Gson. ProductNode holds such a node in its subscription field.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class SubscriptionNode {
    @SerializedName("com.elvivik.firefly.apps.subscription_data")
    public final SubscriptionData subscriptionData;

    private SubscriptionNode(final SubscriptionData subscriptionData) {
        this.subscriptionData = subscriptionData;
    }

    public static class Builder {
        private String frequency = "";

        public Builder frequency(final String frequency) {
            this.frequency = frequency;
            return this;
        }

        /**
         * Copies the current frequency into new data, so the builder can be reused for other
         * nodes.
         */
        public SubscriptionNode build() {
            return new SubscriptionNode(new SubscriptionData(this));
        }
    }

    public static class SubscriptionData {
        public final String frequency;

        private SubscriptionData(final Builder builder) {
            this.frequency = builder.frequency;
        }
    }
}
