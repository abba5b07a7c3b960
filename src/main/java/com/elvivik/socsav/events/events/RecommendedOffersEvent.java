/*
 * Result event carrying a recommended offers response publicly; the okhttp Request given as source
 * is kept in a private field.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.RecommendedOffersResponse;

public class RecommendedOffersEvent extends ResultEvent {

    public final RecommendedOffersResponse offers;
    private final okhttp3.Request source;

    public RecommendedOffersEvent(okhttp3.Request source, long timestamp, int statusCode, RecommendedOffersResponse offers) {
        super(timestamp, statusCode);
        this.source = source;
        this.offers = offers;
    }
}
