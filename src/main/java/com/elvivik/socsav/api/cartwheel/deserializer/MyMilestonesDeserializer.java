/*
 * Converts a JSON array into a MyMilestonesResult whose list holds one Milestone per element, in
 * array order; an empty array gives an empty list.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.model.Milestone;
import com.elvivik.socsav.model.MyMilestonesResult;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Wraps API response for MyMilestones
 */
public final class MyMilestonesDeserializer implements JsonDeserializer<MyMilestonesResult> {

	@Override
	public MyMilestonesResult deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		MyMilestonesResult result = new MyMilestonesResult();
		// A non-array input throws from getAsJsonArray before anything is built.
		result.milestones = new ArrayList<>(json.getAsJsonArray().size());
		// A plain Gson is used, not the context, so adapters registered on the calling Gson are
		// not applied to Milestone.
		Gson gson = new Gson();

		JsonArray jsonArray = json.getAsJsonArray();
		for (int i = 0; i < jsonArray.size(); i++) {
			JsonElement element = jsonArray.get(i);
			Milestone milestone = gson.fromJson(element, Milestone.class);
			result.milestones.add(milestone);
		}

		return result;
	}

}
