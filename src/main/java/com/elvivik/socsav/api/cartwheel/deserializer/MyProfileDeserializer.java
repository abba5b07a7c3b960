/*
 * Unwraps a profile reply sent as a JSON array: only the first element is decoded, through the
 * context, into the response's userStatus.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.model.UserStatus;

import java.lang.reflect.Type;

/**
 * Wraps API response for MyProfile
 */
public final class MyProfileDeserializer implements JsonDeserializer<MyProfileResponse> {

	@Override
	public final MyProfileResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    MyProfileResponse response = new MyProfileResponse();
    // An empty array fails on get(0), and any later elements are ignored.
    response.userStatus = context.deserialize(json.getAsJsonArray().get(0), UserStatus.class);
		return response;
	}

}
