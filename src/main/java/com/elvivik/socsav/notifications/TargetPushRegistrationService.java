/*
 * Registers this device for push with the Target API. The service injects its dependencies, reads
 * guest id, app name and version from the intent, fetches a GCM token, and posts a
 * PushRegistration carrying the token, default time zone and opt-in flag. The IntentService worker
 * thread then waits until the response or error callback has run on the main thread, and a
 * returned registration id is saved with the time zone. Without a non-blank token nothing is
 * posted.
 */
package com.elvivik.socsav.notifications;

import android.app.IntentService;
import android.content.Intent;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.api.target.model.PushRegistration;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.util.AlertUtils;

import java.io.IOException;
import java.util.TimeZone;

import rx.Subscription;

public class TargetPushRegistrationService extends IntentService {

    private String guestId;
    private String appName;
    private String appVersion;
    private String gcmToken;
    /**
     * The callbacks write this on the main thread and the waiting worker thread reads it; volatile
     * makes the write visible to the loop.
     */
    private volatile boolean done;

    TargetApi api;
    DataStore userStore;
    private Subscription subscription;

    public TargetPushRegistrationService() {
        super(TargetPushRegistrationService.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a pending request from delivering callbacks after the service is gone.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SocialSavingsApplication.getAppComponent().inject(this);
        guestId = intent.getStringExtra("appGuestId");
        appName = intent.getStringExtra("appName");
        appVersion = intent.getStringExtra("appVersion");

        PushRegistration pushRegistration = new PushRegistration();
        gcmToken = fetchGcmToken();

        pushRegistration.appGuestId = guestId;
        // The app name also fills appUniqueId.
        pushRegistration.appUniqueId = appName;
        pushRegistration.appName = appName;
        pushRegistration.appVersion = appVersion;
        pushRegistration.timeZone = TimeZone.getDefault().getID();
        pushRegistration.deviceType = "android";

        if (gcmToken != null) {
            pushRegistration.deviceToken = gcmToken;
        }

        pushRegistration.optIn = SocialSavingsApplication.isPushEnabled();

        // Block this worker thread until the registration callback has run
        if (!AlertUtils.isBlank(pushRegistration.deviceToken)) {

            done = false;
            subscription = api.postPushRegistration(pushRegistration)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        timber.log.Timber.d("COMHUB Push Registration Completed");
                        if (!AlertUtils.isBlank(response.pushRegistrationId)) {
                            // Store the token and store the time zone we registered with.
                            userStore.setPushToken(response.pushRegistrationId);
                            // The time zone is read again at response time, so it records the zone
                            // in effect when registration succeeded.
                            userStore.setPushTimeZone(TimeZone.getDefault().getID());
                        }
                        done = true;
                    }, throwable -> {
                        timber.log.Timber.e(throwable, "Push Registration ERROR");
                        done = true;
                    });

            // Polls every 20 ms; an interrupt is only printed, and the wait goes on until a
            // callback sets done.
            while (!done) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    private String fetchGcmToken() {
        final com.google.android.gms.iid.InstanceID instanceID = com.google.android.gms.iid.InstanceID.getInstance(getApplicationContext());

        try {
            // gcmToken is a field, so a token this instance already holds is reused instead of
            // requested again.
            if (gcmToken == null) {
                gcmToken = instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM");

                if (!AlertUtils.isBlank(gcmToken)) {
                    userStore.setGcmToken(gcmToken);
                }
            }

            timber.log.Timber.d("ComHub GCM token present: %s", gcmToken != null);

        } catch (IOException e) {
            // On IOException the field keeps its prior value, possibly null, and the registration
            // post is then skipped.
            timber.log.Timber.w(e, "Failed to register GCM token");
        }

        return gcmToken;
    }
}
