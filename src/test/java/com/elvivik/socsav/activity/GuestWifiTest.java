package com.elvivik.socsav.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.webkit.WebView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.standin.StandIn;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * On the store's guest Wi-Fi every request is answered by its captive portal until the terms are
 * accepted: the app finds the portal's sign-in page in the answer and opens it. Once they are
 * accepted, the portal passes the requests on to the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GuestWifiTest {
    /**
     * The web view must load exactly this URL, taken from the link in the portal's answer.
     */
    private static final String SIGN_IN_PAGE = "http://guestlogin.example/terms?store=S11";
    private static MockWebServer portal;
    private static StandIn server;
    /** Whether the terms were accepted: then the portal passes every request on to the stand-in. */
    private static volatile boolean accepted;

    @BeforeClass
    public static void startPortal() throws Exception {
        server = StandIn.start(0);
        portal = new MockWebServer();
        portal.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Read on the mock server's thread while the test thread sets it, which is why the
                // field is volatile.
                if (accepted) {
                    // GET and HEAD are forwarded without a body, since OkHttp refuses a body for
                    // them. Other methods get the recorded bytes with no media type.
                    RequestBody body = request.getMethod().matches("GET|HEAD") ? null : RequestBody.create(null, request.getBody().readByteArray());
                    try (Response back = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + request.getPath())
                            .headers(request.getHeaders()).method(request.getMethod(), body).build()).execute()) {
                        return new MockResponse().setResponseCode(back.code()).setHeader("Content-Type", String.valueOf(back.header("Content-Type")))
                                .setBody(back.body().string());
                    } catch (IOException e) {
                        // dispatch declares no IOException, so a failed forward is rethrown
                        // unchecked.
                        throw new IllegalStateException(e);
                    }
                }
                // Every path gets the same answer, and the app must find SIGN_IN_PAGE inside this
                // HTML.
                return new MockResponse().setResponseCode(302).setHeader("Content-Type", "text/html")
                        .setBody("<html><body>Accept the terms: <a href=\"" + SIGN_IN_PAGE + "\">guest Wi-Fi</a></body></html>");
            }
        });
        portal.start();
        System.setProperty("socsav.server", portal.url("/").toString().replaceAll("/$", ""));
    }

    @AfterClass
    public static void stopPortal() throws Exception {
        // The property is cleared first, so nothing started later finds the portal's address after
        // shutdown.
        System.clearProperty("socsav.server");
        portal.shutdown();
        server.stop();
    }

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    @Test
    public void portalAnswerOpensItsSignInPage() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network reports Wi-Fi behind a captive portal, the situation in which the app
        // looks for the portal's page.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        accepted = true; // signed in before, elsewhere
        SignedIn.seedUser();
        accepted = false;
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // The Wi-Fi badge's request meets the portal.
        CartwheelService api = SocialSavingsApplication.getAppComponent().getCartwheelService();
        // This request reaches the portal while accepted is false and gets the 302 page.
        api.checkWifiBadge();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it took, since
        // getNextStartedActivity consumes it.
        SignedIn.waitFor("the opened page", () -> (started[0] = shadowOf(login).getNextStartedActivity()) != null);

        assertEquals(WebviewActivityNoNav.class.getName(), started[0].getComponent().getClassName());
        Activity page = Robolectric.buildActivity(WebviewActivityNoNav.class, started[0]).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(SIGN_IN_PAGE, shadowOf(web).getLastLoadedUrl());

        // Closing the page cancels it: RESULT_CANCELED, and the activity finishes.
        page.findViewById(R.id.webviewCloseText).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());

        // Once the terms are accepted, the next check gets the badge.
        accepted = true;
        api.checkWifiBadge();
        PreferenceStore store = new PreferenceStore(SocialSavingsApplication.getAppContext());
        SignedIn.waitFor("the Wi-Fi badge", () -> store.getBoolean(PreferenceStore.KEY_WIFI_BADGE_EARNED));
    }
}
