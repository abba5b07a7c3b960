package com.ixlevia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The request proof as the app's screens start it (auth.AuthManager.register): the proof problem
 * comes from the stand-in's /integrity/check and runs in the SDK's WebView, whose JavaScript the
 * test answers as the device's engine would; the solved proof then signs the Cartwheel calls.
 */
@RunWith(RobolectricTestRunner.class)
public class IntegrityCheckTest {
    private static final Pattern PROBLEM = Pattern.compile("ixUuid = '([^']*)', ixKey = '([^']*)'");

    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endApp() throws Exception {
        AppProcess.end();
    }

    @Test
    public void failedScriptLeavesTheNextProofFreeAndTheSolvedOneSignsCartwheelCalls() throws Exception {
        ValueCallback<String> earlier = pendingScript();
        if (earlier != null) {
            earlier.onReceiveValue("null"); // a proof an earlier start left running ends as failed
        }
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();

        // The script gives no answer: the proof fails, and the next screen start tries again.
        ValueCallback<String> first = waitForScript(earlier);
        first.onReceiveValue("null");
        login.recreate();
        ValueCallback<String> second = waitForScript(first);
        Matcher problem = PROBLEM.matcher(shadowOf(AGProofProvider.webView).getLastLoadedUrl());
        assertTrue(problem.find());
        second.onReceiveValue("{\"UUID\":\"" + problem.group(1) + "\",\"SK1\":\"" + problem.group(2) + "\"}");
        for (int i = 0; i < 300 && standIn.server().count("integrity proofs") == 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(1, standIn.server().count("integrity proofs"));

        // The main screen's Cartwheel calls carry X-Cbt signed with the proof's key.
        login.get().openMainActivity();
        Intent toMain = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        for (int i = 0; i < 300 && standIn.server().count("signed requests") == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue(standIn.server().count("signed requests") > 0);
    }

    /** The callback of the script evaluation the proof waits for, if any. */
    private static ValueCallback<String> pendingScript() {
        return AGProofProvider.webView == null ? null
                : shadowOf(AGProofProvider.webView).getLastEvaluatedJavascriptCallback();
    }

    /** Waits for the proof to fetch a new problem and run it in the WebView; at most 30 s. */
    private static ValueCallback<String> waitForScript(ValueCallback<String> previous) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            ValueCallback<String> callback = pendingScript();
            if (callback != null && callback != previous) {
                return callback;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no proof problem ran within 30 s");
    }
}
