/*
 * Produces the search history as a list of HISTORY search terms, run as a Callable. It first makes
 * sure the shared static history is loaded through the request's manager. Then it copies each
 * record's term in the list's order.
 */
package com.elvivik.socsav.search;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class HistoryLoader implements Callable<List<SearchTerm>> {

    private final SearchRequest request;

    private HistoryLoader(final SearchRequest request) {
        this.request = request;
    }

    public static Callable<List<SearchTerm>> create(final SearchRequest request) {
        return new HistoryLoader(request);
    }

    @Override
    public final List<SearchTerm> call() {
        // The same load as recordSearch's, so the history is added once.
        request.historyManager.loadStoredHistory();

        final List<SearchHistoryRecord> records = SearchHistoryManager.history;
        // Sized to the record count, and an empty history gives an empty list.
        final List<SearchTerm> terms = new ArrayList<>(records.size());

        for (final SearchHistoryRecord record : records) {
            terms.add(new SearchTerm(record.getTerm(), SearchTerm.SearchTermType.HISTORY));
        }

        return terms;
    }
}
