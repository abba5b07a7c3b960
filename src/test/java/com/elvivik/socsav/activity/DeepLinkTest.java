package com.elvivik.socsav.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.main.SignedIn;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** A link to the app, tapped or shared, opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    @Test
    public void tappedOfferLinkOpensTheOffer() {
        Application app = RuntimeEnvironment.getApplication();
        // The browsable category is what a browser adds when a link is tapped, so resolveActivity
        // checks that the manifest's filter sends such a link to LoginActivity.
        Intent tap = new Intent(Intent.ACTION_VIEW, Uri.parse("https://deals.shop.example/o/105"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = app.getPackageManager().resolveActivity(tap, 0);
        assertEquals(LoginActivity.class.getName(), handler.activityInfo.name);

        // An offer link skips the sign-in screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class, tap).setup().get();
        // The first activity LoginActivity starts is MainActivity, so the sign-in screen is
        // skipped.
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

        // The forwarded intent is handed to MainActivity as it was started, so the link travels on
        // to it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        SignedIn.waitFor("the offer", () -> activity.getSupportFragmentManager().findFragmentByTag("OfferDetailFragment") != null);
        OfferDetailFragment offer = (OfferDetailFragment) activity.getSupportFragmentManager().findFragmentByTag("OfferDetailFragment");
        // The offer id is passed as the string "105", the last segment of the link's path.
        assertEquals("105", offer.getArguments().getString("offerId"));
    }

    @Test
    public void linksReachTheRunningApp() {
        // A signed-in user enrolled in perks, so MainActivity opens on its usual screens.
        SignedIn.seedUser();
        SignedIn.enrollInPerks();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();

        // A shared link arrives as ACTION_SEND with the URL in EXTRA_TEXT, not as the intent's
        // data.
        main.newIntent(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://deals.shop.example/checkout/coupons"));
        // The tag alone is not enough: the checkout fragment must also be resumed, that is,
        // actually shown.
        SignedIn.waitFor("the checkout", () -> main.get().getSupportFragmentManager().findFragmentByTag("CHECKOUT") instanceof CheckoutTabFragment
                && main.get().getSupportFragmentManager().findFragmentByTag("CHECKOUT").isResumed());

        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deals.shop.example/settings")));
        SignedIn.waitFor("the settings", () -> main.get().getSupportFragmentManager().findFragmentByTag("SettingsFragment") != null);
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag("SettingsFragment"));

        // A friend link opens that friend, a badge link the badges screen.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deals.shop.example/friend/f-12")));
        SignedIn.waitFor("the friend", () -> main.get().getSupportFragmentManager().findFragmentByTag("FriendDetailsFragment") != null);
        // The friend's id is the last path segment, f-12, passed as the friendDetailsId argument.
        assertEquals("f-12", main.get().getSupportFragmentManager().findFragmentByTag("FriendDetailsFragment").getArguments().getString("friendDetailsId"));
        // The badge id comes as a query parameter. Only the badges fragment's presence is checked.
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deals.shop.example/badges?badgeId=b-1")));
        SignedIn.waitFor("the badges", () -> main.get().getSupportFragmentManager().findFragmentByTag("StaticBadgesFragment") != null);

        // The scan link opens the scanner (the camera is allowed).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Earlier starts are cleared, so the peek below sees the scanner's start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deals.shop.example/scan")));
        // peek waits without consuming the start, and the next line then takes it.
        SignedIn.waitFor("the scanner", () -> shadowOf(main.get()).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult scanner = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The same request code that the list's scan button uses in ScanActivityTest.
        assertEquals(99, scanner.requestCode);
    }
}
