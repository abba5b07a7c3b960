package com.elvivik.socsav.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.request.CartwheelLoginRequestBody;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;
import com.elvivik.socsav.session.LoginSession;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test help for the signed-in app: signs the seed user in through the app's own login call against
 * the stand-in (as the retailer sign-in does once it has the account's token from the sign-in
 * service), opens MainActivity, waits for background work, finds and taps views and reads what the
 * stand-in keeps for the user.
 */
public final class SignedIn {
    /** What a bus subscriber of the signed-in app threw: the bus only logs it, so the waits report it. */
    private static final List<Throwable> thrown = new CopyOnWriteArrayList<>();
    /** The app that signed in last, whose bus failures the waits report. */
    private static Application signedIn;

    private SignedIn() {
    }

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        thrown.add(event.throwable);
    }

    /**
     * Signs the seed user in through CartwheelService.cartwheelLogin, with a token of the stand-in's
     * sign-in service; returns once LoginSession and PreferenceStore hold the login. The test ends the app's process state with AppProcess.end()
     * in @After.
     */
    public static void seedUser() {
        thrown.clear();
        signedIn = RuntimeEnvironment.getApplication();
        SocialSavingsApplication.getAppComponent().getEventBus().register(new SignedIn());
        SocialSavingsApplication.getAppComponent().getCartwheelService()
                .cartwheelLogin(new CartwheelLoginRequestBody("guest-1001", signInToken()));
        waitFor("the sign-in", () -> LoginSession.isSignedIn());
    }

    /** A sign-in service token of the seed user (a remember-me grant), as the retailer sign-in gets one. */
    private static String signInToken() {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("socsav.server")
                    + "/gsp/oauth_tokens/v2/tokens").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write("grant_type=remember_me&mod_remember_me=seed&client_id=test".getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                return new JsonParser().parse(in).getAsJsonObject().get("access_token").getAsString();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Enrolls the signed-in user in perks, as the perks screen does. */
    public static void enrollInPerks() {
        CartwheelService service = SocialSavingsApplication.getAppComponent().getCartwheelService();
        service.updateProfile(new UpdateProfileRequestBody.Builder().enrollRewards(true).build());
        PreferenceStore store = new PreferenceStore(SocialSavingsApplication.getAppContext());
        waitFor("the enrollment", () -> store.getBoolean(PreferenceStore.KEY_REWARDS_ENROLLED));
    }

    /** Signs the seed user in and opens the main screen. */
    public static ActivityController<MainActivity> open() {
        seedUser();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /** open(), then waits for the perks welcome page that the first start shows. */
    public static ActivityController<MainActivity> welcomed() {
        ActivityController<MainActivity> main = open();
        showing(main.get(), PerksWelcomeFragment.class);
        return main;
    }

    /** The fragment shown in the main screen's container. */
    public static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the container shows a fragment of the type. */
    public static <T extends Fragment> T showing(MainActivity main, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(current(main)) && current(main).isResumed());
        return type.cast(current(main));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (background work and the stand-in answer), 30 s at most.
     * The device's clock goes on with the wait, as a device's does, so work posted for later comes due
     * (Picasso, for one, hands a downloaded picture to its view in a batch 200 ms after it is decoded).
     */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (!thrown.isEmpty() && signedIn == RuntimeEnvironment.getApplication()) {
                    throw new AssertionError("a bus subscriber failed", thrown.get(0));
                }
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("waited in vain for " + what);
    }

    /** The view with the id on the screen, after waiting for it to be shown. */
    public static <T extends View> T shown(Activity activity, int id) {
        waitFor(activity.getResources().getResourceEntryName(id), () -> {
            View v = activity.findViewById(id);
            return v != null && v.isShown();
        });
        return activity.findViewById(id);
    }

    public static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        idle();
    }

    /** Taps the view with the id, which must be on the screen. */
    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id) + " is not on the screen", view);
        click(view);
    }

    /** A call to an offers-service path (e.g. "myProfile") with the signed-in user's login. */
    public static HttpURLConnection call(String path) throws IOException {
        LoginSession session = LoginSession.getInstance();
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("socsav.server") + "/api/v12/" + path).openConnection();
        connection.setRequestProperty("Authorization",
                "TSSLogin type=TGT id=" + session.userId + " access_token=" + session.token + " key=test");
        return connection;
    }

    /** What the stand-in answers the signed-in user for an offers-service path (e.g. "myProfile"). */
    public static JsonElement get(String path) throws Exception {
        try (Reader in = new InputStreamReader(call(path).getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(in);
        }
    }

    /** Every view of the type under root, in drawing order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }
}
