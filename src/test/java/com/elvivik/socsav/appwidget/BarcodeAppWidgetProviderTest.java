/*
 * Signs a user in and fetches the profile so that the barcode value reaches PreferenceStore, then
 * places a BarcodeAppWidgetProvider widget and reads the barcode image back out of it. The bitmap
 * is decoded with ZXing, so the check is on the encoded value rather than on pixels, and native
 * graphics mode gives the rendered bitmap real pixels to decode. WidgetManagerShadow passes the
 * app's provider-wide updates to each widget id of that provider, which is how the update reaches
 * the widget the test created.
 */
package com.elvivik.socsav.appwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.elvivik.socsav.AppProcess;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.StandInRule;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.main.SignedIn;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home-screen widget: the signed-in user's checkout barcode, or a message without one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = BarcodeAppWidgetProviderTest.WidgetManagerShadow.class)
public class BarcodeAppWidgetProviderTest {
    /**
     * A class rule, so it is set up once for the class rather than for each test.
     */
    @ClassRule
    public static final StandInRule standIn = new StandInRule();

    @After
    public void endProcess() throws Exception {
        AppProcess.end();
    }

    @Test
    public void widgetShowsTheUsersBarcode() throws Exception {
        SignedIn.seedUser();
        SocialSavingsApplication.getAppComponent().getCartwheelService().getMyProfile();
        PreferenceStore store = new PreferenceStore(RuntimeEnvironment.getApplication());
        // Waits for the profile answer to put the barcode into the preferences before the widget
        // is created.
        SignedIn.waitFor("the profile", () -> store.getString(PreferenceStore.BARCODE_KEY) != null);

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(BarcodeAppWidgetProvider.class, R.layout.barcode_widget_default);
        // Polls the view built from the latest RemoteViews for this id until the barcode image is
        // shown.
        SignedIn.waitFor("the barcode", () -> widgets.getViewFor(id).findViewById(R.id.barcode).getVisibility() == View.VISIBLE);

        View widget = widgets.getViewFor(id);
        // With a barcode on screen, the message view is hidden.
        assertEquals(View.GONE, widget.findViewById(R.id.message).getVisibility());
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) widget.findViewById(R.id.barcode)).getDrawable()).getBitmap();
        // getPixels fills one int per pixel, row by row, with a stride equal to the bitmap width.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // HybridBinarizer reduces the luminance to black and white and MultiFormatReader tries
        // each format it supports, so the test does not fix the barcode format.
        String read = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        assertEquals("40710001001", read);

        // A tap opens the app at its start.
        widget.findViewById(R.id.content).performClick();
        // Takes the intent that the click on the widget content started.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Robolectric's widget manager takes updates by widget id only; the launcher's takes them by
     * provider too, for every widget of that provider, as the app sends them.
     */
    @Implements(AppWidgetManager.class)
    public static class WidgetManagerShadow extends ShadowAppWidgetManager {
        /**
         * Sends the provider-wide update on to the id-based overload that Robolectric handles,
         * using every widget id the provider has.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }
}
