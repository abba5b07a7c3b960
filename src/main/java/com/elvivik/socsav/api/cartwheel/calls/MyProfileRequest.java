/*
 * Applies the profile reply in a fixed order. It stores the user status in the Model, sets the
 * crash reporter's user identifier to the barcode id, caches several profile fields in
 * PreferenceStore and then posts a UserStatusResultEvent. The store writes happen before the
 * event, so listeners that read the store see the new values.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.MyProfileResponse;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.model.Account;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserStatus;

import okhttp3.Request;
import retrofit2.Response;

public final class MyProfileRequest extends CartwheelCall {

    public MyProfileRequest(long requestId, Context context) {
        super(requestId, context);
    }

    @Override
    protected final void handleSuccess(Request request, Object body, Response response) {
        MyProfileResponse userProfileResponse = (MyProfileResponse) body;
        // The body and its userStatus are dereferenced without checks, so both must be present.
        UserStatus result = userProfileResponse.userStatus;
        Model.getInstance().setMyProfile(result);
        com.crash.report.CrashReporter.setUserIdentifier(result.barcodeId);
        PreferenceStore store = new PreferenceStore(context);
        store.put(PreferenceStore.KEY_BARCODE_ID, result.barcodeId);
        // The store takes text here, so the slot count is turned into a string first.
        store.put(PreferenceStore.KEY_TOTAL_EARNED_SLOTS, String.valueOf(result.totalEarnedSlots));
        store.put(PreferenceStore.KEY_USER_SAVING, result.userSaving);
        if (result.activeAccounts != null) {
            // If several accounts are flagged as logged in, each write replaces the last, so the
            // final one in the list wins. If none is flagged, the stored login type is left as it
            // was.
            for (Account a : result.activeAccounts) {
                if (a.loggedInUser) {
                    store.put(PreferenceStore.KEY_LOGIN_TYPE, a.type); // remember which kind of account we're using
                }
            }
        }

        // Only a non-null store id overwrites the cached one, so an older value survives a reply
        // that lacks it.
        if ( result.getPreferredStoreId() != null ) {
            store.put(PreferenceStore.KEY_PREFERRED_STORE_ID, result.getPreferredStoreId() ); // cache preferred store number
        }

        store.put(PreferenceStore.KEY_REWARDS_ENROLLED, result.rewardsEnrolled );

        postEvent(new UserStatusResultEvent(requestId, response.code(), result));
    }

    @Override
    protected final void handleFailure(Response response, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.getMyProfile", response, errorResponse));
    }

    @Override
    protected final void handleNetworkFailure() {
        postEvent(createErrorEvent("com.elvivik.socsav.getMyProfile", null, null));
    }
}
