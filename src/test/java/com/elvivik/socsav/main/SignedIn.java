package com.elvivik.socsav.main;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.api.cartwheel.request.CartwheelLoginRequestBody;
import com.elvivik.socsav.session.LoginSession;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Test help for the main screen: signs the seed user in through the app's own login call against
 * the stand-in (as the retailer sign-in does once it has the account's token), opens MainActivity,
 * waits for background work and writes screens to PNGs.
 */
public final class SignedIn {
    /** What a bus subscriber threw: the bus only logs it, so the waits report it. */
    private static final List<Throwable> thrown = new CopyOnWriteArrayList<>();

    private SignedIn() {
    }

    @Subscribe
    public void onSubscriberException(SubscriberExceptionEvent event) {
        thrown.add(event.throwable);
    }

    /**
     * Signs in through CartwheelService.cartwheelLogin and opens the main screen. The test ends the
     * app's process state with AppProcess.end() in @After.
     */
    public static ActivityController<MainActivity> open() {
        thrown.clear();
        SocialSavingsApplication.getAppComponent().getEventBus().register(new SignedIn());
        SocialSavingsApplication.getAppComponent().getCartwheelApi()
                .cartwheelLogin(new CartwheelLoginRequestBody("guest-1001", "retailer-token"));
        waitFor("the sign-in", () -> LoginSession.isSignedIn());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return main;
    }

    /** The fragment shown in the main screen's container. */
    public static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits until the container shows a fragment of the type. */
    public static <T extends Fragment> T showing(MainActivity main, Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(current(main)) && current(main).isResumed());
        return type.cast(current(main));
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background work and the stand-in answer), 20 s at most. */
    public static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                idle();
                if (!thrown.isEmpty()) {
                    throw new AssertionError("a bus subscriber failed", thrown.get(0));
                }
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("waited in vain for " + what);
    }

    /** The view with the id on the screen, after waiting for it to be shown. */
    public static <T extends View> T shown(Activity activity, int id) {
        waitFor(activity.getResources().getResourceEntryName(id), () -> {
            View v = activity.findViewById(id);
            return v != null && v.isShown();
        });
        return activity.findViewById(id);
    }

    public static void click(View view) {
        assertNotNull(view);
        assertTrue(view.performClick());
        idle();
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static void png(Activity activity, String name) {
        try {
            View root = activity.getWindow().getDecorView();
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screens/" + name + ".png");
            png.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
