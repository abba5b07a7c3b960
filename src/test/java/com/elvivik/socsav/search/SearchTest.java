/*
 * Tests the Offers tab's search flow on a signed-in MainActivity, with the standIn rule's server
 * answering the queries. The helpers find the overlay's SearchBox (the one in input mode), read
 * the suggestion rows it shows, and set text in its input. The test clicks through opening the
 * overlay, typing, picking a suggestion and returning to the tab, then checks that the picked term
 * comes back as history.
 */
package com.elvivik.socsav.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.search.ui.SearchBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Searching from the Offers tab's search box, with the stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Set fresh by signIn before every test; each helper searches this activity's window.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        main = SignedIn.welcomed().get();
    }

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    /** The search box of the overlay, the one in input mode. */
    private SearchBox overlay() {
        // The window can hold more than one SearchBox; only the one in input mode belongs to the
        // open overlay.
        for (SearchBox box : SignedIn.views(main.getWindow().getDecorView(), SearchBox.class)) {
            if (box.isInInputMode()) {
                return box;
            }
        }
        throw new AssertionError("the search overlay is not open");
    }

    private List<String> suggestions() {
        List<String> terms = new ArrayList<>();
        RecyclerView list = overlay().findViewById(R.id.search_suggestions);
        // getChildCount counts only the rows laid out in the list, which is what the user sees.
        for (int i = 0; i < list.getChildCount(); i++) {
            terms.add(((TextView) list.getChildAt(i).findViewById(R.id.suggestion_text)).getText().toString());
        }
        return terms;
    }

    /**
     * setText triggers the input's text listeners the same way typing does.
     */
    private void type(String text) {
        ((EditText) overlay().findViewById(R.id.search_text_input)).setText(text);
    }

    @Test
    public void suggestionsLeadToResultsAndTheSearchIsRemembered() throws Exception {
        SignedIn.click(main, R.id.tab_offers);
        SignedIn.click(main, R.id.search_box);
        SignedIn.waitFor("the overlay", () -> overlay() != null);
        assertEquals("no history yet", new ArrayList<String>(), suggestions());

        // Two letters ask for nothing; from three on, the server suggests.
        type("ch");
        // The sleep and idle give any request "ch" might have started time to answer, so the empty
        // list is meaningful.
        Thread.sleep(1300);
        SignedIn.idle();
        assertEquals(new ArrayList<String>(), suggestions());
        type("chi");
        SignedIn.waitFor("suggestions", () -> !suggestions().isEmpty());
        assertEquals("chips", suggestions().get(0));

        RecyclerView list = overlay().findViewById(R.id.search_suggestions);
        // The click goes to the row's suggestion_container, the view the test treats as the tap
        // target.
        list.getChildAt(0).findViewById(R.id.suggestion_container).performClick();
        // Both conditions are needed: the fragment can be current before its count text is filled
        // in.
        SignedIn.waitFor("the results", () -> SignedIn.current(main) instanceof SearchOfferListFragment
                && ((TextView) main.findViewById(R.id.offer_count)).length() > 0);
        // The count text combines the number of results from the server with the quoted term.
        assertEquals("1 results for \u201cchips\u201d", ((TextView) main.findViewById(R.id.offer_count)).getText().toString());

        // The Offers tab brings the tab back over the results, and the overlay now offers the
        // search made.
        SignedIn.click(main, R.id.tab_offers);
        // The tab fragment has to be current and also shown, not just present under the results.
        assertTrue(SignedIn.current(main) instanceof OffersTabFragment);
        assertTrue(SignedIn.current(main).getView().isShown());
        SignedIn.click(main, R.id.search_box);
        SignedIn.waitFor("the history", () -> !suggestions().isEmpty());
        assertEquals("chips", suggestions().get(0));
    }
}
