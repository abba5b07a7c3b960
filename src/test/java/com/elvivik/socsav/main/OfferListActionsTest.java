/*
 * Robolectric tests of adding and removing offers from the recommended list, including the
 * list-full flow when no spot is free. forYou() opens the offers tab and waits for its rows. The
 * list-full tests first restart the server from a seed edited down to four spots. They capture the
 * ListFullActionService intent that the list-full screen starts, then run its onHandleIntent on a
 * worker thread. Outcomes are checked in Model's filled-slot count, in the views, and in the
 * offers list that SignedIn.get reads back from the server. send() plays another device changing
 * the same list directly.
 */
package com.elvivik.socsav.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferDetails;
import com.elvivik.socsav.service.ListFullActionService;
import com.elvivik.socsav.view.OfferAddedStateView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/** Adding and removing offers from an offer list, and the list-full flow when no spot is left. */
@RunWith(RobolectricTestRunner.class)
public class OfferListActionsTest {
    /**
     * Tests that need another seed call restart with its file before signing in.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Returns only after the recommended list has items, so row 0 can be found.
     */
    private MainActivity forYou() {
        MainActivity main = SignedIn.welcomed().get();
        SignedIn.click(main.findViewById(R.id.tab_offers));
        SignedIn.showing(main, OffersTabFragment.class);
        ForYouFragment forYou = (ForYouFragment) SignedIn.current(main).getChildFragmentManager().getFragments().get(0);
        SignedIn.waitFor("recommended offers", () -> forYou.offerItems.items.size() > 0);
        return main;
    }

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
        // The create listener is set through a static method. Clearing it stops a later test's
        // media players from counting into this test's counter.
        ShadowMediaPlayer.setCreateListener(null);
    }

    private static View row(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.offer_list);
        // Returns null for a position that is not laid out; click then fails on its assertNotNull.
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static int filledSlots() {
        return Integer.parseInt(Model.getInstance().getUserMetaData().totalFilledSlots);
    }

    @Test
    public void addAndRemoveFromAList() throws Exception {
        MainActivity main = forYou();
        AtomicInteger sounds = new AtomicInteger();
        // Every media source gets a 200 ms duration and no preparation delay, so the sound a tap
        // plays can be prepared. The create listener counts each player made, one per tap.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.incrementAndGet());
        OfferAddedStateView state = row(main, 0).findViewById(R.id.offer_added_state);

        SignedIn.click(state);
        // The row flips as soon as it is tapped. The filled-slot count follows the server's
        // answer, going from 4 to 5.
        assertTrue(state.isAdded());
        assertEquals(1, sounds.get());
        SignedIn.waitFor("the offer on the list", () -> filledSlots() == 5);

        SignedIn.click(state);
        assertFalse(state.isAdded());
        // The second tap makes a second player, so the counter reads 2.
        assertEquals(2, sounds.get());
        SignedIn.waitFor("the offer off the list", () -> filledSlots() == 4);
    }

    @Test
    public void anOfferFeaturedInNoListIsAdded() throws Exception {
        SignedIn.seedUser();
        Offer offer = new Offer();
        offer.offerId = 103;
        offer.details = new OfferDetails();
        offer.details.featuredIn = new ArrayList<>(); // the list is there, and names no featured list

        // addOffer returns before the server answers, so the check polls the server's own list.
        SocialSavingsApplication.getAppComponent().getCartwheelService().addOffer(offer, false);
        // The trailing comma keeps an id such as 1030 from matching 103.
        SignedIn.waitFor("the offer on the list", () -> SignedIn.get("myProfile/offers").toString().contains("\"offerId\":103,"));
    }

    /** Four spots, all taken. */
    private static File fullListSeed() throws Exception {
        // In the seed, the user has 8 spots with 4 filled. Cutting the earned slots to 4 leaves
        // none free. The edited copy is written under target/, and the seed file itself is left as
        // it is.
        String seed = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        File full = new File("target/seed-full-list.json");
        // replace changes nothing when the exact text "earnedSlots": 8 is absent, and the list
        // would then not be full.
        Files.write(full.toPath(), seed.replace("\"earnedSlots\": 8", "\"earnedSlots\": 4").getBytes(StandardCharsets.UTF_8));
        return full;
    }

    /** Adds the first offer of the list to a full list and gives up the first one there: the swap to run. */
    private static Intent giveUpAnOfferFor(MainActivity main) {
        // On a full list, tapping add opens the list-full screen instead of adding.
        SignedIn.click(row(main, 0).findViewById(R.id.offer_added_state));
        ListFullFragment listFull = SignedIn.showing(main, ListFullFragment.class);
        RecyclerView mine = listFull.getView().findViewById(R.id.recycler_view);
        // The list-full screen shows five items. The tap below goes to position 1, the first offer
        // listed there.
        SignedIn.waitFor("the list's offers", () -> mine.getAdapter().getItemCount() == 5);
        // Without clearing, getNextStartedService would return the push registration intent
        // started earlier, and the class-name check would fail.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices(); // the main screen's push registration
        SignedIn.click(mine.getLayoutManager().findViewByPosition(1).findViewById(R.id.offer_added_state));

        // The swap runs in ListFullActionService, not in the screen. Its intent carries the
        // offerToRemove and desiredOffer extras that the tests read.
        Intent swap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ListFullActionService.class.getName(), swap.getComponent().getClassName());
        return swap;
    }

    /** Runs the swap in ListFullActionService as Android would, on a worker thread, to its end. */
    private static void run(Intent swap) throws Exception {
        // create() only builds the service. onHandleIntent, which carries out the swap, is
        // protected, so it is called by reflection.
        ListFullActionService service = Robolectric.buildIntentService(ListFullActionService.class, swap).create().get();
        Method onHandleIntent = ListFullActionService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        // On a worker thread the service can block on the server while waitFor keeps idling the
        // main looper. Anything the service posts to the main thread still runs.
        Thread worker = new Thread(() -> {
            try {
                onHandleIntent.invoke(service, swap);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        worker.start();
        // Returns once the worker thread has ended; the assertions after run() check what the
        // server holds.
        SignedIn.waitFor("the swap", () -> !worker.isAlive());
    }

    @Test
    public void aFullListSwapsAnOfferForTheNewOne() throws Exception {
        standIn.restart(fullListSeed());
        MainActivity main = forYou();
        Intent swap = giveUpAnOfferFor(main);

        // The chosen offer comes off, then the new one goes on.
        run(swap);
        // The ids are matched with a trailing comma, as in the test above.
        String list = SignedIn.get("myProfile/offers").toString();
        assertFalse(list.contains("\"offerId\":" + swap.<Offer>getParcelableExtra("offerToRemove").offerId + ","));
        assertTrue(list.contains("\"offerId\":" + swap.<Offer>getParcelableExtra("desiredOffer").offerId + ","));
    }

    @Test
    public void aSwapWhoseRemovalFailsAddsNothing() throws Exception {
        standIn.restart(fullListSeed());
        MainActivity main = forYou();
        Intent swap = giveUpAnOfferFor(main);
        // Another device has taken the chosen offer off already.
        assertEquals(200, send("DELETE", "myProfile/offers/" + swap.<Offer>getParcelableExtra("offerToRemove").offerId));

        run(swap);
        // The snackbar's text view uses the design library's id, not the app's.
        SignedIn.waitFor("the snackbar", () -> main.findViewById(android.support.design.R.id.snackbar_text) != null);
        assertEquals("Couldn't remove the offer right now.",
                ((TextView) main.findViewById(android.support.design.R.id.snackbar_text)).getText().toString());
        // The desired offer must not be on the server's list, because the add follows only a
        // successful removal.
        assertFalse(SignedIn.get("myProfile/offers").toString().contains("\"offerId\":" + swap.<Offer>getParcelableExtra("desiredOffer").offerId + ","));
    }

    @Test
    public void aListFilledElsewhereAnswersAddWithListFull() throws Exception {
        // This test keeps the seed as it is: 8 spots, 4 of them filled.
        MainActivity main = forYou();
        // Another device takes the four open spots; this one still counts four.
        for (int offerId : new int[] {103, 107, 111, 116}) {
            // Each POST fills one open spot directly on the server, so the app's own count stays
            // at four.
            assertEquals(200, send("POST", "myProfile/offers/" + offerId));
        }

        // The app still sees free spots and sends the add; the server refuses it.
        SignedIn.click(row(main, 0).findViewById(R.id.offer_added_state));
        // The server's 409 opens the list-full screen.
        assertNotNull(SignedIn.showing(main, ListFullFragment.class));
    }

    /** What another device of the user sends. */
    private int send(String method, String path) throws Exception {
        // call() adds the signed-in user's Authorization header.
        HttpURLConnection connection = SignedIn.call(path);
        connection.setRequestMethod(method);
        // Only POST sends a body, an empty JSON object; DELETE sends none.
        if (method.equals("POST")) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write("{}".getBytes(StandardCharsets.UTF_8));
            }
        }
        // getResponseCode sends the request and returns the status; callers expect 200.
        return connection.getResponseCode();
    }
}
