package com.elvivik.socsav;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belmenia.sdk.Carnival;
import com.belmenia.sdk.Device;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.Toasts;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import timber.log.Timber;

/**
 * Robolectric keeps one JVM and the static state of the app and its SDKs from test class to test
 * class, where a device would start a new process. An app start (SocialSavingsApplication or
 * Carnival.init) leaves the push SDK's executor running: its device registration retries for two
 * minutes and sends to whatever socsav.server names by then, eating a later test's answers.
 * end() stops that work and forgets the singletons an app start builds, as the end of the process
 * would.
 */
public final class AppProcess {
    private AppProcess() {
    }

    /** Call in @After of a test that started the app, before its server stops and socsav.server is cleared. */
    public static void end() throws Exception {
        if (RuntimeEnvironment.getApplication() instanceof SocialSavingsApplication) {
            // A call still out would answer into the next test's main looper: cancel them all,
            // wait until their callbacks are posted, and run those here.
            Dispatcher calls = ((OkHttpClient) SocialSavingsApplication.getAppComponent().getRetrofit().callFactory()).dispatcher();
            calls.cancelAll();
            long end = System.currentTimeMillis() + 30000;
            while (calls.runningCallsCount() > 0 && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        Carnival carnival = (Carnival) field(Carnival.class, "instance").get(null);
        if (carnival != null) {
            ExecutorService executor = (ExecutorService) field(Carnival.class, "executor").get(carnival);
            if (executor != null) {
                executor.shutdownNow();
                assertTrue("the push SDK's work did not end within 30 s", executor.awaitTermination(30, TimeUnit.SECONDS));
            }
            field(Carnival.class, "instance").set(null, null);
        }
        field(Class.forName("com.belmenia.sdk.ApiTask"), "api").set(null, null); // built with the first init's app key
        field(Device.class, "instance").set(null, null);
        field(Device.class.getSuperclass(), "appContext").set(null, null); // SdkBase keeps the first app's context
        Class<?> proof = Class.forName("com.ixlevia.AGProofProvider");
        Timer timer = (Timer) field(proof, "timer").get(null);
        if (timer != null) {
            timer.cancel(); // the periodic request proof
            field(proof, "timer").set(null, null);
        }
        field(LoginSession.class, "instance").set(null, null);
        field(Model.class, "instance").set(null, null);
        field(Toasts.class, "lastShownMs").set(null, 0L); // error toasts are throttled to one per 2 s
        Timber.uprootAll(); // each app start plants its log tree; kept, every log went through them all
        SearchHistoryManager.history.clear(); // the search history is kept in memory once loaded
        SearchHistoryManager.loaded = false;
        field(SearchHistoryManager.class, "loading").set(null, false);
        // Butter Knife takes no tap until the looper has run since the last one.
        field(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled").set(null, true);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
