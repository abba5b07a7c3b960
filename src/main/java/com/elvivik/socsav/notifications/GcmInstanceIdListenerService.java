/*
 * Handles a GCM token refresh by fetching a new token, registering it with the Facebook app events
 * logger, posting a BlankMarker on the event bus and then storing an empty GCM token in the data
 * store. The event bus and data store fields are filled by the app component before use.
 */
package com.elvivik.socsav.notifications;

import com.facebook.appevents.AppEventsLogger;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.events.BlankMarker;

public class GcmInstanceIdListenerService extends com.google.android.gms.iid.InstanceIDListenerService {

    org.greenrobot.eventbus.EventBus eventBus;
    DataStore userStore;

    @Override
    public final void onTokenRefresh() {
        // Injection must come first, because eventBus and userStore stay null until this call.
        SocialSavingsApplication.getAppComponent().inject(this);
        try {
            synchronized (this) {
                String registrationToken = com.google.android.gms.iid.InstanceID.getInstance(GcmInstanceIdListenerService.this)
                        .getToken(getString(R.string.gcm_defaultSenderId), "GCM");

                AppEventsLogger.setPushNotificationsRegistrationId(registrationToken);
                eventBus.post(new BlankMarker());

                userStore.setGcmToken("");
            }
        }
        catch (Exception e) {
            timber.log.Timber.e(e, "Failed to complete token refresh");
        }
    }
}
