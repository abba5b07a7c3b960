package com.elvivik.socsav;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.accessibility.AccessibilityManager;

import com.belmenia.sdk.Carnival;
import com.crash.report.CrashReporter;
import com.elvivik.android.gsp.sdk.AuthComponent;
import com.elvivik.android.gsp.sdk.AuthOptInDialog;
import com.elvivik.android.gsp.sdk.AuthReceiverActivity;
import com.elvivik.android.gsp.sdk.AuthSignInDialog;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.deeplink.DeepLinkParser;
import com.elvivik.socsav.notifications.FacebookPushRegistrationTask;
import com.elvivik.socsav.notifications.PushCardPresenter;

import java.util.Collections;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The application: builds the component once in onCreate and hands it out through the static
 * getters, which therefore work only after onCreate. The gsp SDK screens cast the application to
 * AuthComponent, so it passes their inject calls on to the component.
 */
public class SocialSavingsApplication extends Application implements AuthComponent {

    /** The host of the deep links the app handles; the manifest's VIEW filter names the same. */
    private static final String DEEP_LINK_HOST = "deals.shop.example";

    /**
     * Carnival takes a key of exactly 40 characters. The code holds none, so this placeholder
     * stands for it, like the values of ServiceConfig.DEFAULT.
     */
    private static final String CARNIVAL_APP_KEY = "YOUR_CARNIVAL_APP_KEY_000000000000000000";

    private static SocialSavingsApplication instance;

    private static AppComponent component;

    /** True while one of the app's screens is in the foreground (set in their onResume/onPause). */
    private static volatile boolean thirdPartyEnabled;

    timber.log.Timber.Tree logTree;

    PreferenceStore preferenceStore;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SocialSavingsComponent.Builder builder = SocialSavingsComponent.builder();
        builder.appModule = new AppModule(this);
        component = builder.build();
        component.inject(this);
        timber.log.Timber.plant(logTree);

        DeepLinkParser.hosts = Collections.singleton(DEEP_LINK_HOST);

        CrashReporter.start(this);
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                .setDefaultFontPath(getString(R.string.font_book))
                .build());
        Carnival.init(this, CARNIVAL_APP_KEY);
        Carnival.setHandlerClass(PushCardPresenter.class);
        new FacebookPushRegistrationTask(this).execute();
    }

    public static SocialSavingsApplication getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return component;
    }

    public static AppComponent getComponent() {
        return component;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * The store's guest Wi-Fi lets nothing through until its terms are accepted on its sign-in
     * page (see GuestLoginRedirectTask), so Android reports it as a Wi-Fi captive portal. Before
     * API 23 Android does not report portals, and this is always false.
     */
    public static boolean isOnGuestWifi() {
        if (Build.VERSION.SDK_INT < 23) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null
                && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
    }

    public static void setThirdPartyEnabled(boolean enabled) {
        thirdPartyEnabled = enabled;
    }

    public static boolean isThirdPartyEnabled() {
        return thirdPartyEnabled;
    }

    public static String getAppVersionName() {
        try {
            return instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed.
            return null;
        }
    }

    /** The setting the push switch in SettingsFragment writes; on when never set. */
    public static boolean isPushEnabled() {
        return instance.getSharedPreferences("pushPrefs", Context.MODE_PRIVATE).getBoolean("pushSetting", true);
    }

    /** MainActivity.onInitEventsComplete sets this flag once the advertiser id has been tracked. */
    public static boolean isAdvertiserIdTracked() {
        return instance.getSharedPreferences("tutorial", Context.MODE_PRIVATE).getBoolean("advertiserIdTracked", false);
    }

    public static AccessibilityManager getAccessibilityManager() {
        return (AccessibilityManager) instance.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Override
    public void inject(AuthOptInDialog dialog) {
        component.inject(dialog);
    }

    @Override
    public void inject(AuthSignInDialog dialog) {
        component.inject(dialog);
    }

    @Override
    public void inject(AuthReceiverActivity targetReceiver) {
        component.inject(targetReceiver);
    }
}
