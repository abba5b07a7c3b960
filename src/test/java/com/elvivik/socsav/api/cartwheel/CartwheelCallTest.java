/*
 * Drives CartwheelService against a MockWebServer that the whole class shares, and checks both the
 * request that goes out and the event the service posts on the application's EventBus. The
 * dispatcher hands each request under /ssa/ to the calls queue and then blocks until a test has
 * queued its answer, so every test queues its answers before it triggers a call. A Receiver is
 * registered for each test and records events on the main thread. SignedIn.waitFor polls until the
 * expected event has arrived, and only then does a test take the recorded request and check its
 * path and headers.
 */
package com.elvivik.socsav.api.cartwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elvivik.socsav.AppComponent;
import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.events.events.AuthFailedEvent;
import com.elvivik.socsav.events.events.CategoryEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.main.SignedIn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Cartwheel calls made through CartwheelService against a local server: what goes out, and which
 * event comes back on the app's bus for the screens that subscribe to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CartwheelCallTest {

    /**
     * Shared by all tests of the class: started in startServer and shut down in stopServer.
     */
    private static MockWebServer server;
    /** The Cartwheel answers the tests give, and the Cartwheel requests that took them. */
    private static final BlockingQueue<MockResponse> answers = new LinkedBlockingQueue<>();
    /**
     * Both queues are static and unbounded, so an answer one test leaves behind would be served to
     * the next test's first call; each test queues exactly one answer per call it makes.
     */
    private static final BlockingQueue<RecordedRequest> calls = new LinkedBlockingQueue<>();

    private EventBus bus;
    private CartwheelService service;

    /** Takes the events as the subscribing screens do: on the main thread. */
    public static final class Receiver {
        /**
         * Each reference holds the latest event of its type and stays null until one arrives,
         * which is what the waitFor conditions test.
         */
        final AtomicReference<CategoryEvent> categories = new AtomicReference<>();
        final AtomicReference<AuthFailedEvent> authFailed = new AtomicReference<>();
        /**
         * Copy-on-write, so the test thread can read the list while main-thread deliveries append
         * to it; every error message is kept, not only the last.
         */
        final List<String> errors = new CopyOnWriteArrayList<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onCategoryListRetrieved(CategoryEvent event) {
            categories.set(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onAuthFailed(AuthFailedEvent event) {
            authFailed.set(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onError(ErrorEvent event) {
            errors.add(event.message);
        }
    }

    /**
     * One receiver per test object, registered in setUp and unregistered in tearDown, so a later
     * test's events never land in it.
     */
    private final Receiver receiver = new Receiver();

    @BeforeClass
    public static void startServer() throws Exception {
        // Set before the application builds its component, so every base URL points here.
        server = new MockWebServer();
        // The app's own start traffic (the push device registration) gets a plain answer.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Requests outside /ssa/ never touch the queues, so the app's own start-up traffic
                // cannot use up an answer meant for a test.
                if (!request.getPath().startsWith("/ssa/")) {
                    return new MockResponse().setBody("{}");
                }
                // Recorded before the answer is taken, so a request appears in calls even while it
                // still waits for its answer.
                calls.add(request);
                // take() blocks the server's dispatch thread until a test queues an answer; a call
                // made with nothing queued stays unanswered.
                return answers.take();
            }
        });
        server.start();
        // Built only after start(), because the port is chosen when the server starts.
        System.setProperty("socsav.server", "http://" + server.getHostName() + ":" + server.getPort());
    }

    @AfterClass
    public static void stopServer() throws Exception {
        // Cleared so the address does not outlive this class's server.
        System.clearProperty("socsav.server");
        server.shutdown();
    }

    @Before
    public void setUp() {
        final AppComponent component = SocialSavingsApplication.getAppComponent();
        bus = component.getEventBus();
        service = component.getCartwheelService();
        bus.register(receiver);
    }

    @After
    public void tearDown() throws Exception {
        bus.unregister(receiver);
        AppProcess.end();
    }

    @Test
    public void callCarriesHeadersAndItsResultReachesTheSubscriber() throws Exception {
        // One answer for the one call: a JSON array whose first element carries the category list
        // that the test reads back through event.result.
        answers.add(new MockResponse().setBody("[{\"categories\":[{\"categoryId\":\"7\",\"name\":\"Food\"}]}]"));

        // getCategories returns an id at once; the event that arrives later must carry the same
        // value as its timestamp, which lets a subscriber match a result to its request.
        final long requestId = service.getCategories();

        SignedIn.waitFor("the categories", () -> receiver.categories.get() != null);
        final CategoryEvent event = receiver.categories.get();
        assertEquals(requestId, event.getTimestamp());
        assertEquals("Food", event.result.categories.get(0).name);

        // The request was recorded before its answer went out, so take() finds it without waiting.
        final RecordedRequest request = calls.take();
        assertEquals("/ssa/service/api/v12/categories", request.getPath());
        assertEquals("application/json;charset=UTF-8", request.getHeader("Accept"));
        // Only the start of the agent string is fixed; the rest of it is not checked.
        assertTrue(request.getHeader("User-Agent").startsWith("Cartwheel/2.6.3 (CWPF=Android;CWBN=null;"));
        assertTrue(request.getHeader("Authorization").startsWith("TSSLogin type="));
        // Compared whole, unlike the headers above, which are checked only by their start.
        assertEquals("YOUR_CLIENT_ID", request.getHeader("x-client-access-token"));
    }

    @Test
    public void unauthorizedReachesTheAuthFailedSubscriber() throws Exception {
        // A 401 with an error body; the test passes once an AuthFailedEvent reaches the
        // subscriber.
        answers.add(new MockResponse().setResponseCode(401)
                .setBody("{\"ErrorCode\":\"AUTH401\",\"Error\":\"Unauthorized\",\"ErrorMsg\":\"Sign in again\"}"));

        service.getCategories();

        SignedIn.waitFor("the auth failure", () -> receiver.authFailed.get() != null);
        // Taken so the request does not stay in calls, where the next test's first take() would
        // get it instead of its own.
        calls.take();
    }

    @Test
    public void aSignInAnsweredWithNoBodyEndsInItsError() throws Exception {
        // Two empty 204 answers, one for each sign-in call, served in the order the calls arrive.
        answers.add(new MockResponse().setResponseCode(204));
        answers.add(new MockResponse().setResponseCode(204));

        service.loginWithFacebook();
        // Each sign-in posts an ErrorEvent with its own message, so the error list tells the two
        // failures apart.
        SignedIn.waitFor("the Facebook sign-in error", () -> receiver.errors.contains("com.elvivik.socsav.facebookLogin"));
        service.loginWithGoogle();
        SignedIn.waitFor("the Google sign-in error", () -> receiver.errors.contains("com.elvivik.socsav.googleLogin"));
        // Both sign-in calls use the same path.
        assertEquals("/ssa/service/api/v12/signIn", calls.take().getPath());
        assertEquals("/ssa/service/api/v12/signIn", calls.take().getPath());
    }
}
