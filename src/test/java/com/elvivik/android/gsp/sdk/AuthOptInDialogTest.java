/*
 * Shows AuthOptInDialog over a plain activity and checks, through the auth preferences, which of
 * its two buttons stores a refusal.
 */
package com.elvivik.android.gsp.sdk;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.main.SignedIn;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialog that asks whether to sign in with the fingerprint next time. */
@RunWith(RobolectricTestRunner.class)
public class AuthOptInDialogTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        // Clears the static app and SDK state, so the next test in this JVM starts as a new
        // process would.
        AppProcess.end();
    }

    @Test
    public void approvingRecordsNoRefusalAndNotNowRecordsOne() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        AuthOptInDialog dialog = new AuthOptInDialog();
        dialog.show(activity.getFragmentManager(), "opt-in");
        SignedIn.idle();
        SharedPreferences preferences = activity.getSharedPreferences("auth", Context.MODE_PRIVATE);

        // Approving asks the server for a fingerprint token; only its encryption records a choice.
        SignedIn.click(dialog.getDialog().findViewById(R.id.gsp_dialog_approve_button));
        // There is no key at all, so approving by itself writes nothing.
        assertFalse(preferences.contains(AuthOptInDialog.KEY_DIALOG_OPT_IN));

        SignedIn.click(dialog.getDialog().findViewById(R.id.gsp_dialog_cancel_button));
        // The default of true means this passes only if "not now" stored false.
        assertFalse(preferences.getBoolean(AuthOptInDialog.KEY_DIALOG_OPT_IN, true));
    }
}
