/*
 * Opens the Offers tab as a signed-in user, selects its third tab and waits for the collection
 * grid, then works through one collection's detail screen. The first test toggles two offers on
 * the user's list and confirms the change by reading the list back from the server through
 * SignedIn.get, then checks the share chooser. The second opens a collection from a posted
 * CollectionClickedEvent that has no id, and shows that an unknown collection ends in the error
 * view.
 */
package com.elvivik.socsav.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.model.HttpRequest;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.wrappers.CollectionClickedEvent;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Collections from the Offers tab: the grid, one collection's offers, adding, removing, sharing. */
@RunWith(RobolectricTestRunner.class)
public class CollectionsTest {
    /**
     * A field rule, so each test gets its own.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        main = SignedIn.welcomed().get();
        SignedIn.click(main, R.id.tab_offers);
        ((TabLayout) main.findViewById(R.id.offers_tabs)).getTabAt(2).select();
        // Every test starts only once all four collection cells are laid out.
        SignedIn.waitFor("the collections", () -> grid().getChildCount() == 4);
    }

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    private RecyclerView grid() {
        return main.findViewById(R.id.collection_grid);
    }

    private RecyclerView offers() {
        return main.findViewById(R.id.collection_offer_list);
    }

    private View row(int position) {
        // findViewByPosition returns null for a position that is not laid out, which is why the
        // test scrolls before it looks up a row.
        return offers().getLayoutManager().findViewByPosition(position);
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.title)).getText().toString();
    }

    /** The offer ids on the user's list, as the server keeps it. */
    private List<Integer> myList() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // The response is an array whose first element holds the offers; entries without an
        // offerId are skipped.
        for (JsonElement offer : SignedIn.get("myProfile/offers").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("offers")) {
            if (offer.getAsJsonObject().has("offerId")) {
                ids.add(offer.getAsJsonObject().get("offerId").getAsInt());
            }
        }
        return ids;
    }

    @Test
    public void collectionOffersAreAddedRemovedAndShared() throws Exception {
        grid().getChildAt(0).findViewById(R.id.collection_image).performClick();
        // Checks for null first, since the list exists only once the detail screen has its view.
        SignedIn.waitFor("the collection", () -> offers() != null && offers().isShown() && offers().getAdapter().getItemCount() == 5);
        assertEquals("Snack attack", title());
        // The collection's own picture, at the height the header asks for.
        ImageView hero = main.findViewById(R.id.collection_hero_image);
        SignedIn.waitFor("the collection's picture", () -> hero.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) hero.getDrawable()).getBitmap().getHeight() == 460);

        // Row 1 holds offer 101, already on the list; row 2 offer 102, not yet (below the picture, so scrolled to).
        offers().scrollToPosition(2);
        // Both rows must be laid out before their buttons can be tapped.
        SignedIn.waitFor("rows 1 and 2", () -> row(1) != null && row(2) != null);
        row(1).findViewById(R.id.offer_added_state).performClick();
        SignedIn.idle(); // a tap is taken once the previous one has gone through
        row(2).findViewById(R.id.offer_added_state).performClick();
        // Each tap toggles an offer: 101 was on the list and is removed, 102 is added, and the
        // wait polls the server until both changes show.
        SignedIn.waitFor("the list on the server", () -> myList().contains(102) && !myList().contains(101));

        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must hold the collection's share link, ending in its id 301.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://cartwheel.example/share/list/301"));
    }

    @Test
    public void aCollectionWithoutIdOpensByItsUrlAndAMissingOneShowsTheError() throws Exception {
        // With no id, the id is the last segment of the collection's request URL.
        SocialSavingsApplication.getAppComponent().getEventBus().post(new CollectionClickedEvent(new OfferList(0, 0, null,
                "Spring cleaning", new HttpRequest(standIn.server().baseUrl() + "/api/v12/lists/302?src=tile"))));
        // The title proves the collection was fetched by the id taken from the URL: 302, from
        // lists/302?src=tile, with the query left out.
        SignedIn.waitFor("the collection", () -> "Spring cleaning".equals(title()));

        // An id with no collection behind it must end in the error view.
        main.showFragment(CollectionDetailFragment.newInstance("999"));
        SignedIn.waitFor("the error view", () -> main.findViewById(R.id.content_unavailable) != null
                && main.findViewById(R.id.content_unavailable).getVisibility() == View.VISIBLE);
    }
}
