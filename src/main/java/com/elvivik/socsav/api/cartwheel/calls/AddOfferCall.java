/*
 * Turns the server's reply to an add-offer request into bus events. On success, the returned offer
 * takes the categories of the copy already held in the model. Then an OfferRemovedEvent for its
 * uuid is posted, followed by an OfferEvent carrying the updated offer. After that, an analytics
 * event is recorded when a barcode id is stored. Any other failure, and every network failure,
 * becomes an ErrorEvent tagged with the add-offer action.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.apsalar.sdk.Apsalar;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.AddOfferResponse;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.OfferWithFlag;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.events.offers.OfferRemovedEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.util.AlertUtils;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;
import okhttp3.Request;
import retrofit2.Response;

/**
 * Adds an offer. A 409 conflict becomes an OfferWithFlag carrying the original offer and
 * allowReplace, so the listener can decide whether to retry with replacement.
 */
public final class AddOfferCall extends CartwheelCall {

    /**
     * A separate preference store built from the call's context, read here only for the barcode id
     * attached to the analytics event.
     */
    private final com.elvivik.socsav.data.PreferenceStore preferenceStore2;
    /**
     * Kept with allowReplace so a conflict reply can hand both back unchanged to whoever retries
     * the add.
     */
    private final Offer offer;
    private final boolean allowReplace;

    public AddOfferCall(long requestId, Context context, Offer offer, boolean allowReplace) {
        super(requestId, context);
        preferenceStore2 = new com.elvivik.socsav.data.PreferenceStore(context);
        this.offer = offer;
        this.allowReplace = allowReplace;
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        AddOfferResponse response = (AddOfferResponse) result;

        Model model = Model.getInstance();
        Offer updatedOffer = response.getUpdatedOffer();
        EventBus bus = SocialSavingsApplication.getAppComponent().getEventBus();

        // With no updated offer in the body, neither event is posted and the listener gets no
        // result, though the analytics step below still runs.
        if (updatedOffer != null) {

            // keep the categories already known for this offer
            if (model.hasOfferId(String.valueOf(updatedOffer.offerId))) {
                // The cached category list object is assigned onto the new offer, replacing
                // whatever categories the response carried.
                Offer existingOffer = model.getOfferById(String.valueOf(updatedOffer.offerId));
                updatedOffer.details.categories = existingOffer.details.categories;
            }

            // The removal is posted before the OfferEvent so subscribers can drop the old entry
            // before the updated one arrives.
            bus.post(new OfferRemovedEvent(updatedOffer.uuid));
            OfferEvent event = new OfferEvent(requestId, httpResponse.code(), updatedOffer);
            postEvent(event);
        }

        if (preferenceStore2 != null) {
            String barcode = preferenceStore2.getString(com.elvivik.socsav.data.PreferenceStore.KEY_BARCODE_ID);
            boolean blank = AlertUtils.isBlank(barcode);

            // Only a non-blank stored barcode id produces the analytics event and the two debug
            // log lines.
            if (!blank) {
                Apsalar.event("Added Offer", "barcodeID", barcode);
                Timber.d("Apsalar");

                Timber.d("Event: %s, barcodeId: %s", "Added Offer", barcode);
            }
        }
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {

        if (httpResponse.code() == 409) { // conflict
            OfferWithFlag addOfferFailureEvent = new OfferWithFlag(offer, allowReplace);
            postEvent(addOfferFailureEvent);
        } else {
            // Every non-409 status, including 401 and 302 after the base class has handled them,
            // ends up as an ErrorEvent with the real status code.
            postEvent(createErrorEvent("com.elvivik.socsav.addOffer", httpResponse, errorResponse));
        }
    }

    @Override
    protected void handleNetworkFailure() {
        // A null response makes createErrorEvent report status -1 with no ErrorResponse.
        postEvent(createErrorEvent("com.elvivik.socsav.addOffer", null, null));
    }
}
