/*
 * Loads one friend's details. The friend is added to the model, its offer list is paged or
 * replaced by an empty list, and a TwoStringEvent links the caller's key to the server's friend
 * id.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.events.events.TwoStringEvent;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.OfferFormatter;

import java.util.ArrayList;

import okhttp3.Request;
import retrofit2.Response;

public final class GetFriendDetailsCall extends CartwheelCall {

    /**
     * Caller-supplied key echoed back in the event next to the returned friendId so the listener
     * can tie this request to the loaded friend.
     */
    private String friendKey;

    public GetFriendDetailsCall(long requestId, Context context, String friendKey) {
        super(requestId, context);
        this.friendKey = friendKey;
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        FriendDetails friend = (FriendDetails) result;

        Model model = Model.getInstance();
        // The friend is handed to the model before its offers field is reassigned below.
        model.addLoadedFriend(friend);

        if (friend.offers != null) {
            // A non-null list is replaced by the list OfferFormatter.assignPage returns for this
            // label and page value.
            friend.offers = OfferFormatter.assignPage("friends offer list", 2, friend.offers);
        } else {
            // A null list becomes an empty one, so this friend object never carries null offers
            // after this call.
            friend.offers = new ArrayList<>(0);
        }

        TwoStringEvent event = new TwoStringEvent(requestId, httpResponse.code(), friendKey, friend.friendId);
        postEvent(event);
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getFriendDetails", httpResponse, errorResponse));
    }

    @Override
    protected void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getFriendDetails", null, null));
    }
}
