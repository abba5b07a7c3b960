/*
 * Maps a suggestion result to a list of SUGGESTION search terms, one per suggested string, in the
 * result's order, for use as an RxJava map function.
 */
package com.elvivik.socsav.search;

import com.elvivik.socsav.model.SearchSuggestionResults;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public final class SuggestionMapper implements Func1<SearchSuggestionResults, List<SearchTerm>> {

    private final SearchRequest request;

    public SuggestionMapper(final SearchRequest request) {
        this.request = request;
    }

    @Override
    public final List<SearchTerm> call(final SearchSuggestionResults found) {
        final List<SearchTerm> suggestions;

        if (found != null && found.suggestions != null && !found.suggestions.isEmpty()) {
            suggestions = new ArrayList<>(found.suggestions.size());

            for (String suggested : found.suggestions) {
                suggestions.add(new SearchTerm(suggested, SearchTerm.SearchTermType.SUGGESTION));
            }
        } else {
            // A null result, a null suggestion list or an empty one each give an empty list, never
            // null, so subscribers need no null check.
            suggestions = new ArrayList<>(0);
        }

        return suggestions;
    }
}
