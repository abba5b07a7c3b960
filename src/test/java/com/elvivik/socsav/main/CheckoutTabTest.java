/*
 * Tests the checkout tab and the app's handling of overloaded-server replies, putting a small HTTP
 * front between the app and the StandIn server. The front is started on a free port in @Before and
 * named to the app through the socsav.server system property. pass() forwards each call's method,
 * headers and body to the real server and copies back its status and body, unless the path
 * contains the busy text, in which case it answers 503. The test class also subscribes to the
 * app's event bus, counting 503 errors in busyErrors, so a test can wait until both failing calls
 * have been reported.
 */
package com.elvivik.socsav.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.fragment.ThrottleFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.standin.StandIn;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** The checkout tab: the barcode card, certificates and coupons, and the throttle screen on 503. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTabTest {
    /**
     * The server that actually answers the app's calls.
     */
    private StandIn server;
    /**
     * The front that the app is pointed at.
     */
    private HttpServer front;
    /** A path part whose calls the front answers with 503, or null to pass everything on. */
    private volatile String busy;
    /**
     * Counts ErrorEvents with status 503, added on the main thread by onApiCallFailed.
     */
    private final AtomicInteger busyErrors = new AtomicInteger();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start(0);
        // The app talks to the stand-in through a front that can play an overloaded server.
        front = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        front.createContext("/", this::pass);
        front.start();
        System.setProperty("socsav.server", "http://localhost:" + front.getAddress().getPort());
    }

    @After
    public void stopServer() throws Exception {
        // The app process is ended before its server address is cleared and both servers are
        // stopped.
        AppProcess.end();
        System.clearProperty("socsav.server");
        front.stop(0);
        server.stop();
    }

    /**
     * Runs on the front's own threads, which is why busy is volatile; the finally closes every
     * exchange, whether it was answered or forwarded.
     */
    private void pass(HttpExchange exchange) throws IOException {
        try {
            if (busy != null && exchange.getRequestURI().getPath().contains(busy)) {
                send(exchange, 503, "{\"errorCode\":\"BUSY503\",\"errorMessage\":\"Try again later\"}".getBytes(StandardCharsets.UTF_8));
                return;
            }
            // The request URI keeps its query string, so the forwarded call matches the original
            // path and parameters.
            HttpURLConnection back = (HttpURLConnection) new URL(server.baseUrl() + exchange.getRequestURI()).openConnection();
            back.setRequestMethod(exchange.getRequestMethod());
            for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
                // A header sent more than once is forwarded as one comma-joined value.
                back.setRequestProperty(header.getKey(), String.join(",", header.getValue()));
            }
            byte[] body = readAll(exchange.getRequestBody());
            // A body is written only when there is one, so calls without one get no output stream.
            if (body.length > 0) {
                back.setDoOutput(true);
                try (OutputStream out = back.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = back.getResponseCode();
            exchange.getResponseHeaders().set("Content-Type", String.valueOf(back.getContentType()));
            // For status 400 and up, getInputStream throws, so the body comes from the error
            // stream, which may be null.
            send(exchange, status, readAll(status < 400 ? back.getInputStream() : back.getErrorStream()));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        // A length of -1 tells HttpServer that there is no body; 0 would mean a chunked body of
        // unknown length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream; a null stream yields an empty array.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Only 503s are counted, so other failures during sign-in do not move the count.
        if (event.statusCode == 503) {
            busyErrors.incrementAndGet();
        }
    }

    private static String description(View card) {
        return ((TextView) card.findViewById(R.id.description)).getText().toString();
    }

    /** The card's header icon, which must be there, by its description. */
    private static String icon(View card) {
        ImageView icon = card.findViewById(R.id.icon);
        assertNotNull(icon.getDrawable());
        return String.valueOf(icon.getContentDescription());
    }

    /**
     * Signs in, taps the checkout tab and waits until the checkout fragment is the one showing.
     */
    private static MainActivity checkout() {
        MainActivity main = SignedIn.welcomed().get();
        SignedIn.click(main.findViewById(R.id.tab_checkout));
        SignedIn.showing(main, CheckoutTabFragment.class);
        return main;
    }

    @Test
    public void showsTheBarcodeCertificatesAndCoupons() {
        MainActivity main = checkout();
        View checkout = SignedIn.current(main).getView();
        // The coupons card becomes visible once the checkout profile has loaded, so the values
        // below are the loaded ones.
        SignedIn.waitFor("the checkout profile", () -> checkout.findViewById(R.id.coupons_card).isShown());

        ImageView barcode = checkout.findViewById(R.id.barcode_image);
        // The barcode image becomes a BitmapDrawable once the code has been drawn; a width above
        // zero shows it is not empty.
        SignedIn.waitFor("the barcode", () -> barcode.getDrawable() instanceof BitmapDrawable);
        assertTrue(((BitmapDrawable) barcode.getDrawable()).getBitmap().getWidth() > 0);
        assertEquals("40710001001", ((TextView) checkout.findViewById(R.id.barcode_id)).getText().toString());
        assertEquals("4 offers in your list", description(checkout.findViewById(R.id.cartwheel_card)));
        assertEquals("1 available", description(checkout.findViewById(R.id.perks_card)));
        assertEquals("1 available", description(checkout.findViewById(R.id.coupons_card)));
        assertEquals("1 available", description(checkout.findViewById(R.id.incentive_card)));
        assertEquals("Barcode", icon(checkout.findViewById(R.id.cartwheel_card)));
        assertEquals("Perks", icon(checkout.findViewById(R.id.perks_card)));
        assertEquals("Coupons", icon(checkout.findViewById(R.id.coupons_card)));
        assertEquals("Incentives", icon(checkout.findViewById(R.id.incentive_card)));
        // Only the expanded first card's pages are open to accessibility.
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES,
                checkout.findViewById(R.id.cartwheel_card_pager).getImportantForAccessibility());
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS,
                checkout.findViewById(R.id.coupons_card_pager).getImportantForAccessibility());
    }

    @Test
    public void aBurstOf503sShowsOneThrottleScreen() {
        MainActivity main = SignedIn.welcomed().get();
        AtomicInteger throttles = new AtomicInteger();
        // The false argument limits the count to fragments of this manager, not its children; each
        // ThrottleFragment created adds one.
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                if (fragment instanceof ThrottleFragment) {
                    throttles.incrementAndGet();
                }
            }
        }, false);

        // My List's two calls (its offers and the expired ones) both meet an overloaded server.
        SocialSavingsApplication.getAppComponent().getEventBus().register(this);
        // Any path containing this text is answered with 503 by the front.
        busy = "myProfile/offers";
        SignedIn.click(main.findViewById(R.id.tab_deals));
        SignedIn.waitFor("two 503s", () -> busyErrors.get() == 2);
        // Two 503s, yet only one throttle screen is created.
        assertEquals(1, throttles.get());
    }
}
