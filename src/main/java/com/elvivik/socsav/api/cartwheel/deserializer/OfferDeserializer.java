/*
 * Decodes an offer with a plain Gson. When its type is "offerSlot", it is marked as an empty slot
 * with offerId -1; otherwise its state is set from OfferCodes.
 */
package com.elvivik.socsav.api.cartwheel.deserializer;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.OfferCodes;

import java.lang.reflect.Type;

/**
 * Deserializes an offer.  This also handles
 * offer state determination
 */
public final class OfferDeserializer implements JsonDeserializer<Offer> {

	@Override
	public final Offer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		// A new Gson without this adapter is used because, where this adapter is registered on the
		// calling Gson, handing Offer back to the context would re-enter it.
		Offer offer = new Gson().fromJson(json, Offer.class);
		offer.isEmptySlot = offer.type != null && offer.type.equals("offerSlot");
		if (offer.isEmptySlot) {
			offer.offerId = -1;
		} else {
			offer.state = OfferCodes.getOfferCode(offer);
		}
		return offer;
	}

}
