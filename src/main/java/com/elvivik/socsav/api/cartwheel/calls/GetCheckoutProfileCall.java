/*
 * Loads the checkout profile. On success the profile goes to the model and its certificates to the
 * certificate store, then a CheckoutEvent is posted. Its two collaborators are field-injected in
 * the constructor rather than taken from the base class.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.data.certificate.CertificateStore;
import com.elvivik.socsav.events.events.CheckoutEvent;
import com.elvivik.socsav.model.CheckoutProfile;
import com.elvivik.socsav.model.Model;

import javax.inject.Inject;

import okhttp3.Request;
import retrofit2.Response;

public final class GetCheckoutProfileCall extends CartwheelCall {

    /**
     * Both fields stay null until inject runs in the constructor, and the success handler relies
     * on both.
     */
    @Inject CertificateStore certificateStore;
    @Inject Model model;

    public GetCheckoutProfileCall(long requestId, Context context) {
        super(requestId, context);
        // Fills the @Inject fields through the component, after super has already set up the
        // shared collaborators.
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        CheckoutProfile checkoutProfile = (CheckoutProfile) result;
        // Model and certificate store are updated before the event, so listeners see the new
        // profile in both.
        model.setCheckoutProfile(checkoutProfile);
        // Replaces the store's whole certificate list with the profile's list.
        certificateStore.certificates = checkoutProfile.getCertificates();

        CheckoutEvent event = new CheckoutEvent(requestId, httpResponse.code(), checkoutProfile);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getCheckoutProfile", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getCheckoutProfile", null, null));
    }
}
