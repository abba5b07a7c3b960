package com.elvivik.socsav;

import static com.elvivik.socsav.StartTest.signInInBrowser;
import static com.elvivik.socsav.StartTest.start;
import static com.elvivik.socsav.StartTest.waitForStart;
import static com.elvivik.socsav.StartTest.waitForView;
import static com.elvivik.socsav.main.SignedIn.click;
import static com.elvivik.socsav.main.SignedIn.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.session.LoginSession;
import com.facebook.AccessToken;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs beside StartTest's retailer sign-in, against the backend stand-in, fresh from
 * its seed for each test: Facebook and Google sign-in, moving the Facebook account to the retailer
 * account, the token refresh when the app is opened again, sign-out, and a session that the server
 * no longer knows. A new install that has seen the onboarding pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String LOGIN = "com.elvivik.socsav.activity.LoginActivity";
    private static final String MAIN = "com.elvivik.socsav.activity.MainActivity";

    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @Before
    public void setUp() throws Exception {
        standIn.restart();
        // A new install: no sign-in left in memory by an earlier test in this process.
        LoginSession.clearCredentials();
        StartTest.installBrowser();
        new DataStore(RuntimeEnvironment.getApplication()).setOnboardingComplete();
    }

    @After
    public void tearDown() throws Exception {
        AppProcess.end();
        // The Facebook token lives as long as the process does.
        AccessToken.setCurrentAccessToken(null);
    }

    /** The sign-in choices, reached by "Start saving" on the launcher activity. */
    private static ActivityController<? extends Activity> signInScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> login =
                start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        click(login.get(), R.id.start_saving);
        return login;
    }

    /** Signed in with the retailer account; the main screen with the perks welcome closed. */
    private static ActivityController<? extends Activity> signedIn() throws Exception {
        ActivityController<? extends Activity> login = signInScreen();
        click(login.get(), R.id.target_login_btn);
        signInInBrowser();
        ActivityController<? extends Activity> main = start(waitForStart(MAIN));
        // The sign-in screen finished when it opened the main screen.
        login.pause().stop().destroy();
        click(waitForView(main.get(), R.id.close), R.id.close);
        return main;
    }

    @Test
    public void facebookSignInOpensTheMainScreen() throws Exception {
        ActivityController<? extends Activity> login = signInScreen();

        click(login.get(), R.id.facebook_login_btn);
        // Signed in with the Facebook token, the app offers the seed's move to the retailer
        // account; "not now" goes on to the main screen.
        click(waitForView(login.get(), R.id.mig_close_text), R.id.mig_close_text);

        start(waitForStart(MAIN));
        assertEquals("FB", LoginSession.getInstance().loginType);
        assertEquals(AccessToken.getCurrentAccessToken().getToken(), LoginSession.getInstance().getAccessToken());

        // Opened again, the app goes on with the Facebook session.
        Application app = RuntimeEnvironment.getApplication();
        login = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        click(waitForView(login.get(), R.id.mig_close_text), R.id.mig_close_text);
        start(waitForStart(MAIN));
        assertEquals("FB", LoginSession.getInstance().loginType);
    }

    @Test
    public void facebookAccountMovesToTheRetailerAccount() throws Exception {
        ActivityController<? extends Activity> login = signInScreen();
        click(login.get(), R.id.facebook_login_btn);

        click(waitForView(login.get(), R.id.mig_button1), R.id.mig_button1);
        signInInBrowser();
        click(waitForView(login.get(), R.id.migration_success_button), R.id.migration_success_button);

        start(waitForStart(MAIN));
        assertEquals("TGT", LoginSession.getInstance().loginType);
    }

    @Test
    public void googleSignInWithoutAGoogleAccountSaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<? extends Activity> login = signInScreen();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);

        click(login.get(), R.id.google_btn);

        Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        assertEquals(app.getString(R.string.login_google_connect_error),
                ((TextView) toast.getView().findViewById(R.id.error_toast_title)).getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(LoginSession.isSignedIn());
    }

    @Test
    public void googleSignInOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Account google = new Account("sam.shopper@example.com", "com.google");
        shadowOf(AccountManager.get(app)).addAccount(google);
        AccountManager.get(app).setAuthToken(google, "oauth2:email", "google-token-1");
        ActivityController<? extends Activity> login = signInScreen();
        shadowOf(app).grantPermissions(Manifest.permission.GET_ACCOUNTS);

        click(login.get(), R.id.google_btn);
        // The seed offers the move to the retailer account; "not now" goes on.
        click(waitForView(login.get(), R.id.mig_close_text), R.id.mig_close_text);
        start(waitForStart(MAIN));
        assertEquals("GGL", LoginSession.getInstance().loginType);
    }

    @Test
    public void openingTheAppAgainRefreshesTheToken() throws Exception {
        signedIn();
        String token = LoginSession.getInstance().getAccessToken();
        Model.getInstance().setMyProfile(null);

        // From the launcher again: the refreshed sign-in token fetches the profile.
        start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
        start(waitForStart(MAIN));

        assertNotEquals(token, LoginSession.getInstance().getAccessToken());
        assertNotNull(Model.getInstance().getMyProfile());
    }

    @Test
    public void signingOutInTheSettingsGoesBackToTheStartScreen() throws Exception {
        Activity main = signedIn().get();
        click(main, R.id.tab_profile);
        ListView links = main.findViewById(R.id.cwlist);
        links.performItemClick(links.getChildAt(1), 1, 1);
        idle();

        click(main, R.id.settings_sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity login = start(waitForStart(LOGIN)).get();
        assertTrue(login.findViewById(R.id.start_saving).isShown());
        assertFalse(LoginSession.isSignedIn());
    }

    @Test
    public void sessionUnknownToTheServerGoesBackToSignIn() throws Exception {
        ActivityController<? extends Activity> main = signedIn();
        // The server forgets the session and the sign-in it was refreshed from.
        standIn.restart();

        assertTrue(main.get().findViewById(R.id.tab_deals).performClick());
        // Back to sign-in: the main screen finishes, and goes away as Android then makes it do
        // (several calls fail at once; each one left would send the user back again).
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 3000 && !main.get().isFinishing(); i++) {
            if (looper.isIdle()) {
                Thread.sleep(10);
            } else {
                looper.runOneTask();
            }
        }
        main.pause().stop().destroy();

        Intent intent = waitForStart(LOGIN);
        assertEquals("authFailed", intent.getStringExtra("authFailed"));
        FragmentActivity login = (FragmentActivity) start(intent).get();
        assertNotNull(login.getSupportFragmentManager().findFragmentByTag("UnauthenticatedDialog"));
        assertFalse(LoginSession.isSignedIn());
    }
}
