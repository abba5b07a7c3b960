/*
 * Tests offer sharing: the chooser's initial entries come from the app's share handler, and each
 * entry leads to InterceptedShareActivity, which turns the share into an app-specific intent or
 * into nothing. installShareTarget registers ACTION_SEND text/plain activities in Robolectric's
 * package manager so the handler has apps to find. The first test opens an offer through a deep
 * link and polls detail() and share() until its toolbar is ready. The second calls the share
 * handler directly from a bare host activity.
 */
package com.elvivik.socsav.sharing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LabeledIntent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.main.SignedIn;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Sharing an offer: the chooser lists Pinterest and Twitter through the app's own share screen. */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
    /**
     * A ClassRule, so one server answers every test in the class.
     */
    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    @Test
    public void offerSharedToPinterestBecomesAPin() throws Exception {
        // Both apps must be installed before the chooser is built, or it would have no entries for
        // them.
        installShareTarget("com.pinterest");
        installShareTarget("com.twitter.android");
        SignedIn.seedUser();
        // The comment on this line explains why enrollment is needed before MainActivity starts.
        SignedIn.enrollInPerks(); // else the first start welcomes to perks on top of the offer
        // Starting MainActivity with this VIEW link opens the detail of offer 105.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://deals.shop.example/offer/105"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // The share item can exist before the offer's content is visible, so the wait checks both.
        SignedIn.waitFor("the offer to share", () -> share(main) != null && share(main).isVisible()
                && detail(main).findViewById(R.id.content).getVisibility() == View.VISIBLE);

        // The share item of the offer's toolbar opens the chooser, with Pinterest as one of the
        // app's own entries.
        ((Toolbar) detail(main).findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pinterest = null;
        // Each initial entry is a LabeledIntent, whose source package identifies the app it stands
        // for; if more than one matched, the last would be kept.
        for (Parcelable p : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) {
            if ("com.pinterest".equals(((LabeledIntent) p).getSourcePackage())) {
                pinterest = (Intent) p;
            }
        }
        assertNotNull("no Pinterest entry", pinterest);

        // Picking it hands the share to the Pinterest interceptor, which opens a pin of the offer.
        InterceptedShareActivity intercepted = Robolectric.buildActivity(InterceptedShareActivity.class, pinterest).setup().get();
        Intent pin = shadowOf(intercepted).getNextStartedActivity();
        assertEquals("www.pinterest.com", pin.getData().getHost());
        // The pin's "url" parameter is the share link built from the offer id 105.
        assertEquals("https://cartwheel.example/share/offer/105", pin.getData().getQueryParameter("url"));
        // The share screen finishes right after starting the pin.
        assertTrue(intercepted.isFinishing());
    }

    @Test
    public void chooserListsEachTrackedAppOnceAndTwitterGetsATweet() {
        installShareTarget("com.twitter.android");
        // A second Twitter activity with another class name tests that the package still gets only
        // one entry; the mail app, which has no interceptor, gets none, so exactly one entry is
        // expected.
        installShareTarget("com.twitter.android", "com.twitter.android.DirectMessage");
        installShareTarget("org.example.mail");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra("cartwheelMessage", "Snack attack").putExtra("cartwheelUrl", "https://cartwheel.example/share/list/301");

        // The share handler reads the message and link from the "cartwheelMessage" and
        // "cartwheelUrl" extras.
        SocialSavingsApplication.getAppComponent().getShareHandler().share(host, share);

        Parcelable[] entries = shadowOf(host).getNextStartedActivity().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals(1, entries.length);
        Intent twitter = (Intent) entries[0];
        assertEquals("com.twitter.android", ((LabeledIntent) twitter).getSourcePackage());
        Activity intercepted = Robolectric.buildActivity(InterceptedShareActivity.class, twitter).setup().get();
        Intent tweet = shadowOf(intercepted).getNextStartedActivity();
        assertEquals("com.twitter.android", tweet.getPackage());
        // The tweet text is the message and the link joined by one space.
        assertEquals("Snack attack https://cartwheel.example/share/list/301", tweet.getStringExtra(Intent.EXTRA_TEXT));

        // A package without an interceptor gets nothing from the app.
        Intent untracked = new Intent(twitter).putExtra("original_package_name", "org.example.mail");
        intercepted = Robolectric.buildActivity(InterceptedShareActivity.class, untracked).setup().get();
        assertNull(shadowOf(intercepted).getNextStartedActivity());
        assertTrue(intercepted.isFinishing());
    }

    private static View detail(MainActivity main) {
        Fragment detail = main.getSupportFragmentManager().findFragmentByTag("OfferDetailFragment");
        // Returns null until the fragment is attached and has a view, so the wait above can poll
        // without failing.
        return detail == null ? null : detail.getView();
    }

    private static MenuItem share(MainActivity main) {
        View view = detail(main);
        return view == null ? null : ((Toolbar) view.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_share);
    }

    private static void installShareTarget(String packageName) {
        // Default class name, e.g. "com.pinterest" gives "com.pinterest.Share".
        installShareTarget(packageName, packageName + ".Share");
    }

    private static void installShareTarget(String packageName, String className) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName activity = new ComponentName(packageName, className);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(activity);
        // ACTION_SEND with CATEGORY_DEFAULT and text/plain is what an implicit text share has to
        // match to resolve to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType("text/plain");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // "text/plain" is a valid type, so reaching this means the test setup itself is
            // broken.
            throw new AssertionError(e);
        }
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(activity, filter);
    }
}
