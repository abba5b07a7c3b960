/*
 * Tests ScanActivity by putting a picture in place of the camera. scan() encodes a code with ZXing
 * into a black-and-white PNG, names the file in the "preferences_camera_picture" preference, and
 * starts the activity and its preview surface. Each test reads the outcome from what the activity
 * starts or shows: an offer intent, the suggestions fragment, the receipt dialog, an error toast,
 * or a finishing activity. The NATIVE graphics mode runs Android's graphics with real pixels
 * rather than shadows.
 */
package com.elvivik.socsav.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceView;
import android.widget.TextView;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.fragment.ScanSuggestionsFragment;
import com.elvivik.socsav.main.SignedIn;
import com.elvivik.socsav.navigation.TabNavigator;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

/** The barcode scanner against the stand-in: a picture in front of the "camera" is scanned and looked up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanActivityTest {
    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    @Test
    public void scannedUpcOpensItsOffer() throws Exception {
        SignedIn.seedUser();
        SignedIn.enrollInPerks(); // home is then the dashboard, and no perks welcome comes up
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The test waits until the list is resumed, because the scan button is looked up in its
        // view's toolbar menu.
        main.get().navigateToTab(TabNavigator.Tab.MY_LIST);
        SignedIn.waitFor("the list", () -> main.get().getSupportFragmentManager().findFragmentByTag("MY_LIST") != null
                && main.get().getSupportFragmentManager().findFragmentByTag("MY_LIST").isResumed());

        // The list's scan button opens the scanner.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what the app started before
        ((Toolbar) main.get().getSupportFragmentManager().findFragmentByTag("MY_LIST").getView().findViewById(R.id.toolbar))
                .getMenu().performIdentifierAction(R.id.action_scan, 0);
        // The menu action runs at once, so the scanner's start for result is already recorded
        // here.
        ShadowActivity.IntentForResult opened = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(99, opened.requestCode);

        ScanActivity activity = scan(BarcodeFormat.UPC_A, "012345678905");
        Intent started = awaitStart(activity);
        assertEquals("com.elvivik.socsav.action.VIEW_OFFER_DETAILS", started.getAction());
        assertEquals(101, started.getIntExtra("offerId", 0));

        // The offer intent is delivered to the running main screen, which must open the offer's
        // detail fragment.
        main.newIntent(started);
        SignedIn.waitFor("the offer", () -> main.get().getSupportFragmentManager().findFragmentByTag("OfferDetailFragment") != null);
        assertEquals("101", main.get().getSupportFragmentManager().findFragmentByTag("OfferDetailFragment").getArguments().getString("offerId"));
    }

    @Test
    public void productWithoutOfferShowsSuggestions() throws Exception {
        ScanActivity activity = scan(BarcodeFormat.UPC_A, "024100122332");
        SignedIn.waitFor("the suggestions", () -> activity.getSupportFragmentManager().findFragmentByTag("suggestions") != null);
        ScanSuggestionsFragment fragment = (ScanSuggestionsFragment) activity.getSupportFragmentManager().findFragmentByTag("suggestions");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, fragment.suggestionsList.getAdapter().getItemCount());
    }

    @Test
    public void receiptOfAnEnrolledUserIsScanned() throws Exception {
        SignedIn.seedUser();
        SignedIn.enrollInPerks();
        // Receipts are CODE_128. This one is one the seed user has not scanned before.
        ScanActivity activity = scan(BarcodeFormat.CODE_128, "4011-2233-0002");
        SignedIn.waitFor("the receipt dialog", () -> activity.getSupportFragmentManager().findFragmentByTag("scanReceiptDialog") != null);
    }

    @Test
    public void refusedReceiptShowsTheError() throws Exception {
        SignedIn.seedUser();
        SignedIn.enrollInPerks();
        ScanActivity activity = scan(BarcodeFormat.CODE_128, "4011-2233-0001"); // scanned before
        // The error comes as a toast with a custom view, whose title is read below.
        SignedIn.waitFor("the error", () -> ShadowToast.getLatestToast() != null);
        TextView title = ShadowToast.getLatestToast().getView().findViewById(R.id.error_toast_title);
        assertEquals(activity.getString(R.string.login_error), title.getText().toString());
    }

    @Test
    public void withoutCameraTheScannerCloses() {
        // No camera permission has been granted yet, so the scanner shows a toast and finishes.
        ScanActivity refused = Robolectric.buildActivity(ScanActivity.class).setup().get();
        assertEquals(refused.getString(R.string.scan_attempted_without_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(refused.isFinishing());

        // Allowed, but the camera does not open (here: no picture in front of it).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanActivity failed = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // The test calls surfaceCreated itself, as scan() does, to make the activity open its
        // camera.
        failed.surfaceCreated(((SurfaceView) failed.findViewById(R.id.preview_view)).getHolder());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(failed.getString(R.string.msg_camera_framework_bug), shadowOf(dialog).getMessage().toString());
        // The dialog's button finishes the scanner once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.isFinishing());
    }

    /**
     * Polls this activity's own starts, with a 20 s limit and a 20 ms pause between tries.
     */
    private static Intent awaitStart(ScanActivity activity) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("nothing started");
    }

    private ScanActivity scan(BarcodeFormat format, String code) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // A fresh temp file for each scan, deleted when the JVM exits.
        File picture = File.createTempFile("frame", ".png");
        picture.deleteOnExit();
        // ZXing may return a matrix of another size than 400x200, so the image takes the matrix's
        // own width and height.
        BitMatrix matrix = new MultiFormatWriter().encode(code, format, 400, 200);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set bits are black (0) and clear bits white, as printed bars would be.
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
            }
        }
        ImageIO.write(image, "png", picture);
        // commit writes synchronously, so the picture's path is stored before the activity is
        // built.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("preferences_camera_picture", picture.getPath()).commit();

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // what the app started before
        ScanActivity activity = Robolectric.buildActivity(ScanActivity.class).setup().get();
        SurfaceView preview = activity.findViewById(R.id.preview_view);
        // The preview surface's callback is invoked by hand to start reading the picture.
        activity.surfaceCreated(preview.getHolder());
        return activity;
    }
}
