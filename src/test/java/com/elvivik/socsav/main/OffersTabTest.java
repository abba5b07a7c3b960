/*
 * Robolectric tests of the offers tab's lists: the recommended list, a category with its sort
 * spinner and subcategory tabs, and the paged local offers. Each test signs in through
 * offersTab(). It finds the list fragment either as the tab's first child or through pageOf, and
 * reads its rows with offers(). offers() waits for the list's items to arrive before copying out
 * the Offer of each. The local-offers test restarts the server from a seed in which every offer is
 * marked local.
 */
package com.elvivik.socsav.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.adapter.offers.OfferListItem;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.GeoOfferListFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryFragment;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.SortOption;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The offers tab: For You, a category's offers and their sort, and the local offers. */
@RunWith(RobolectricTestRunner.class)
public class OffersTabTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    private static MainActivity offersTab() {
        MainActivity main = SignedIn.welcomed().get();
        SignedIn.click(main.findViewById(R.id.tab_offers));
        SignedIn.showing(main, OffersTabFragment.class);
        return main;
    }

    /** The offers a list shows, once it shows some. */
    private static List<Offer> offers(OfferListFragment list) {
        // The wait is named after the list's class, so a timeout says which list stayed empty.
        SignedIn.waitFor(list.getClass().getSimpleName() + " offers", () -> list.offerItems.items.size() > 0);
        List<Offer> offers = new ArrayList<>();
        // The copy is a snapshot: changes to the list's items after this call do not alter what
        // the assertions see.
        for (OfferListItem item : list.offerItems.items) {
            offers.add(item.offer);
        }
        return offers;
    }

    @Test
    public void forYouShowsTheRecommendedOffers() {
        MainActivity main = offersTab();
        ForYouFragment forYou = (ForYouFragment) SignedIn.current(main).getChildFragmentManager().getFragments().get(0);

        List<Offer> offers = offers(forYou);
        // Not on the list yet, most redeemed first.
        assertEquals("Tiny Steps baby wipes", offers.get(0).title);
        assertTrue(offers.get(0).totalRedemptions >= offers.get(1).totalRedemptions);
        assertEquals("20 offers picked for you", ((TextView) forYou.getView().findViewById(R.id.offer_count)).getText().toString());
    }

    @Test
    public void categoryOffersFollowTheChosenSort() {
        MainActivity main = offersTab();
        ((ViewPager) main.findViewById(R.id.offers_fragment_pager)).setCurrentItem(1);
        // Page 1 of the offers pager holds the category list; shown() waits until it is visible.
        RecyclerView categories = SignedIn.shown(main, R.id.categories);
        // More than one item is needed, because position 1 is tapped.
        SignedIn.waitFor("the categories", () -> categories.getAdapter().getItemCount() > 1);
        SignedIn.click(categories.getLayoutManager().findViewByPosition(1));

        CategoryFragment category = SignedIn.showing(main, CategoryFragment.class);
        assertEquals("Food & Drink", ((TextView) category.getView().findViewById(R.id.title)).getText().toString());
        // Page 0 of the category pager lists the whole category: 8 offers in the latest-first
        // sort.
        OfferListFragment whole = (OfferListFragment) pageOf(category, 0);
        List<Offer> latest = offers(whole);
        assertEquals(8, latest.size());

        ((Spinner) whole.getView().findViewById(R.id.sort_spinner)).setSelection(2);
        // Spinner position 2 is the discount sort, as the stored option below confirms. The list
        // reloads asynchronously, so the wait holds until the top offer has a discount of 30, the
        // largest in the category.
        SignedIn.waitFor("the list by discount", () -> offers(whole).get(0).discount.value == 30);
        List<Offer> byDiscount = offers(whole);
        // Each neighbouring pair must be non-increasing in discount.
        for (int i = 1; i < byDiscount.size(); i++) {
            assertTrue(byDiscount.get(i - 1).discount.value >= byDiscount.get(i).discount.value);
        }
        // The sort is kept for the next list.
        assertEquals(SortOption.SORT_TYPE_DISCOUNT.toString(),
                new PreferenceStore(RuntimeEnvironment.getApplication()).getString(PreferenceStore.KEY_SORT_OPTION));

        // A subcategory's tab shows its own offers.
        ((TabLayout) category.getView().findViewById(R.id.category_tabs)).getTabAt(1).select();
        // Subcategory tab 1 shows 4 offers, half of the category's 8.
        assertEquals(4, offers((OfferListFragment) pageOf(category, 1)).size());
    }

    @Test
    public void localOffersAreListed() throws Exception {
        // Every live offer of the seed is local: 25, a page of 20 and one of 5.
        String seed = new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8);
        // Inserting "local": true before each "offerStatus" key marks every object that carries an
        // offer status as local. The copy is written under target/, and the seed file itself is
        // left as it is.
        File allLocal = new File("target/seed-all-local.json");
        Files.write(allLocal.toPath(), seed.replace("\"offerStatus\"", "\"local\": true, \"offerStatus\"").getBytes(StandardCharsets.UTF_8));
        // The server is restarted from the edited seed before the user signs in.
        standIn.restart(allLocal);
        MainActivity main = offersTab();
        // Shows the local list, sorted latest first, in the main container.
        main.showFragment(GeoOfferListFragment.newInstance(SortOption.SORT_TYPE_LATEST));

        GeoOfferListFragment local = SignedIn.showing(main, GeoOfferListFragment.class);
        // The first page holds 20 of the 25 offers.
        assertEquals(20, offers(local).size());
        // Called directly, as if the list had been scrolled to its end. It requests the next page,
        // which brings the remaining 5: 20 + 5 = 25.
        local.onEndReached();
        SignedIn.waitFor("the second page", () -> local.offerItems.items.size() == 25);
        assertEquals("25 local deals", ((TextView) local.getView().findViewById(R.id.offer_count)).getText().toString());
    }

    /**
     * Asks the pager's adapter for the fragment of the page at the index, with the ViewPager as
     * its container.
     */
    private static Fragment pageOf(Fragment pager, int index) {
        ViewPager viewPager = pager.getView().findViewById(R.id.category_fragment_pager);
        return (Fragment) viewPager.getAdapter().instantiateItem(viewPager, index);
    }
}
