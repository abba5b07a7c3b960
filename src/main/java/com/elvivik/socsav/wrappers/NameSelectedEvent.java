package com.elvivik.socsav.wrappers;

/**
 * A name (search term, brand or category) the user picked to search offers by.
 */
public class NameSelectedEvent {

    public final String query;

    public NameSelectedEvent(String query) {
        this.query = query;
    }
}
