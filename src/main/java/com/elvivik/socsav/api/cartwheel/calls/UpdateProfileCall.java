/*
 * Handles the reply to a profile update. On success the returned profile goes to the model, and
 * its barcode id becomes the crash reporter's user id. Several profile fields are written to
 * preferences, and a UserStatusEvent is posted. Server or network failure posts an ErrorEvent.
 * Both outcomes clear the shared pending marker only when it still holds this request's id.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import android.content.Context;

import com.crash.report.CrashReporter;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.response.UpdateProfileResponse;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.UserStatusEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.util.SyncState;

import okhttp3.Request;
import retrofit2.Response;

public final class UpdateProfileCall extends CartwheelCall {

    /**
     * Shared pending-update marker; its lastSyncTime holds the id of the update that owns it.
     */
    private final SyncState syncState;

    public UpdateProfileCall(long requestId, Context context, SyncState syncState) {
        super(requestId, context);
        this.syncState = syncState;
    }

    @Override
    protected void handleSuccess(Request requestDetails, Object result, Response httpResponse) {
        UpdateProfileResponse response = (UpdateProfileResponse) result;
        Model model = Model.getInstance();
        // Model, crash reporter and preferences are all updated from the same returned object
        // before the event is posted.
        model.setMyProfile(response.updatedObject);
        CrashReporter.setUserIdentifier(response.updatedObject.barcodeId);
        PreferenceStore preferenceStore = new PreferenceStore(context);
        preferenceStore.putString(PreferenceStore.KEY_BARCODE_ID, response.updatedObject.barcodeId);
        // Stored as a string, so readers must parse it back into a number.
        preferenceStore.putString(PreferenceStore.KEY_TOTAL_EARNED_SLOTS, String.valueOf(response.updatedObject.totalEarnedSlots));
        // The wifi badge flag is only ever set true here; a false value leaves any stored true in
        // place.
        if (response.updatedObject.wifiBadgeEarned) {
            preferenceStore.putBoolean(PreferenceStore.KEY_WIFI_BADGE_EARNED, true);
        }
        // A null preferred store id keeps the previously stored one.
        if (response.updatedObject.getPreferredStoreId() != null) {
            preferenceStore.putString(PreferenceStore.KEY_PREFERRED_STORE_ID, response.updatedObject.getPreferredStoreId());
        }
        // Unlike the fields above, the rewards flag is always written, including false.
        preferenceStore.putBoolean(PreferenceStore.KEY_REWARDS_ENROLLED, response.updatedObject.rewardsEnrolled);

        UserStatusEvent event = new UserStatusEvent(requestId, httpResponse.code(), response.updatedObject);
        postEvent(event);

        // clear the pending marker if it still belongs to this request
        if (syncState.lastSyncTime == requestId) {
            // Long.MIN_VALUE means no update is pending. A failure clears it the same way.
            syncState.lastSyncTime = Long.MIN_VALUE;
        }
    }

    @Override
    protected void handleFailure(Response httpResponse, ErrorResponse errorResponse) {
        postEvent(createErrorEvent("com.elvivik.socsav.updateProfile", httpResponse, errorResponse));
        // A newer request that took over the marker keeps it: with marker 7, a failure for request
        // 5 leaves it at 7.
        if (syncState.lastSyncTime == requestId) {
            syncState.lastSyncTime = Long.MIN_VALUE;
        }
    }

    @Override
    protected void handleNetworkFailure() {
        // Sent through handleFailure with no response, so createErrorEvent gives status -1 and the
        // marker is released the same way as on a server error.
        handleFailure(null, null);
    }
}
