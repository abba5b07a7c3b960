/*
 * After an offer is removed, the updated offer from the response takes the categories of the copy
 * already in the Model. Two events then go out: first an OfferRemovedEvent with the offer's uuid,
 * posted straight to the application EventBus, then an OfferMetaDataEvent with the offer and user
 * metadata, sent through postEvent.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.RemoveOfferResponse;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.events.offers.OfferRemovedEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;

import retrofit2.Response;

public final class RemoveOfferCallback extends CartwheelCall {

	public RemoveOfferCallback(long requestId, Context context) {
		super(requestId, context);
	}

	@Override
	protected final void handleSuccess(Request request, final Object body, Response response) {

		// Both the body and its updated offer are dereferenced without checks, so a success must
		// carry an updated offer.
		RemoveOfferResponse removeOfferResponse = (RemoveOfferResponse)body;
		final Model model = Model.getInstance();
		final Offer offerResponse = removeOfferResponse.getUpdatedOffer();
		EventBus eventBus = SocialSavingsApplication.getAppComponent().getEventBus();

			//copy the categories from the offer already held by the model
		if(model.hasOfferId(String.valueOf(offerResponse.offerId))){
			Offer updateOffer = model.getOfferById(String.valueOf(offerResponse.offerId));
			offerResponse.details.categories = updateOffer.details.categories;

		}

		eventBus.post((new OfferRemovedEvent(offerResponse.uuid)));
		postEvent(new OfferMetaDataEvent(requestId, response.code(), offerResponse, removeOfferResponse.getUserMetaData()));
	}

	@Override
	protected final void handleFailure(Response response, ErrorResponse errorResponse) {
		postEvent(createErrorEvent("com.elvivik.socsav.removeOffer", response, errorResponse));
	}

	@Override
	protected final void handleNetworkFailure() {
		postEvent(createErrorEvent("com.elvivik.socsav.removeOffer", null, null));
	}
}
