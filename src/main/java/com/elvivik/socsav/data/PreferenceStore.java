package com.elvivik.socsav.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Sign-in and profile values kept in the default shared preferences, the file that MainActivity
 * listens to.
 *
 * Several constants name one value: each alias points at the constant its writer uses, so that a
 * reader under another name sees what was written.
 */
public class PreferenceStore {

    // Login type: "TGT", "FB", "GGL" (or an account type from the profile).
    public static final String KEY_LOGIN_TYPE = "loginType";
    public static final String LOGIN_TYPE = KEY_LOGIN_TYPE;
    public static final String KEY_LOGIN_PROVIDER = KEY_LOGIN_TYPE;
    public static final String KEY_AUTH_MODE = KEY_LOGIN_TYPE;
    public static final String TICKET_KEY = KEY_LOGIN_TYPE;
    public static final String ACCOUNT_TYPE = KEY_LOGIN_TYPE;

    // Target login.
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_ACCOUNT_ID = KEY_USER_ID;
    // The retailer login signs in with its guest id and keeps it as the user id.
    public static final String GUEST_ID = KEY_USER_ID;
    public static final String KEY_ACCESS_TOKEN = "accessToken";
    public static final String KEY_TOKEN = KEY_ACCESS_TOKEN;
    public static final String SESSION_TOKEN = KEY_ACCESS_TOKEN;

    // Google and Facebook logins.
    public static final String KEY_GOOGLE_USER_ID = "googleUserId";
    public static final String KEY_GOOGLE_ID = KEY_GOOGLE_USER_ID;
    public static final String KEY_GOOGLE_ACCESS_TOKEN = "googleAccessToken";
    public static final String GOOGLE_ACCOUNT = "googleAccount";
    public static final String KEY_FACEBOOK_USER_ID = "facebookUserId";
    public static final String KEY_FIRST_TIME_LOGIN = "firstTimeLogin";
    public static final String PENDING_REGISTRATION_EVENT = "pendingRegistrationEvent";

    // Profile.
    public static final String KEY_BARCODE_ID = "barcodeId";
    public static final String KEY_BARCODE = KEY_BARCODE_ID;
    public static final String BARCODE_KEY = KEY_BARCODE_ID;
    public static final String BARCODE_NUMBER_KEY = KEY_BARCODE_ID;
    public static final String KEY_TOTAL_EARNED_SLOTS = "totalEarnedSlots";
    public static final String KEY_USER_SAVING = "userSaving";
    public static final String KEY_PREFERRED_STORE_ID = "preferredStoreId";
    public static final String STORE_KEY = KEY_PREFERRED_STORE_ID;
    public static final String KEY_REWARDS_ENROLLED = "rewardsEnrolled";
    public static final String REWARDS_ENROLLED = KEY_REWARDS_ENROLLED;
    public static final String KEY_WIFI_BADGE_EARNED = "wifiBadgeEarned";
    public static final String KEY_WIFI_BADGE = KEY_WIFI_BADGE_EARNED;
    public static final String VISITOR_ID = "visitorId";
    public static final String TARGET_GUID = "targetGuid";

    // Accomplishments: earned slots grow when a badge is earned, which starts a fetch of the
    // accomplishments since the time of the last one received.
    public static final String KEY_ACCOMPLISHMENTS_TIMESTAMP = "accomplishmentsTimestamp";
    public static final String KEY_LAST_ACCOMPLISHMENTS_UPDATE = KEY_ACCOMPLISHMENTS_TIMESTAMP;
    /** The badge-earned dialog dates the badges by the time their accomplishments came in. */
    public static final String KEY_EARNED_TIME_MILLIS = KEY_ACCOMPLISHMENTS_TIMESTAMP;
    public static final String KEY_ACCOMPLISHMENTS_PREF = KEY_TOTAL_EARNED_SLOTS;

    // App state and feature flags.
    public static final String KEY_SORT_OPTION = "sortOption";
    // Receipts earn perks points, so receipt scanning is on for a user enrolled in perks.
    public static final String KEY_SCAN_RECEIPTS = KEY_REWARDS_ENROLLED;
    // Points belong to a user enrolled in perks.
    public static final String SHOW_POINTS = KEY_REWARDS_ENROLLED;
    public static final String LOCATION_RATIONALE_SHOWN = "locationRationaleShown";
    // The rate-app prompt follows the user's savings (the one double that the profile stores).
    public static final String RATE_APP_CURRENT_COUNT = KEY_USER_SAVING;
    public static final String RATE_APP_LAST_COUNT = "rateAppLastCount";
    public static final String FIRST_LAUNCH_TIME = "firstLaunchTime";

    public final SharedPreferences prefs;

    public PreferenceStore(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String get(String key) {
        return getString(key);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getFlag(String key) {
        return getBoolean(key);
    }

    public long getLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    /**
     * A double is kept as the bits of a long; a missing value is 0.
     */
    public Double getDouble(String key) {
        return Double.longBitsToDouble(prefs.getLong(key, Double.doubleToLongBits(0d)));
    }

    public void put(String key, String value) {
        putString(key, value);
    }

    public void put(String key, double value) {
        putDouble(key, value);
    }

    public void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void setLong(String key, long value) {
        putLong(key, value);
    }

    public void putDouble(String key, double value) {
        prefs.edit().putLong(key, Double.doubleToLongBits(value)).apply();
    }
}
