/*
 * Result event that adds a category result to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.CategoryResult;

public class CategoryEvent extends ResultEvent {

    public final CategoryResult result;

    public CategoryEvent(long timestamp, int statusCode, CategoryResult result) {
        super(timestamp, statusCode);
        this.result = result;
    }
}
