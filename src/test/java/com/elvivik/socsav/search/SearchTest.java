package com.elvivik.socsav.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SignedInApp;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.search.ui.SearchBox;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Searching from the Offers tab's search box, with the stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private SignedInApp app;

    @Before
    public void signIn() throws Exception {
        app = SignedInApp.start();
    }

    @After
    public void stop() throws Exception {
        app.stop();
    }

    /** The search box of the overlay, the one in input mode. */
    private SearchBox overlay() {
        for (SearchBox box : SignedInApp.views(app.main.getWindow().getDecorView(), SearchBox.class)) {
            if (box.isInInputMode()) {
                return box;
            }
        }
        throw new AssertionError("the search overlay is not open");
    }

    private List<String> suggestions() {
        List<String> terms = new ArrayList<>();
        RecyclerView list = overlay().findViewById(R.id.search_suggestions);
        for (int i = 0; i < list.getChildCount(); i++) {
            terms.add(((TextView) list.getChildAt(i).findViewById(R.id.suggestion_text)).getText().toString());
        }
        return terms;
    }

    private void type(String text) {
        ((EditText) overlay().findViewById(R.id.search_text_input)).setText(text);
    }

    @Test
    public void suggestionsLeadToResultsAndTheSearchIsRemembered() throws Exception {
        app.click(R.id.tab_offers);
        app.click(R.id.search_box);
        SignedIn.waitFor("the overlay", () -> overlay() != null);
        assertEquals("no history yet", new ArrayList<String>(), suggestions());

        // Two letters ask for nothing; from three on, the server suggests.
        type("ch");
        Thread.sleep(1300);
        SignedIn.idle();
        assertEquals(new ArrayList<String>(), suggestions());
        type("chi");
        SignedIn.waitFor("suggestions", () -> !suggestions().isEmpty());
        assertEquals("chips", suggestions().get(0));

        RecyclerView list = overlay().findViewById(R.id.search_suggestions);
        list.getChildAt(0).findViewById(R.id.suggestion_container).performClick();
        SignedIn.waitFor("the results", () -> app.shown() instanceof SearchOfferListFragment
                && ((TextView) app.main.findViewById(R.id.offer_count)).length() > 0);
        assertEquals("1 results for \u201cchips\u201d", ((TextView) app.main.findViewById(R.id.offer_count)).getText().toString());

        // The Offers tab brings the tab back over the results, and the overlay now offers the
        // search made.
        app.click(R.id.tab_offers);
        assertTrue(app.shown() instanceof OffersTabFragment);
        assertTrue(app.shown().getView().isShown());
        app.click(R.id.search_box);
        SignedIn.waitFor("the history", () -> !suggestions().isEmpty());
        assertEquals("chips", suggestions().get(0));
    }
}
