/*
 * Robolectric tests of MainActivity after SignedIn has logged the seed user in. They cover
 * switching tabs, the rating prompt, the dashboard tiles and the fetch of accomplishments. Each
 * test opens the screen through SignedIn and taps views with SignedIn.click, which idles the main
 * looper after each tap. It then polls with SignedIn.waitFor, which keeps running the looper and
 * moving the clock until the fragment, view or preference under test appears, or until 30 seconds
 * pass. Results are read from the fragment in R.id.container, from its views, and from
 * PreferenceStore values the app writes once server answers arrive.
 */
package com.elvivik.socsav.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.dashboard.DashboardTabFragment;
import com.elvivik.socsav.fragment.list.MyListFragment;
import com.elvivik.socsav.fragment.offers.GeoOfferListFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The signed-in main screen: its tabs and the dashboard, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        // SignedIn.seedUser documents that each test ends the app's process state here, after its
        // assertions have run.
        AppProcess.end();
    }

    @Test
    public void tabsShowTheirScreens() {
        MainActivity main = SignedIn.open().get();

        // The seed user may join perks: the sign-in enrolls them, perks becomes home, welcome shows once.
        SignedIn.showing(main, PerksWelcomeFragment.class);
        // Back leaves the one-time welcome page and must reveal the perks tab under it, the home
        // screen of an enrolled user.
        main.onBackPressed();
        SignedIn.showing(main, PerksTabFragment.class);

        // SignedIn.click asserts that performClick handled the tap, then idles the main looper so
        // the fragment transaction has run before showing() starts polling.
        SignedIn.click(main.findViewById(R.id.tab_deals));
        SignedIn.showing(main, MyListFragment.class);
        // Only the tapped tab is selected; the perks tab, selected while it was home, is cleared.
        assertTrue(main.findViewById(R.id.tab_deals).isSelected());
        assertFalse(main.findViewById(R.id.tab_perks).isSelected());

        SignedIn.click(main.findViewById(R.id.tab_checkout));
        SignedIn.showing(main, CheckoutTabFragment.class);
        SignedIn.click(main.findViewById(R.id.tab_offers));
        SignedIn.showing(main, OffersTabFragment.class);
        assertTrue(main.findViewById(R.id.tab_offers).isSelected());

        // From an offer's detail, the tab brings the offers back.
        OfferListFragment forYou = (OfferListFragment) SignedIn.current(main).getChildFragmentManager().getFragments().get(0);
        SignedIn.waitFor("recommended offers", () -> forYou.offerItems.items.size() > 0);
        // Tapping the first laid-out row opens that offer's detail in place of the tab.
        SignedIn.click(((RecyclerView) main.findViewById(R.id.offer_list)).getLayoutManager().findViewByPosition(0));
        SignedIn.showing(main, OfferDetailFragment.class);
        // Tapping the tab from the detail must bring the offers tab back, not leave the detail on
        // screen.
        SignedIn.click(main.findViewById(R.id.tab_offers));
        SignedIn.showing(main, OffersTabFragment.class);

    }

    @Test
    public void grownSavingsAskForARating() {
        // Signed in through the sign-in screen, the main screen opens with the profile fetched.
        SignedIn.seedUser();
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // getMyProfile returns before the answer arrives. The wait holds until the app has written
        // the profile's savings, 48.2 for the seed user, into the store.
        SocialSavingsApplication.getAppComponent().getCartwheelService().getMyProfile();
        SignedIn.waitFor("the profile", () -> store.getDouble(PreferenceStore.KEY_USER_SAVING) == 48.2);
        // First opening, at 48.2. Idling lets this opening's work finish before the stored saving
        // is changed.
        Robolectric.buildActivity(MainActivity.class).setup();
        SignedIn.idle();

        // Opened again once the profile's savings have grown, the main screen asks for a rating.
        store.put(PreferenceStore.KEY_USER_SAVING, 60.5);
        // The stored saving now stands at 60.5, above the 48.2 of the first opening. This second
        // activity must add a fragment tagged rateAppDialog.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedIn.idle();
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("rateAppDialog"));
    }

    @Test
    public void dashboardShowsPointsPerksAndTiles() {
        // welcomed() waits for the perks welcome page; the dashboard is then shown directly over
        // it.
        MainActivity main = SignedIn.welcomed().get();
        main.showFragment(new DashboardTabFragment());
        RecyclerView tiles = SignedIn.showing(main, DashboardTabFragment.class).getView().findViewById(R.id.recycler_view);
        // Five adapter items are one header and four tiles. The wait also needs select_perk on
        // screen, so the header's texts are filled before they are asserted.
        SignedIn.waitFor("the header and four tiles", () -> tiles.getAdapter().getItemCount() == 5
                && main.findViewById(R.id.select_perk) != null && main.findViewById(R.id.select_perk).isShown());

        // The points line and the lifetime savings of $48.20 both come from the seed user's
        // profile, the same 48.2 that the rating test waits for.
        assertEquals("60 points to your next reward", ((TextView) main.findViewById(R.id.welcome_header)).getText().toString());
        assertTrue(((TextView) main.findViewById(R.id.stat_lifetime_savings).findViewById(R.id.stat_value))
                .getText().toString().contains("$48.20"));

        // The "Snack attack" tile opens that collection, the "Near you" tile the local offers.
        tiles.scrollToPosition(4);
        // Scrolling to the last item lays out the tiles at positions 2 and 3, so
        // findViewByPosition returns them instead of null. Idling lets that layout pass run first.
        SignedIn.idle();
        // Position 2 is the "Snack attack" tile.
        SignedIn.click(tiles.getLayoutManager().findViewByPosition(2));
        SignedIn.showing(main, CollectionDetailFragment.class);
        main.onBackPressed();
        // Back leaves the collection. A new dashboard fragment is shown, whose RecyclerView is a
        // different view, so its tiles are looked up and awaited again.
        main.showFragment(new DashboardTabFragment());
        RecyclerView again = SignedIn.showing(main, DashboardTabFragment.class).getView().findViewById(R.id.recycler_view);
        SignedIn.waitFor("the tiles", () -> again.getAdapter().getItemCount() == 5);
        again.scrollToPosition(4);
        SignedIn.idle();
        // Position 3 is the "Near you" tile.
        SignedIn.click(again.getLayoutManager().findViewByPosition(3));
        SignedIn.showing(main, GeoOfferListFragment.class);
    }

    @Test
    public void earnedSlotsFetchAccomplishmentsAfterARestart() {
        // Back from the background, a change of the earned slots still fetches the accomplishments
        // since the last fetch, which stores the time of the answer.
        ActivityController<MainActivity> main = SignedIn.open();
        main.pause().stop().restart().resume(); // restart() runs onRestart and onStart, as on a device
        // The preferences change only after the restart. This checks that the screen still reacts
        // to them once back from the background, not only after its first start.
        SignedIn.idle();
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // 5000 ms after the epoch is older than the time a fetch stores, so any later fetch raises
        // the stored value above it.
        store.putLong(PreferenceStore.KEY_LAST_ACCOMPLISHMENTS_UPDATE, 5000);
        // A new value for the earned slots is what must start the fetch.
        store.putString(PreferenceStore.KEY_TOTAL_EARNED_SLOTS, "99");
        SignedIn.waitFor("the accomplishments", () -> store.getLong(PreferenceStore.KEY_LAST_ACCOMPLISHMENTS_UPDATE, 0) > 5000);
    }
}
