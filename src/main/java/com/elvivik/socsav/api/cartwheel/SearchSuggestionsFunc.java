/*
 * Rx function that turns each upstream emission into a fresh suggestions request for a query fixed
 * when the function is built.
 */
package com.elvivik.socsav.api.cartwheel;

import com.elvivik.socsav.model.SearchSuggestionResults;

/**
 * Requests search suggestions for the stored query, ignoring its input.
 */
public final class SearchSuggestionsFunc implements rx.functions.Func1<String, rx.Observable<SearchSuggestionResults>> {
	private final CartwheelApiHolder holder;
	private final String query;

	public SearchSuggestionsFunc(CartwheelApiHolder holder, String query) {
		this.holder = holder;
		this.query = query;
	}

	@Override
	public final rx.Observable<SearchSuggestionResults> call(String s) {
		// Each call goes through holder.api, so one upstream item yields one request.
		return holder.api.getSearchSuggestions(query);
	}
}
