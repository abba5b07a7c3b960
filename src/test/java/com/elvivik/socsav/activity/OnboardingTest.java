package com.elvivik.socsav.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The onboarding pages a new install goes through before signing in. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @After
    public void end() throws Exception {
        AppProcess.end();
    }

    /** Lets the pager finish its scroll to the next page. */
    private static void idle() {
        // Runs the main looper's tasks due within the next second, so the pager's scroll is done
        // before the next click or check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static boolean completed(Activity activity) {
        // Reads the flag straight from the preferences file. The default of false makes an unset
        // flag fail the test.
        return activity.getSharedPreferences("dataStore", Activity.MODE_PRIVATE).getBoolean("hasCompletedOnboarding", false);
    }

    @Test
    public void nextLeadsThroughThePagesAndDoneCompletes() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        Button next = onboarding.findViewById(R.id.next);
        // Two clicks of next, each followed by idle, bring the pager to its last page.
        next.performClick();
        idle();
        next.performClick();
        idle();

        // The last page offers no skip, and next reads done.
        assertEquals(View.GONE, onboarding.findViewById(R.id.skip).getVisibility());
        assertEquals(onboarding.getString(R.string.onboarding_done), next.getText().toString());
        // On the last page, next finishes the activity.
        next.performClick();
        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        assertTrue(completed(onboarding));
    }

    @Test
    public void skipCompletesAtOnce() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Skip on the first page, with no paging at all.
        onboarding.findViewById(R.id.skip).performClick();
        assertTrue(onboarding.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());
        assertTrue(completed(onboarding));
    }
}
