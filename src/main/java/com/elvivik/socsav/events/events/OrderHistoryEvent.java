/*
 * Result event holding an order history result in a private field, beside the inherited timestamp
 * and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.OrderHistoryResult;

public class OrderHistoryEvent extends ResultEvent {

    private final OrderHistoryResult result;

    public OrderHistoryEvent(long timestamp, int statusCode, OrderHistoryResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
