package com.elvivik.socsav.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.main.SignedIn;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The partner app asks for the user's barcode; only an app signed like this one gets it. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeProviderActivityTest {
    /**
     * Given to the app's own package in ask, so a package installed with it counts as signed like
     * the app.
     */
    private static final Signature OURS = new Signature(new byte[] {1, 2, 3});
    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    @Test
    public void partnerSignedLikeTheAppGetsTheBarcode() {
        SignedIn.seedUser();
        // The profile is fetched in the background, and the barcode asserted below comes from it,
        // so the test waits until the barcode key is in the preferences before asking.
        SocialSavingsApplication.getAppComponent().getCartwheelService().getMyProfile();
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        SignedIn.waitFor("the profile", () -> store.getString(PreferenceStore.BARCODE_NUMBER_KEY) != null);
        install("com.elvivik.redperks", OURS);

        Activity provider = ask("com.elvivik.redperks");

        assertEquals(Activity.RESULT_OK, shadowOf(provider).getResultCode());
        assertEquals("40710001001", shadowOf(provider).getResultIntent().getStringExtra("barcodeNumber"));
        assertEquals("guest-1001", shadowOf(provider).getResultIntent().getStringExtra("userId"));
        assertTrue(provider.isFinishing());
    }

    @Test
    public void otherCallersGetNothing() {
        // Each install covers one way to fail: the partner's package with another signature, or
        // the app's signature on another package.
        install("com.elvivik.redperks", new Signature(new byte[] {9}));
        install("org.example.other", OURS);

        // Null stands for a start with no calling package, as when an activity is started without
        // asking for a result.
        for (String caller : new String[] {"com.elvivik.redperks", "org.example.other", null}) {
            Activity provider = ask(caller);
            // The caller is the assertion message, so a failure names the case.
            assertEquals(caller, -2, shadowOf(provider).getResultCode());
            assertNull(caller, shadowOf(provider).getResultIntent());
            assertTrue(provider.isFinishing());
        }
    }

    /** Starts the provider for a result from the given package, as the partner app does. */
    private static Activity ask(String callingPackage) {
        Application app = RuntimeEnvironment.getApplication();
        // Set before each start so the provider compares the caller's signature with OURS.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {OURS};
        ActivityController<BarcodeProviderActivity> controller =
                Robolectric.buildActivity(BarcodeProviderActivity.class).create();
        // The calling package is set between create and start, so it is in place when start runs
        // the provider's check and sets the result.
        shadowOf(controller.get()).setCallingPackage(callingPackage);
        return controller.start().get();
    }

    /**
     * A minimal package with one signature; the application info repeats the package name.
     */
    private static void install(String packageName, Signature signature) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.signatures = new Signature[] {signature};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
