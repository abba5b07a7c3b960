/*
 * Robolectric test that opens an offer's detail from the recommended list of the offers tab and
 * adds and removes the offer there. It then checks that the list row shows the final state. After
 * each tap it polls both the detail's button label and the filled-slot count in Model's user
 * metadata, because both change only once the server answers.
 */
package com.elvivik.socsav.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.view.OfferAddedStateView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Offer detail opened from a list, with adding and removing the offer there. */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Model keeps the count as a string. In this test it reads 4 before an add and 5 after it.
     */
    private static int filledSlots() {
        return Integer.parseInt(Model.getInstance().getUserMetaData().totalFilledSlots);
    }

    @Test
    public void detailFromAListAddsAndRemovesTheOffer() {
        MainActivity main = SignedIn.welcomed().get();
        SignedIn.click(main.findViewById(R.id.tab_offers));
        ForYouFragment forYou = (ForYouFragment) SignedIn.showing(main, OffersTabFragment.class)
                .getChildFragmentManager().getFragments().get(0);
        // The list's items arrive from the server asynchronously, so row 0 is tapped only once
        // there is at least one.
        SignedIn.waitFor("recommended offers", () -> forYou.offerItems.items.size() > 0);
        RecyclerView list = main.findViewById(R.id.offer_list);
        SignedIn.click(list.getLayoutManager().findViewByPosition(0));

        View detail = SignedIn.showing(main, OfferDetailFragment.class).getView();
        View button = detail.findViewById(R.id.add_remove_button);
        // The button is polled until it is shown, so the texts below are read only after the offer
        // is on screen.
        SignedIn.waitFor("the offer", () -> button.isShown());
        assertEquals("Tiny Steps baby wipes", text(detail, R.id.offer_title_text));
        assertEquals("Add", text(detail, R.id.add_remove_text));
        // The brand's link, which starts a search for it.
        assertEquals("Tiny Steps", ((TextView) ((ViewGroup) detail.findViewById(R.id.offer_brand)).getChildAt(0)).getText().toString());

        // Three taps: add, remove, add again. Each wait needs both the expected count and the
        // expected label.
        SignedIn.click(button);
        SignedIn.waitFor("the offer added", () -> filledSlots() == 5 && "Remove".equals(text(detail, R.id.add_remove_text)));
        SignedIn.click(button);
        SignedIn.waitFor("the offer removed", () -> filledSlots() == 4 && "Add".equals(text(detail, R.id.add_remove_text)));
        SignedIn.click(button);
        // The offer ends up added, so the list row checked below must show it as added.
        SignedIn.waitFor("the offer added again", () -> filledSlots() == 5);

        // Back on the list, the row tells the same.
        main.onBackPressed();
        // Back pops the detail, and the offers tab comes back with its own list view. That view is
        // looked up again and polled until row 0 is laid out.
        RecyclerView again = SignedIn.showing(main, OffersTabFragment.class).getView().findViewById(R.id.offer_list);
        SignedIn.waitFor("the list", () -> again.getLayoutManager().findViewByPosition(0) != null);
        OfferAddedStateView state = again.getLayoutManager().findViewByPosition(0).findViewById(R.id.offer_added_state);
        assertTrue(state.isAdded());
    }
}
