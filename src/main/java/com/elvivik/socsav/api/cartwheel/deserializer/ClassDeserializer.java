/*
 * Decodes the first element of a JSON array into the class given at construction, using a Gson
 * built on each call that knows only the OfferDeserializer adapter.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.model.Offer;

import java.lang.reflect.Type;

/**
 * Deserializer that handles nested array json results.
 *
 * @param <T> class type
 */
public final class ClassDeserializer<T> implements JsonDeserializer<T> {

	Class<T> type;

	public ClassDeserializer(Class<T> type) {
		super();
		this.type = type;
	}

	@Override
	public T deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		JsonArray jsonArr = json.getAsJsonArray();
		// A fresh Gson is used rather than the context, so nested Offer objects get the custom
		// deserializer while other adapters on the calling Gson do not apply.
		Gson gson = new GsonBuilder()
				.registerTypeAdapter(Offer.class, new OfferDeserializer())
				.create();
		return gson.fromJson(jsonArr.get(0), type);
	}
}
