/*
 * Callback that receives a clicked suggestion and its position in the list.
 */
package com.elvivik.socsav.search.ui;

import com.elvivik.socsav.search.SearchTerm;

interface SuggestionClickListener {

    void onSuggestionClick(SearchTerm suggestion, int position);
}
