/*
 * Handles the perks profile reply. Unlike the other calls, it gets its Model through injection
 * instead of the singleton, then stores the perks profile there and posts a UserPerksEvent.
 * Failures post error events under the getPerksProfile key.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.UserPerksEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserPerksProfile;

import okhttp3.Request;
import retrofit2.Response;

public final class PerksProfileRequest extends CartwheelCall {
    /**
     * Package-private so the members injector in this package can assign it; it stays null until
     * inject runs.
     */
    Model model;

    public PerksProfileRequest(long requestId, Context context) {
        super(requestId, context);
        // Injection runs in the constructor, so model is set before any callback can reach
        // handleSuccess.
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
        UserPerksProfile result = (UserPerksProfile) body;
        // Stored before posting, so listeners see the new profile in the injected model.
        model.setUserPerksProfile(result);
        postEvent(new UserPerksEvent(requestId, response.code(), result));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getPerksProfile", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getPerksProfile", null, null));
    }
}
