/*
 * Walks through Settings as a signed-in user: toggles written to the app's preferences at once,
 * clearing the search history after a confirmation dialog, the help and licence pages, and
 * removing a linked account until the app signs out. A second test gives a personalization link to
 * the running MainActivity. It checks that the interests page enables Done once three interests
 * are chosen, and that the server's recommendations then name the preferences strategy. confirm
 * and back both run the main looper afterwards, so each step's effects are in place before the
 * next check.
 */
package com.elvivik.socsav.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchHistoryRepository;
import com.elvivik.socsav.session.LoginSession;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from the profile tab, and the interests page a personalization link opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Set by each test, since the two start the activity in different ways.
     */
    private MainActivity main;

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
    }

    private void back() {
        main.onBackPressed();
        SignedIn.idle();
    }

    @Test
    public void choicesAreKeptAndPagesOpen() throws Exception {
        main = SignedIn.welcomed().get();
        Context context = RuntimeEnvironment.getApplication();
        // A search is recorded first, so that clearing has something to remove.
        new SearchHistoryManager(context).recordSearch("chips");
        // Waits until the stored history holds that one search.
        SignedIn.waitFor("the search kept", () -> new SearchHistoryRepository(context).loadHistory().size() == 1);

        SignedIn.click(main, R.id.tab_profile);
        ListView buttons = main.findViewById(R.id.cwlist);
        // Profile list row 1 opens Settings; position and id are both passed as 1.
        buttons.performItemClick(buttons.getChildAt(1), 1, 1);
        SignedIn.waitFor("the settings", () -> SignedIn.current(main) instanceof SettingsFragment);

        // The version row must read the label resource filled in with 1.0.
        assertEquals(main.getString(R.string.settings_version_label, "1.0"),
                ((TextView) main.findViewById(R.id.settings_version).findViewById(R.id.label)).getText().toString());
        CheckBox sounds = main.findViewById(R.id.settings_enable_sounds).findViewById(R.id.checkbox);
        assertTrue(sounds.isChecked());
        SignedIn.click(main, R.id.settings_enable_sounds);
        // Sounds start on; one tap turns them off, and the DataStore read shows the change is
        // stored without any wait.
        assertFalse(new DataStore(context).isSoundEnabled());
        SignedIn.click(main, R.id.settings_receive_in_app_notifications);
        // The lookup defaults to true, so a false result can only come from a stored value.
        assertFalse(context.getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).getBoolean("pushSetting", true));

        SignedIn.click(main, R.id.settings_search_suggestions_clear);
        confirm();
        // Both the stored history and SearchHistoryManager's in-memory history must be empty.
        SignedIn.waitFor("the history cleared", () -> new SearchHistoryRepository(context).loadHistory().isEmpty()
                && SearchHistoryManager.history.isEmpty());

        SignedIn.click(main, R.id.settings_help);
        SignedIn.waitFor("the questions", () -> SignedIn.current(main) instanceof HelpCenterFragment
                && ((RecyclerView) main.findViewById(R.id.list)).getChildCount() == 3);
        back();
        SignedIn.click(main, R.id.settings_licenses);
        assertTrue(((TextView) main.findViewById(R.id.license)).getText().toString().contains("Apache License"));
        back();

        // A tap on the Google account asks to remove it; with one account left, the app signs out.
        SignedIn.click(main, R.id.settings_merge_accounts);
        ViewGroup accounts = main.findViewById(R.id.active_accounts_holder);
        assertEquals(2, accounts.getChildCount());
        accounts.getChildAt(1).performClick();
        // Running the looper between the tap and confirm lets the dialog open first.
        SignedIn.idle();
        confirm();
        // Removing the second-to-last account ends the session and finishes MainActivity, after
        // which LoginActivity is started.
        SignedIn.waitFor("the sign-out", () -> !LoginSession.isSignedIn() && main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPersonalizationLinkAsksForExactlyThreeInterests() throws Exception {
        ActivityController<MainActivity> controller = SignedIn.welcomed();
        main = controller.get();
        // newIntent hands the link to the activity already running, as happens when a link reaches
        // an open app.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deals.shop.example/personalization-preferences")));
        SignedIn.waitFor("the interests", () -> SignedIn.current(main) instanceof UserPreferenceFragment
                && ((RecyclerView) main.findViewById(R.id.preference_list)).getChildCount() >= 4);
        RecyclerView interests = main.findViewById(R.id.preference_list);
        TextView done = main.findViewById(R.id.done);
        for (int i = 0; i < 4; i++) {
            interests.getChildAt(i).performClick();
            SignedIn.idle();
            // For zero-based i, i >= 2 means Done stays off after one and two choices and is on
            // after three and four.
            assertEquals("done after " + (i + 1), i >= 2, done.isEnabled());
        }
        SignedIn.click(main, R.id.done);
        SignedIn.waitFor("the interests kept", () -> !(SignedIn.current(main) instanceof UserPreferenceFragment));
        // The recommended offers are read back from the server, and their meta must name the
        // preferences strategy.
        assertEquals("preferences", SignedIn.get("offers/recommended").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("meta").get("recommendationStrategy").getAsString());
    }
}
