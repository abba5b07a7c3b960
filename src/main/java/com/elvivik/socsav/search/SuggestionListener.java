/*
 * Callback taking a suggestion string, a query-origin string and a position.
 */
package com.elvivik.socsav.search;

public interface SuggestionListener {

    void onSuggestion(String suggestion, String queryOrigin, int position);
}
