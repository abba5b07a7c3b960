/*
 * Result event that adds a rewards catalog to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.RewardsCatalog;

public class RewardsCatalogEvent extends ResultEvent {

    public final RewardsCatalog catalog;

    public RewardsCatalogEvent(long timestamp, int statusCode, RewardsCatalog catalog) {
        super(timestamp, statusCode);
        this.catalog = catalog;
    }
}
