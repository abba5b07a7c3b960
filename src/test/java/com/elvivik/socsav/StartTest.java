package com.elvivik.socsav;

import static com.elvivik.socsav.main.SignedIn.click;
import static com.elvivik.socsav.main.SignedIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import net.openid.appauth.AuthorizationManagementActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The start of the app against the backend stand-in: the launcher activity of a new install and
 * the way from it to the main screen through the account sign-in. App classes are reached by the
 * names the manifest and the intents carry, as Android reaches them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String MAIN = "com.elvivik.socsav.activity.MainActivity";

    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endApp() throws Exception {
        AppProcess.end();
    }

    @Test
    public void newInstallShowsTheStartScreen() {
        Activity login = launch();

        assertEquals("com.elvivik.socsav.activity.LoginActivity", login.getClass().getName());
        assertTrue(login.findViewById(R.id.start_saving).isShown());
    }

    @Test
    public void mainScreenOpensAfterSignIn() throws Exception {
        installBrowser();
        Activity login = launch();

        // A new install goes through the onboarding pages before the sign-in screen.
        click(login, R.id.start_saving);
        ShadowActivity.IntentForResult onboardingStart = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull("start saving opened nothing", onboardingStart);
        Activity onboarding = start(onboardingStart.intent).get();
        click(onboarding, R.id.skip);
        shadowOf(login).receiveResult(onboardingStart.intent, shadowOf(onboarding).getResultCode(),
                shadowOf(onboarding).getResultIntent());
        idle();

        // Sign in with the retailer account: the sign-in page opens in the browser and comes back
        // to the app's redirect URI with a code.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the onboarding start, seen above
        }
        click(login, R.id.target_login_btn);
        signInInBrowser();
        Activity main = start(waitForStart(MAIN)).get();

        assertEquals(MAIN, main.getClass().getName());
        // The seed user may join perks: the main screen enrols them and welcomes them to perks
        // once, over the tabs; closing the welcome shows the tabs.
        click(waitForView(main, R.id.close), R.id.close);
        assertTrue(main.findViewById(R.id.tab_container).isShown());
    }

    /**
     * The sign-in page opens in the browser and comes back to the app's redirect URI with a code;
     * AppAuth hands the response to the SDK's receiver, which finishes the sign-in.
     */
    static void signInInBrowser() throws Exception {
        ActivityController<AuthorizationManagementActivity> management = Robolectric.buildActivity(
                AuthorizationManagementActivity.class,
                waitForStart(AuthorizationManagementActivity.class.getName())).create().start().resume();
        Intent browser = waitForStart(null);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        HttpURLConnection page = (HttpURLConnection) new URL(browser.getDataString()).openConnection();
        page.setInstanceFollowRedirects(false);
        String redirect = page.getHeaderField("Location");
        assertNotNull("the sign-in page did not send the browser back to the app", redirect);
        management.pause().stop();
        management.newIntent(AuthorizationManagementActivity.createResponseHandlingIntent(
                RuntimeEnvironment.getApplication(), Uri.parse(redirect)));
        management.start().resume();
        start(waitForStart("com.elvivik.android.gsp.sdk.AuthReceiverActivity"));
    }

    /** The activity once the view shows up on it, waiting up to 30 s for the stand-in's answers. */
    static Activity waitForView(Activity activity, int id) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (activity.findViewById(id) == null && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(20);
        }
        return activity;
    }

    /** Starts the launcher activity that the manifest names, as the home screen does. */
    static Activity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("the manifest names no launcher activity", intent);
        return start(intent).get();
    }

    static ActivityController<? extends Activity> start(Intent intent) {
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The next activity started anywhere in the app, skipping none: the one with the given class,
     * or with no class (an implicit intent) for null. Waits up to 30 s for the app's background
     * work and the stand-in's answers.
     */
    static Intent waitForStart(String className) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                ComponentName component = intent.getComponent();
                assertEquals("started another activity than expected", className,
                        component == null ? null : component.getClassName());
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started " + (className == null ? "a browser" : className));
    }

    /** AppAuth opens its sign-in page in a browser, so the device gets one. */
    static void installBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo browser = new PackageInfo();
        browser.packageName = "org.example.browser";
        browser.versionName = "1.0";
        browser.applicationInfo = new ApplicationInfo();
        browser.applicationInfo.packageName = browser.packageName;
        browser.signatures = new Signature[] {new Signature(new byte[] {1})};
        shadowOf(app.getPackageManager()).installPackage(browser);
        ComponentName activity = new ComponentName(browser.packageName, "org.example.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
