/*
 * Stand-in for Google Play services' com.google.android.gms.ads.identifier.AdvertisingIdClient (the
 * advertising id, a program of the device): one random id per app, kept in the app's
 * SharedPreferences until its data is cleared; limit-ad-tracking is off.
 */
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    /** Like the real call, this must not run on the main thread; it does not check. */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        synchronized (AdvertisingIdClient.class) {
            SharedPreferences prefs = context.getApplicationContext()
                    .getSharedPreferences("com.google.android.gms.ads.identifier", Context.MODE_PRIVATE);
            String id = prefs.getString("id", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                prefs.edit().putString("id", id).commit();
            }
            return new Info(id, false);
        }
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
