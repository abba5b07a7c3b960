/*
 * Result event carrying a category offers response and the okhttp Request given as its source,
 * next to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.CategoryOffersResponse;

public class CategoryOffersEvent extends ResultEvent {

    public final CategoryOffersResponse offers;
    public final okhttp3.Request source;

    public CategoryOffersEvent(okhttp3.Request source, long timestamp, int statusCode, CategoryOffersResponse response) {
        super(timestamp, statusCode);
        this.source = source;
        this.offers = response;
    }
}
