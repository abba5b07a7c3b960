/*
 * Drives the app's push handling through Robolectric services and reads the outcome from the
 * shadow NotificationManager or from the intents the services start. Each push reaches a service
 * as intent extras: built by push() as a JSON string under "data", or as a flat Bundle. receive()
 * starts a service and returns the notification it adds. Registration begins when MainActivity is
 * set up, and a token refresh starts it again. handleOnWorker runs a registration on its own
 * thread. The class-level standIn rule counts what reaches its server, and AppProcess.end runs
 * after every test, pass or fail.
 */
package com.elvivik.socsav.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.belmenia.sdk.GcmIntentService;
import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.main.SignedIn;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Pushes arrive as the device hands them to the app's listener service; registration with the push backend. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * As a ClassRule, one instance serves every test of the class, so its server lives across
     * them.
     */
    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    @Test
    public void pushBecomesANotificationThatOpensItsLink() throws Exception {
        // The JSON carries the text and the link; push() puts it under "data", as the device hands
        // it over.
        Notification notification = receive(NotificationListenerService.class,
                push("{\"alert\":\"Snack week: up to 25% off\",\"url\":\"https://deals.shop.example/featured/301\"}"));

        assertEquals("Snack week: up to 25% off", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent gives the Intent inside the notification's PendingIntent, so the test can
        // check where a tap leads: LoginActivity, with the link as data and the push itself kept
        // in the "push" extra.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("https://deals.shop.example/featured/301", open.getDataString());
        assertNotNull(open.getBundleExtra("push"));
    }

    @Test
    public void carnivalPushIsShownByPushCardPresenter() throws Exception {
        Bundle push = new Bundle();
        push.putString("_nid", "n-1");
        push.putString("alert", "Perks reminder");
        push.putString("url", "https://deals.shop.example/perks");
        // A push with an "_nid" key is not shown by the listener; it is expected to be handed on
        // by starting another service with the same extras.
        Robolectric.buildService(NotificationListenerService.class, new Intent().putExtras(push)).create().startCommand(0, 1);
        // A one-element array lets the lambda store the intent, since it can only capture
        // effectively final locals; getNextStartedService removes the intent it returns, so it
        // must be kept on the first call.
        Intent[] started = new Intent[1];
        SignedIn.waitFor("the push handed on", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null);
        Intent carnival = started[0];
        assertEquals(GcmIntentService.class.getName(), carnival.getComponent().getClassName());
        // The handed-on extras are replayed into GcmIntentService, which is expected to post the
        // notification.
        Notification notification = receive(GcmIntentService.class, carnival.getExtras());

        assertEquals("Perks reminder", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("https://deals.shop.example/perks", shadowOf(notification.contentIntent).getSavedIntent().getDataString());

        // A push with a fallback link is built by Carnival's NotificationBuilder and opens the link.
        push.putString("_u", "https://deals.shop.example/badges");
        // The bundle is reused: "_nid" and "url" stay, "_u" is added and "alert" is replaced.
        push.putString("alert", "New badge");
        notification = receive(GcmIntentService.class, push);
        assertEquals("New badge", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("https://deals.shop.example/badges", shadowOf(notification.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void deviceRegistersForPushAfterSignIn() throws Exception {
        // A seeded user enrolled in perks lets MainActivity.setup reach the point where it asks
        // for push registration.
        SignedIn.seedUser();
        SignedIn.enrollInPerks();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The registration is expected to be the first service MainActivity starts, with the
        // user's guest id as an extra.
        Intent registration = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TargetPushRegistrationService.class.getName(), registration.getComponent().getClassName());
        assertEquals("guest-1001", registration.getStringExtra("appGuestId"));

        // The registration is finished once its id is stored in prefs; the server count shows that
        // exactly one request reached it.
        Robolectric.buildService(TargetPushRegistrationService.class, registration).create().startCommand(0, 1);
        DataStore store = new DataStore(RuntimeEnvironment.getApplication());
        SignedIn.waitFor("the registration", () -> store.prefs.getString("pushRegistrationId", null) != null);
        assertEquals(1, standIn.server().count("push registrations"));

        // A token refresh registers the device again.
        Robolectric.buildService(GcmInstanceIdListenerService.class).create().startCommand(0, 1);
        // peekNextStartedService leaves the intent queued, so the getNextStartedService call below
        // still reads it.
        SignedIn.waitFor("the registration again", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null);
        assertEquals(TargetPushRegistrationService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // IntentService hands each intent to the same instance once the one before has ended; each
        // returns only when its registration is answered (else onDestroy would cancel it).
        TargetPushRegistrationService service = Robolectric.buildService(TargetPushRegistrationService.class).create().get();
        handleOnWorker(service, registration);
        String id = store.prefs.getString("pushRegistrationId", null);
        assertNotNull(id);
        // With the stored id removed, handling the same intent again has to register again; the
        // same id coming back shows the repeat went through.
        store.prefs.edit().remove("pushRegistrationId").commit();
        handleOnWorker(service, registration);
        assertEquals(id, store.prefs.getString("pushRegistrationId", null));
    }

    @Test
    public void listenerDropsWhatItMustNotShow() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The listener is built directly so onMessageReceived can be called on it; its first
        // argument is passed as null.
        NotificationListenerService listener = Robolectric.buildService(NotificationListenerService.class).create().get();

        // A badge push while the app is in front: the app shows the badge itself.
        ActivityController<LoginActivity> app = Robolectric.buildActivity(LoginActivity.class).setup();
        listener.onMessageReceived(null, push("{\"alert\":\"New badge!\",\"messageSubType\":\"badges\"}"));
        // size() counts the notifications posted so far; it stays 0 while LoginActivity is in
        // front.
        assertEquals(0, shadowOf(manager).size());
        // A message that only carries a push id.
        listener.onMessageReceived(null, push("{\"alert\":\"x\",\"parsePushId\":\"p-1\"}"));
        assertEquals(0, shadowOf(manager).size());
        // Push turned off in the settings.
        RuntimeEnvironment.getApplication().getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("pushSetting", false).commit();
        // Pausing LoginActivity puts the app in the background, so only the turned-off setting can
        // explain the dropped push.
        app.pause();
        listener.onMessageReceived(null, push("{\"alert\":\"New badge!\",\"messageSubType\":\"badges\"}"));
        assertEquals(0, shadowOf(manager).size());

        // With push on and the app in the background, the badge push is shown.
        RuntimeEnvironment.getApplication().getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).edit()
                .putBoolean("pushSetting", true).commit();
        // Setting back on with the app still paused: this is the only case in the test that posts,
        // so the count becomes 1.
        listener.onMessageReceived(null, push("{\"alert\":\"New badge!\",\"messageSubType\":\"badges\"}"));
        assertEquals(1, shadowOf(manager).size());
    }

    /** Runs onHandleIntent on a worker thread, as IntentService does, and returns once it ends. */
    private static void handleOnWorker(TargetPushRegistrationService service, Intent intent) {
        // onHandleIntent runs off the test thread, as in IntentService; waitFor polls until the
        // thread has ended, so the prefs read next see its result.
        Thread worker = new Thread(() -> service.onHandleIntent(intent));
        worker.start();
        SignedIn.waitFor("onHandleIntent to end", () -> !worker.isAlive());
    }

    /**
     * The JSON is the bundle's only extra, under "data".
     */
    private static Bundle push(String data) {
        Bundle push = new Bundle();
        push.putString("data", data);
        return push;
    }

    /** Hands the push to the service as the device does and returns the one notification it posts. */
    private static Notification receive(Class<? extends android.app.Service> service, Bundle push) {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The snapshot taken before the start lets the method pick out what this start adds. For
        // example, with one notification already posted, the wait ends at two, and removeAll
        // leaves only the new one.
        List<Notification> before = shadowOf(manager).getAllNotifications();
        Robolectric.buildService(service, new Intent().putExtras(push)).create().startCommand(0, 1);
        SignedIn.waitFor("the notification", () -> shadowOf(manager).size() > before.size());
        List<Notification> all = shadowOf(manager).getAllNotifications();
        all.removeAll(before);
        // If the service posted more than one notification, only the first new one is returned.
        return all.get(0);
    }
}
