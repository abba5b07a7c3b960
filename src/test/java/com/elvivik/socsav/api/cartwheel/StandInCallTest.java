package com.elvivik.socsav.api.cartwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvivik.socsav.AppComponent;
import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.api.cartwheel.request.CartwheelLoginRequestBody;
import com.elvivik.socsav.events.OfferWithFlag;
import com.elvivik.socsav.events.events.LoginEvent;
import com.elvivik.socsav.events.events.MyOffersEvent;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.session.LoginSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Calls through the app's own Cartwheel client (CartwheelService as the component builds it)
 * against the running stand-in, which starts each test from its seed: the seed user has 4 active
 * offers in 8 slots.
 */
@RunWith(RobolectricTestRunner.class)
public class StandInCallTest {

    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    private EventBus bus;
    private CartwheelService service;

    /** Takes the events as the subscribing screens do: on the main thread. */
    public static final class Receiver {
        final AtomicReference<LoginEvent> login = new AtomicReference<>();
        final AtomicReference<OfferEvent> added = new AtomicReference<>();
        final AtomicReference<OfferWithFlag> listFull = new AtomicReference<>();
        final AtomicReference<MyOffersEvent> myOffers = new AtomicReference<>();

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onLogin(LoginEvent event) {
            login.set(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onOfferAdded(OfferEvent event) {
            added.set(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onListFull(OfferWithFlag event) {
            listFull.set(event);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onMyOffers(MyOffersEvent event) {
            myOffers.set(event);
        }
    }

    private final Receiver receiver = new Receiver();

    @Before
    public void setUp() throws Exception {
        standIn.restart(); // the same address with the seed's state again
        final AppComponent component = SocialSavingsApplication.getAppComponent();
        bus = component.getEventBus();
        service = component.getCartwheelApi();
        bus.register(receiver);
    }

    @After
    public void tearDown() throws Exception {
        bus.unregister(receiver);
        AppProcess.end();
    }

    /** Runs the main looper until the event arrives (the request itself runs on other threads). */
    private static <T> T await(AtomicReference<T> event) throws InterruptedException {
        for (int i = 0; i < 3000 && event.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return event.get();
    }

    private LoginEvent signIn() throws InterruptedException {
        service.cartwheelLogin(new CartwheelLoginRequestBody("guest-1001", "sign-in-token"));
        return await(receiver.login);
    }

    private static Offer offer(int id) {
        final Offer offer = new Offer();
        offer.offerId = id;
        return offer;
    }

    @Test
    public void signInReturnsAToken() throws Exception {
        final LoginEvent event = signIn();

        assertNotNull(event);
        assertEquals(200, event.statusCode);
        // The token the stand-in gave is the session's now, and later calls carry it.
        final String token = LoginSession.getInstance().getAccessToken();
        assertTrue(token, token.startsWith("cw-"));
        assertEquals("guest-1001", LoginSession.getInstance().getUserId());
    }

    @Test
    public void addedOfferIsReadBackAsAdded() throws Exception {
        signIn();

        service.addOffer(offer(102), false);
        assertEquals(102, await(receiver.added).offer.offerId);
        service.getMyOffers();

        boolean listed = false;
        for (Offer offer : await(receiver.myOffers).result.offers) {
            listed |= offer.offerId == 102;
        }
        assertTrue(listed);
    }

    @Test
    public void addingPastTheSlotLimitFailsWithListFull() throws Exception {
        signIn();

        // Four free slots: the fifth offer does not fit.
        for (int id : new int[] {102, 103, 104, 107}) {
            receiver.added.set(null);
            service.addOffer(offer(id), false);
            assertNotNull("offer " + id + " was not added", await(receiver.added));
        }
        final Offer fifth = offer(108);
        service.addOffer(fifth, true);

        final OfferWithFlag event = await(receiver.listFull);
        assertNotNull(event);
        assertEquals(fifth, event.offer);
        assertTrue(event.flag);
    }
}
