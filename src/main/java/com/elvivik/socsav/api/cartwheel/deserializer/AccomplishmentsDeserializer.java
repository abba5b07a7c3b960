/*
 * Unwraps an accomplishments reply sent as a JSON array by decoding only its first element into
 * AccomplishmentsResult through the context, so adapters registered on the calling Gson apply.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.api.cartwheel.response.AccomplishmentsResponse;
import com.elvivik.socsav.model.AccomplishmentsResult;

import java.lang.reflect.Type;

/**
 * Wraps API response for Accomplishments
 */
public final class AccomplishmentsDeserializer implements JsonDeserializer<AccomplishmentsResponse> {

	@Override
	public AccomplishmentsResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		AccomplishmentsResponse response = new AccomplishmentsResponse();
		// A non-array input makes getAsJsonArray throw, and an empty array fails on get(0);
		// elements after the first are ignored.
		response.accomplishmentsResult = context.deserialize(json.getAsJsonArray().get(0), AccomplishmentsResult.class);
		return response;
	}

}
