/*
 * Drives the signed-in app to the deals tab and exercises MyListFragment's RecyclerView, checking
 * what it shows against the offers held by the Model singleton. The @Before step fills the three
 * shared fields in order (activity, fragment, list) and waits for six adapter items: the count
 * header at position 0, the expired notice at 1, then four offers. Tests reach offers through
 * row(), which scrolls first, and through titles(), which reads the Model rather than the views.
 * Each test ends the app process so the next one starts over.
 */
package com.elvivik.socsav.fragment.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.Offer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** My List against the stand-in: its offers, the expired ones, swipe to delete and drag to reorder. */
@RunWith(RobolectricTestRunner.class)
public class MyListTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private MainActivity main;
    private MyListFragment myList;
    private RecyclerView rows;

    @Before
    public void openMyList() throws Exception {
        main = SignedIn.welcomed().get();
        SignedIn.click(main.findViewById(R.id.tab_deals));
        myList = SignedIn.showing(main, MyListFragment.class);
        rows = myList.getView().findViewById(R.id.my_list);
        // The seed list holds six offers, two of them expired by now.
        SignedIn.waitFor("the offers and the expired notice", () -> rows.getAdapter().getItemCount() == 6);
    }

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    /**
     * Reads the titles from the Model's current result rather than the rows, so it reflects what
     * was last fetched or reordered.
     */
    private static List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (Offer offer : Model.getInstance().getMyOffers().offers) {
            titles.add(offer.title);
        }
        return titles;
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so the list
     * is scrolled and left to settle first.
     */
    private RecyclerView.ViewHolder row(int position) {
        rows.scrollToPosition(position);
        SignedIn.idle();
        return rows.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void showsTheSavedOffersAndTheExpiredCount() {
        assertEquals("4 saved offers", ((TextView) row(0).itemView.findViewById(R.id.offer_count)).getText().toString());
        assertTrue(((TextView) row(1).itemView.findViewById(R.id.expired_text)).getText().toString().startsWith("2 offers expired"));
        assertEquals(4, titles().size());

        // Dismissed, the notice goes.
        SignedIn.click(row(1).itemView.findViewById(R.id.expired_close));
        // 6 items less the dismissed notice leaves 5: the count header and the four offers.
        assertEquals(5, rows.getAdapter().getItemCount());
    }

    @Test
    public void swipingAnOfferRemovesIt() {
        // Adapter position 2 is the first offer, after the header and the notice, so it matches
        // titles() index 0.
        String gone = titles().get(0);
        myList.itemTouchHelper.callback.onSwiped(row(2));

        // The server's filled-slot count falls from the four offers to 3 once the delete has gone
        // through.
        SignedIn.waitFor("the removal", () -> Integer.parseInt(Model.getInstance().getUserMetaData().totalFilledSlots) == 3);
        // The swiped row has left the adapter: 6 items less one.
        assertEquals(5, rows.getAdapter().getItemCount());
        myList.onRefresh();
        // Waiting for a non-stale result keeps the check off the list as it stood before the
        // refresh.
        SignedIn.waitFor("the list again", () -> !Model.getInstance().getMyOffers().isStale() && titles().size() == 3);
        assertFalse(titles().contains(gone));
    }

    @Test
    public void draggedOrderIsKept() {
        List<String> before = titles();
        // Moving position 2 onto 3 swaps the first two offers, which the next two asserts check
        // against the earlier order.
        assertTrue(myList.itemTouchHelper.callback.canMoveItems(row(2), row(3)));
        List<String> dragged = titles();
        assertEquals(before.get(0), dragged.get(1));
        assertEquals(before.get(1), dragged.get(0));

        // Fetched again, the server's order comes back; the kept positions restore the dragged one.
        MyOffersResult shown = Model.getInstance().getMyOffers();
        myList.onRefresh();
        // The wait compares by identity, so it ends once a new result object has replaced the one
        // captured above.
        SignedIn.waitFor("the list again", () -> Model.getInstance().getMyOffers() != shown);
        assertEquals(dragged, titles());
    }
}
