/*
 * Turns a JSON object whose values are string arrays into a map from each key to its array, and
 * wraps the map in a DpciResponse. For example, {"a":["p1","p2"],"b":[]} yields a mapped to [p1,
 * p2] and b mapped to an empty array.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.api.cartwheel.response.DpciResponse;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * This DpciDeserializer handles the dpci response from Cartwheel
 */
public final class DpciDeserializer implements JsonDeserializer<DpciResponse> {

	@Override
	public final DpciResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

		Set<Map.Entry<String, JsonElement>> dpciIdPromoIds = json.getAsJsonObject().entrySet();
		// Sized to the entry count; keys in a JsonObject are unique, so no entry is overwritten.
		Map<String, String[]> rewardMap = new HashMap<>(dpciIdPromoIds.size());

		for (Map.Entry<String, JsonElement> dpciPromos : dpciIdPromoIds) {
			JsonElement promos = dpciPromos.getValue();
			String[] promoIds = context.deserialize(promos, String[].class);
			rewardMap.put(dpciPromos.getKey(), promoIds);
		}

		return new DpciResponse(rewardMap);
	}
}
