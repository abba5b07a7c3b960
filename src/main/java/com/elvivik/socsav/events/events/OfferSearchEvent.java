/*
 * Result event carrying offer search results and the okhttp Request given as their source, beside
 * the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.OfferSearchResults;

public class OfferSearchEvent extends ResultEvent {

    public final okhttp3.Request source;
    public final OfferSearchResults results;

    public OfferSearchEvent(okhttp3.Request source, long timestamp, int statusCode, OfferSearchResults results) {
        super(timestamp, statusCode);
        this.source = source;
        this.results = results;
    }
}
