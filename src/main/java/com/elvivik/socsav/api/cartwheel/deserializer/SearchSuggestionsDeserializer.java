/*
 * Reads a JSON array of primitives into a list of strings in array order, so ["tea","tee"] gives
 * [tea, tee] and an empty array gives an empty list.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.model.SearchSuggestionResults;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class SearchSuggestionsDeserializer implements JsonDeserializer<SearchSuggestionResults> {
	@Override
	public final SearchSuggestionResults deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		SearchSuggestionResults result = new SearchSuggestionResults();
		result.suggestions = new ArrayList<String>(json.getAsJsonArray().size());

		JsonArray jsonArray = json.getAsJsonArray();
		for (int i = 0; i < jsonArray.size(); i++) {
			JsonElement element = jsonArray.get(i);
			// getAsString turns a number into its text, so 5 becomes "5", while an object element
			// makes it throw.
			result.suggestions.add(element.getAsString());
		}

		return result;
	}
}
