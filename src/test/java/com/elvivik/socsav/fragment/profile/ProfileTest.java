/*
 * Exercises the profile tab and the screens it opens: paged purchase history, badges, a friend's
 * details and a badge-earned dialog, plus two failure paths. Before each test the app is signed in
 * and the profile tab is opened; the wait on the user's name makes sure the profile has loaded.
 * openRow taps a button in the profile's list, and openFriend posts a friend request on the app's
 * event bus the way a tap would. text() returns null when the id is missing or is not a TextView,
 * so waits on it fail quietly instead of throwing.
 */
package com.elvivik.socsav.fragment.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.profile.badges.StaticBadgesFragment;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.model.HttpRequest;
import com.elvivik.socsav.wrappers.RequestHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The profile tab and what opens from it: history, badges, a friend's details, a badge earned. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        main = SignedIn.welcomed().get();
        SignedIn.click(main, R.id.tab_profile);
        SignedIn.waitFor("the profile", () -> "Sam Shopper".equals(text(R.id.user_name)));
    }

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    private String text(int id) {
        View view = main.findViewById(id);
        return view instanceof TextView ? ((TextView) view).getText().toString() : null;
    }

    private void openRow(int row) {
        ListView buttons = main.findViewById(R.id.cwlist);
        // Position and id are both passed as the row index.
        buttons.performItemClick(buttons.getChildAt(row), row, row);
        SignedIn.idle();
    }

    private void openFriend(String id) {
        // A tap on a friend posts the friend's request on the app's bus.
        SocialSavingsApplication.getAppComponent().getEventBus().post(
                new RequestHolder(new HttpRequest(standIn.server().baseUrl() + "/api/v12/friends/" + id)));
        SignedIn.idle();
    }

    @Test
    public void profileHistoryBadgesAndAFriend() throws Exception {
        assertEquals("$48.20", text(R.id.total_savings));
        assertEquals("23", text(R.id.offers_redeemed));
        // The user joined perks, so the profile shows their lifetime points.
        SignedIn.waitFor("the points", () -> "240".equals(text(R.id.points)));

        openRow(0);
        RecyclerView history = main.findViewById(R.id.history_list);
        // The first page holds 10 entries.
        SignedIn.waitFor("the first page", () -> history.getAdapter().getItemCount() == 10);
        history.scrollToPosition(9);
        // Scrolling to the tenth entry, the last one loaded, fetches the next page, which brings 4
        // more for 14.
        SignedIn.waitFor("the next page", () -> history.getAdapter().getItemCount() == 14);
        main.onBackPressed();
        SignedIn.idle();

        // Row 2 of the profile's list opens the badges screen.
        openRow(2);
        assertTrue(SignedIn.current(main) instanceof StaticBadgesFragment);
        main.onBackPressed();
        SignedIn.idle();

        // On the store's guest Wi-Fi, opening a screen earns the Wi-Fi badge, which the app
        // announces once the new spot shows in the profile.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities guestWifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(guestWifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(guestWifi).addCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
        // The fake capabilities, Wi-Fi with a captive portal, are set on the active network.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), guestWifi);

        openFriend("f-11");
        SignedIn.waitFor("the friend", () -> SignedIn.current(main) instanceof FriendDetailsFragment && "Alex Rivera".equals(text(R.id.user_name)));
        RecyclerView details = main.findViewById(R.id.friend_details_list);
        details.scrollToPosition(details.getAdapter().getItemCount() - 1);
        SignedIn.waitFor("the mutual friends", () -> main.findViewById(R.id.mutual_friends) != null);
        RecyclerView mutualFriends = main.findViewById(R.id.mutual_friends);
        // Two child views means two mutual friends laid out.
        assertEquals(2, mutualFriends.getChildCount());

        // The dialog is looked up by its tag because it is shown by the app, not by the test.
        SignedIn.waitFor("the badge", () -> main.getSupportFragmentManager().findFragmentByTag("BadgeEarnedDialogFragment") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BadgeEarnedDialogFragment");
        SignedIn.waitFor("the badge page", () -> dialog.getDialog().findViewById(R.id.milestone_name) != null);
        assertEquals("In the store", ((TextView) dialog.getDialog().findViewById(R.id.milestone_name)).getText().toString());
        // The earned date is expected to be today, formatted as M/d/yy with the US locale.
        assertEquals(main.getString(R.string.badge_earned_on, new SimpleDateFormat("M/d/yy", Locale.US).format(new Date())),
                ((TextView) dialog.getDialog().findViewById(R.id.milestone_earned_date)).getText().toString());
        View message = dialog.getDialog().findViewById(R.id.milestone_message);
        assertTrue("the message has room in the page", message.getHeight() > 0);

        SignedIn.click(dialog.getDialog().findViewById(R.id.badges_btn));
        // The badges button in the dialog must lead to the badges screen.
        SignedIn.showing(main, StaticBadgesFragment.class);
    }

    @Test
    public void aFriendWhoseDetailsAreGoneLeadsHome() throws Exception {
        // f-99 is an id whose details the server cannot give.
        openFriend("f-99");
        SignedIn.waitFor("the way home", () -> SignedIn.current(main) instanceof PerksTabFragment);
        // The user is told through a toast as well as being sent to the perks tab.
        assertEquals(main.getString(R.string.friend_detail_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void historyFooterGoesAfterAFailedPage() throws Exception {
        openRow(0);
        RecyclerView history = main.findViewById(R.id.history_list);
        SignedIn.waitFor("the first page", () -> history.getAdapter().getItemCount() == 10);

        // The next page cannot be reached: the error shows and the loading footer goes.
        standIn.server().stop();
        history.scrollToPosition(9);
        SignedIn.waitFor("the error", () -> main.findViewById(R.id.history_unavailable) != null
                && main.findViewById(R.id.history_unavailable).isShown());
        // The failed page adds nothing: the first 10 entries remain.
        assertEquals(10, history.getAdapter().getItemCount());
        // Brings the server back after the stop above.
        standIn.restart();
    }
}
