package com.elvivik.socsav;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.standin.StandIn;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Test help, not a test: the stand-in, the seed user signed in and MainActivity open on it (through
 * SignedIn.open), settled on the perks welcome page the first start shows; stop() ends the app's
 * process state and the stand-in. get() reads what the stand-in keeps for the user.
 */
public final class SignedInApp {
    public final StandIn server;
    public final ActivityController<MainActivity> controller;
    public final MainActivity main;

    private SignedInApp(StandIn server) {
        this.server = server;
        controller = SignedIn.open();
        main = controller.get();
        SignedIn.showing(main, PerksWelcomeFragment.class);
    }

    public static SignedInApp start() throws Exception {
        StandIn server = StandIn.start(0);
        System.setProperty("socsav.server", server.baseUrl());
        return new SignedInApp(server);
    }

    /** In @After. */
    public void stop() throws Exception {
        AppProcess.end();
        System.clearProperty("socsav.server");
        server.stop();
    }

    /** The fragment in the main screen's container. */
    public Fragment shown() {
        return SignedIn.current(main);
    }

    public void click(int id) {
        View view = main.findViewById(id);
        assertNotNull(main.getResources().getResourceEntryName(id) + " is not on the screen", view);
        assertTrue(view.performClick());
        SignedIn.idle();
    }

    /** What the stand-in answers the signed-in user for an offers-service path (e.g. "myProfile"). */
    public JsonElement get(String path) throws Exception {
        LoginSession session = LoginSession.getInstance();
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + "/api/v12/" + path).openConnection();
        connection.setRequestProperty("Authorization",
                "TSSLogin type=TGT id=" + session.userId + " access_token=" + session.token + " key=test");
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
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
