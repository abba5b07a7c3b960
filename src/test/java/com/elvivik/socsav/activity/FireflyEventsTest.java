package com.elvivik.socsav.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.elvivik.firefly.FireflyConfig;
import com.elvivik.firefly.events.EventDatabaseHelper;
import com.elvivik.firefly.events.SqliteEventStore;
import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.model.Offer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The analytics events of the screens (the sign-in's app launch, screen loads, offers added and
 * removed) go through the tracker the app hands its screens: kept on the device, then uploaded to
 * the collector once a batch is full, each once.
 */
@RunWith(RobolectricTestRunner.class)
public class FireflyEventsTest {
    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endApp() throws Exception {
        AppProcess.end();
    }

    @Test
    public void screenEventsAreKeptThenUploadedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SqliteEventStore store = new SqliteEventStore(EventDatabaseHelper.getInstance(app),
                FireflyConfig.load(app, "firefly.properties", "firefly"));
        store.removeFirstEvents(store.count()); // a new install: what earlier tests left is gone
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FireflyTracker tracker = login.fireflyTracker;
        Offer offer = new Offer();
        offer.offerId = 301;

        // An event's id is its millisecond and the session: a second event in the same millisecond
        // is taken for the first. The test makes one a millisecond at most, as a person would.
        login.openMainActivity();
        Thread.sleep(2);
        tracker.sendScreenLoad(CartwheelPage.MY_LIST);
        SignedIn.waitFor("the first two events", () -> store.count() == 2);
        assertEquals(0, standIn.server().count("analytics records"));

        // The batch (10 in assets/firefly.properties) fills up and goes to the collector.
        for (int i = 0; i < 4; i++) {
            tracker.sendScreenLoad(CartwheelPage.OFFER_DETAILS);
            Thread.sleep(2);
            tracker.sendAddOffer(CartwheelPage.OFFER_DETAILS, offer);
            Thread.sleep(2);
            tracker.sendRemoveOffer(CartwheelPage.MY_LIST, offer, 1);
            Thread.sleep(2);
        }
        SignedIn.waitFor("the upload", () -> standIn.server().count("analytics records") >= 10);
        Thread.sleep(300);
        assertEquals(14, standIn.server().count("analytics records") + store.count());
    }
}
