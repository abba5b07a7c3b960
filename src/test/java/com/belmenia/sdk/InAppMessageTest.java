package com.belmenia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.TextView;

import com.belmenia.CarnivalResources;
import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.main.SignedIn;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

/**
 * The push SDK as the app starts it: the application registers the device, the start screen keeps
 * in-app messages back and the main screen lets them through, shown over it and opened on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppMessageTest {
    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endApp() throws Exception {
        AppProcess.end();
    }

    @Test
    public void mainScreenShowsThePendingMessageAndOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View panel = showPendingMessage(app);
        assertTrue(standIn.server().count("devices") > 0);
        assertEquals("Welcome!", ((TextView) panel.findViewById(CarnivalResources.ViewIds.titleTextView)).getText().toString());

        assertTrue(panel.findViewById(CarnivalResources.ViewIds.interactionButton).performClick());
        SignedIn.idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), open.getComponent().getClassName());
        Activity message = Robolectric.buildActivity(MessageActivity.class, open).setup().get();
        WebView page = message.findViewById(CarnivalResources.ViewIds.webView);
        SignedIn.waitFor("the message page", () -> clockOn() && shadowOf(page).getLastLoadDataWithBaseURL() != null);
        ShadowWebView.LoadDataWithBaseURL html = shadowOf(page).getLastLoadDataWithBaseURL();
        assertTrue(html.data, html.data.contains("Welcome!"));
        // Relative links in the page resolve against the server the page came from.
        assertEquals(standIn.server().baseUrl(), html.baseUrl);
        assertEquals("Welcome!", message.getActionBar().getTitle().toString());

        // As after a recreation whose message has not come back yet: an outside link opens outside.
        ((MessageActivity) message).currentMessage = null;
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://example.com/elsewhere"));
        assertEquals("https://example.com/elsewhere", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void swipedAwayPanelOutlastsAConfigurationChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        View panel = showPendingMessage(app);
        View button = panel.findViewById(CarnivalResources.ViewIds.interactionButton);
        long down = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, panel.getWidth(), 0, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, panel.getWidth(), 0, 0));
        SignedIn.waitFor("the swiped panel removed", () -> clockOn() && messagePanel() == null);

        // The device turns before the panel's auto-dismiss time.
        app.sendBroadcast(new Intent(Intent.ACTION_CONFIGURATION_CHANGED));
        SignedIn.idle();
        assertNull(messagePanel());
    }

    /** Starts the app, goes on to the main screen and returns the panel of the pending message shown over it. */
    private static View showPendingMessage(Application app) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();

        // The SDK's network work waits, as on a slow network, until the main screen has started.
        CountDownLatch mainStarted = new CountDownLatch(1);
        Carnival.getInstance().execute(() -> await(mainStarted));
        login.get().openMainActivity();
        login.pause();
        Intent toMain = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, toMain).setup();
        login.stop();
        mainStarted.countDown();

        SignedIn.waitFor("the message panel", () -> clockOn() && messagePanel() != null);
        return messagePanel();
    }

    /** The in-app message panel the SDK adds to the window manager, if one is shown. */
    private static View messagePanel() {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (root.findViewById(CarnivalResources.ViewIds.titleTextView) != null) {
                return root;
            }
        }
        return null;
    }

    /** Moves the main looper's clock on 100 ms: the SDK polls for the window on the clock. */
    private static boolean clockOn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    private static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
