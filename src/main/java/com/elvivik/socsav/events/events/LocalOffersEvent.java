/*
 * Result event carrying a local offers response and the okhttp Request given as its source, beside
 * the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.LocalOffersResponse;

public class LocalOffersEvent extends ResultEvent {

    public final okhttp3.Request source;
    public final LocalOffersResponse offers;

    public LocalOffersEvent(okhttp3.Request source, long timestamp, int statusCode, LocalOffersResponse offers) {
        super(timestamp, statusCode);
        this.source = source;
        this.offers = offers;
    }
}
