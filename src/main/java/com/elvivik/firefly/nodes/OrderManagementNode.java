/*
 * Collects pickup store ids and an ordered list of past orders with their refund and return flags.
 * A Builder gathers them, build() hands them to OrderManagementData, and Gson nests that data
 * under the node's annotated key.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderManagementNode {

    @SerializedName("com.elvivik.firefly.apps.orderManagement_data")
    public final OrderManagementData orderManagementData;

    private OrderManagementNode(final OrderManagementData orderManagementData) {
        this.orderManagementData = orderManagementData;
    }

    public static class Builder {
        private NullableList<String> pickupStoreIds;
        private List<PastOrder> pastOrders;

        /**
         * Wraps the given list in a new NullableList on each call. If this is never called, the
         * data field stays null.
         */
        public Builder pickupStoreIds(final List<String> pickupStoreIds) {
            this.pickupStoreIds = new NullableList<>(pickupStoreIds);
            return this;
        }

        /**
         * Appends one entry per call, in call order. orderNumber becomes orderId, and the third
         * argument is stored in the entry's replaced field.
         */
        public Builder addPastOrder(
            final String orderNumber,
            final Boolean isRefunded,
            final Boolean isReturned
        ) {
            if (pastOrders == null) {
                pastOrders = new ArrayList<>();
            }

            pastOrders.add(new PastOrder(orderNumber, isRefunded, isReturned));
            return this;
        }

        public OrderManagementNode build() {
            return new OrderManagementNode(new OrderManagementData(this));
        }
    }

    public static class OrderManagementData {
        public final NullableList<String> pickupStoreIds;
        public final List<PastOrder> pastOrders;

        private OrderManagementData(final Builder builder) {
            pickupStoreIds = builder.pickupStoreIds;
            // Falls back to a new empty list, so the field is never null. Otherwise the builder's
            // list is shared with the data.
            pastOrders = builder.pastOrders != null ? builder.pastOrders : new ArrayList<>();
        }
    }

    static class PastOrder {
        public final String orderId;
        public final Boolean refunded;
        public final Boolean replaced;

        PastOrder(final String orderId, final Boolean refunded, final Boolean replaced) {
            this.orderId = orderId;
            this.refunded = refunded;
            this.replaced = replaced;
        }
    }
}
