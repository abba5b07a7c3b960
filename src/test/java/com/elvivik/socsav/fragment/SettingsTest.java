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

import com.elvivik.socsav.R;
import com.elvivik.socsav.SignedInApp;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchHistoryRepository;
import com.elvivik.socsav.session.LoginSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Settings, opened from the profile tab, and the interests page a personalization link opens. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private SignedInApp app;

    @After
    public void stop() throws Exception {
        app.stop();
    }

    private void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SignedIn.idle();
    }

    private void back() {
        app.main.onBackPressed();
        SignedIn.idle();
    }

    @Test
    public void choicesAreKeptAndPagesOpen() throws Exception {
        app = SignedInApp.start();
        Context context = RuntimeEnvironment.getApplication();
        new SearchHistoryManager(context).recordSearch("chips");
        SignedIn.waitFor("the search kept", () -> new SearchHistoryRepository(context).loadHistory().size() == 1);

        app.click(R.id.tab_profile);
        ListView buttons = app.main.findViewById(R.id.cwlist);
        buttons.performItemClick(buttons.getChildAt(1), 1, 1);
        SignedIn.waitFor("the settings", () -> app.shown() instanceof SettingsFragment);

        CheckBox sounds = app.main.findViewById(R.id.settings_enable_sounds).findViewById(R.id.checkbox);
        assertTrue(sounds.isChecked());
        app.click(R.id.settings_enable_sounds);
        assertFalse(new DataStore(context).isSoundEnabled());
        app.click(R.id.settings_receive_in_app_notifications);
        assertFalse(context.getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).getBoolean("pushSetting", true));

        app.click(R.id.settings_search_suggestions_clear);
        confirm();
        SignedIn.waitFor("the history cleared", () -> new SearchHistoryRepository(context).loadHistory().isEmpty()
                && SearchHistoryManager.history.isEmpty());

        app.click(R.id.settings_help);
        SignedIn.waitFor("the questions", () -> app.shown() instanceof HelpCenterFragment
                && ((RecyclerView) app.main.findViewById(R.id.list)).getChildCount() == 3);
        back();
        app.click(R.id.settings_licenses);
        assertTrue(((TextView) app.main.findViewById(R.id.license)).getText().toString().contains("Apache License"));
        back();

        // A tap on the Google account asks to remove it; with one account left, the app signs out.
        app.click(R.id.settings_merge_accounts);
        ViewGroup accounts = app.main.findViewById(R.id.active_accounts_holder);
        assertEquals(2, accounts.getChildCount());
        accounts.getChildAt(1).performClick();
        SignedIn.idle();
        confirm();
        SignedIn.waitFor("the sign-out", () -> !LoginSession.isSignedIn() && app.main.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(app.main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPersonalizationLinkAsksForExactlyThreeInterests() throws Exception {
        app = SignedInApp.start();
        app.controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deals.shop.example/personalization-preferences")));
        SignedIn.waitFor("the interests", () -> app.shown() instanceof UserPreferenceFragment
                && ((RecyclerView) app.main.findViewById(R.id.preference_list)).getChildCount() >= 4);
        RecyclerView interests = app.main.findViewById(R.id.preference_list);
        TextView done = app.main.findViewById(R.id.done);
        for (int i = 0; i < 4; i++) {
            interests.getChildAt(i).performClick();
            SignedIn.idle();
            assertEquals("done after " + (i + 1), i >= 2, done.isEnabled());
        }
        app.click(R.id.done);
        SignedIn.waitFor("the interests kept", () -> !(app.shown() instanceof UserPreferenceFragment));
        assertEquals("preferences", app.get("offers/recommended").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonObject("meta").get("recommendationStrategy").getAsString());
    }
}
