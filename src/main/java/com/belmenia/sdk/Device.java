/*
 * Keeps the device's tags, typed custom attributes, badge and geo-IP flag, along with the token,
 * user id and device id kept in preferences, and serialises them as the "device" payload. The JSON
 * constructor fills this state from a server response and, as side effects, stores the id and the
 * token. toJson reads preferences and system values such as locale, build and notification
 * permission each time it runs. The URL methods build versioned API paths from the stored device
 * id and return null while no id is stored. Custom attributes round-trip, because the type names
 * the attribute classes write are the names loadCustomAttributes reads.
 */
package com.belmenia.sdk;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device metadata sent to the API, and the API paths built from the device id.
 */
public final class Device extends SdkBase {
    /**
     * Handed back unchanged by getInstance, which returns null while this field is unset.
     */
    static Device instance;
    private static final String TAG = Device.class.getSimpleName();
    /**
     * Replaced as a whole by loadTags and written into the payload as a JSON array, which is empty
     * when no tags were loaded.
     */
    private List<String> tags;
    /**
     * Keyed by attribute name. A null value stands for an attribute whose type was not recognised
     * and is sent as JSON null.
     */
    private Map<String, CustomAttribute> customAttributes;
    /**
     * Sent as-is in the badge field; both constructors start it at 0.
     */
    private int badge;
    /**
     * Null after the no-argument constructor, so toJson's putOpt leaves disabled_geoip_tracking
     * out. The JSON constructor always sets it, and optBoolean gives false when the key is
     * missing.
     */
    private Boolean geoipTrackingDisabled;

    protected Device() {
        this.tags = new ArrayList<>();
        this.customAttributes = new HashMap<>();
        this.badge = 0;
    }

    /**
     * Expects {"device": {...}} with an id. The steps run in order, so a missing "device" object
     * or "id" string stops the work after whatever already ran: attributes and tags load before
     * the id, and the token and geo-IP flag are set only after it. The exception is logged, not
     * rethrown.
     */
    protected Device(JSONObject devicePayload) {
        this.tags = new ArrayList<>();
        this.customAttributes = new HashMap<>();
        this.badge = 0;

        try {
            JSONObject deviceJson = devicePayload.getJSONObject("device");
            loadCustomAttributes(deviceJson.optJSONObject("custom"));
            loadTags(deviceJson.optJSONArray("tags"));
            storeDeviceId(deviceJson.getString("id"));
            // A token key holding JSON null clears the stored token; a missing key leaves the
            // stored one untouched.
            if (deviceJson.has("token")) {
                setToken(deviceJson.isNull("token") ? null : deviceJson.getString("token"));
            }
            this.geoipTrackingDisabled = deviceJson.optBoolean("disabled_geoip_tracking");
        } catch (JSONException e) {
            Log.e("Carnival", "Failed to build device from JSON: " + e);
        }
    }

    /**
     * Each attribute is parsed inside its own try, so one malformed entry is logged and skipped
     * while the rest still load.
     */
    private void loadCustomAttributes(JSONObject customJson) {
        if (customJson != null) {
            JSONObject jsonAttr;
            Iterator<String> keys = customJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    jsonAttr = customJson.getJSONObject(key);
                    String type = jsonAttr.getString("type");

                    // get throws when the value key is absent, which skips this attribute. A JSON
                    // null value comes back as JSONObject.NULL instead of throwing.
                    Object value = jsonAttr.get("value");
                    CustomAttribute customAttr = null;

                    // Type names match case-insensitively. An unknown type leaves customAttr null,
                    // and the key is still stored with that null attribute.
                    if (type.equalsIgnoreCase("string")) {
                        customAttr = parseAttribute(jsonAttr, String.class);
                    } else if (type.equalsIgnoreCase("integer")) {
                        customAttr = parseAttribute(jsonAttr, Integer.class);
                    } else if (type.equalsIgnoreCase("float")) {
                        customAttr = parseAttribute(jsonAttr, Float.class);
                    } else if (type.equalsIgnoreCase("boolean")) {
                        customAttr = parseAttribute(jsonAttr, Boolean.class);
                    } else if (type.equalsIgnoreCase("date")) {
                        if (jsonAttr.isNull("value")) {
                            customAttr = new DateAttribute(null);
                        } else if (value instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) value;
                            ArrayList<Date> dates = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                long dateTimestamp = jsonArray.getLong(i);
                                // Timestamps arrive in seconds and Date takes milliseconds, so 12
                                // becomes 12000 ms.
                                dates.add(new Date(dateTimestamp * 1000));
                            }
                            customAttr = new ListAttribute<>(dates, Date.class);
                        } else {
                            long dateTimestamp = jsonAttr.getLong("value");
                            Date dateValue = new Date(dateTimestamp * 1000);
                            customAttr = new DateAttribute(dateValue);
                        }
                    }

                    putCustomAttribute(key, customAttr);
                } catch (Exception e) {
                    Log.e("Carnival", "Failed to load custom device attribute " + key + ": " + e.getLocalizedMessage());
                }
            }
        }
    }

    /**
     * Gives a ValueAttribute of null for JSON null, a ListAttribute for an array and a
     * ValueAttribute otherwise. Values and elements keep whatever type org.json parsed them as;
     * clazz only fixes the type name written back, so Integer gives integer.
     */
    private static CustomAttribute parseAttribute(JSONObject value, Class clazz) throws JSONException {
        CustomAttribute attr = null;
        Object jsonValue = value.get("value");
        // Tested before the array check because get returns JSONObject.NULL, not null, for a null
        // value.
        if (value.isNull("value")) {
            attr = new ValueAttribute(null, clazz);
        } else if (jsonValue instanceof JSONArray) {
            JSONArray jsonArray = (JSONArray) jsonValue;
            ArrayList<Object> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.get(i));
            }
            attr = new ListAttribute<>(list, clazz);
        } else {
            attr = new ValueAttribute(value.get("value"), clazz);
        }
        return attr;
    }

    protected static Device getInstance() {
        return instance;
    }

    protected final String getToken() {
        return getPrefs().getString("CARNIVAL_KEY_TOKEN", null);
    }

    protected final void setToken(String token) {
        SharedPreferences prefs = getPrefs();
        // commit writes to disk before returning, unlike apply.
        prefs.edit().putString("CARNIVAL_KEY_TOKEN", token).commit();
    }

    protected final void setUserId(String userId) {
        SharedPreferences prefs = getPrefs();
        prefs.edit().putString("com.belmenia.sdk.PREFS_KEY_USER_ID", userId).commit();
    }

    /**
     * Each call first moves an id left in the default preferences: it is copied to the core
     * preferences and only then removed from the default ones, so it is never missing from both.
     * The move is skipped when the app key is empty. Keys are the fixed prefix plus the app key,
     * so each app key has its own id.
     */
    protected final String getDeviceId() {
        // The deviceId might still be in the default prefs
        String deviceId = getDefaultPrefs().getString("CARNIVAL_KEY_DEVICE_ID" + Carnival.getInstance().appKey, null);
        if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(Carnival.getInstance().appKey)) {
            // Save it to the core prefs and remove it from default
            storeDeviceId(deviceId);
            // apply removes the old copy in the background, while the in-memory preferences drop
            // it at once.
            getDefaultPrefs().edit().remove("CARNIVAL_KEY_DEVICE_ID" + Carnival.getInstance().appKey).apply();
        }

        return getPrefs().getString("CARNIVAL_KEY_DEVICE_ID" + Carnival.getInstance().appKey, null);
    }

    private void storeDeviceId(String deviceId) {
        // Writes nothing when the app key is empty or null, so an id received before the key is
        // set is not kept.
        if (!TextUtils.isEmpty(Carnival.getInstance().appKey)) {
            getPrefs().edit().putString("CARNIVAL_KEY_DEVICE_ID" + Carnival.getInstance().appKey, deviceId).commit();
        }
    }

    /**
     * Goes through getDeviceId, so it also performs the move out of the default preferences.
     */
    protected final boolean hasDeviceId() {
        return !TextUtils.isEmpty(getDeviceId());
    }

    /**
     * Returns true below API 19, with a null context, or when any reflective step throws.
     * Otherwise it is true only when the app-ops check returns MODE_ALLOWED.
     */
    private static boolean areNotificationsAllowed(Context context) {
        if (context == null || Build.VERSION.SDK_INT < 19) {
            return true;
        }
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        boolean value = true;

        try {
            Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClazz.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION");

            // OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored.
            int opNotificationValue = (int) opPostNotificationValue.get(Integer.class);
            int result = (int) checkOpNoThrowMethod.invoke(appOpsManager,
                    opNotificationValue, uid, pkg);

            value = result == AppOpsManager.MODE_ALLOWED;

        } catch (Exception e) {

        }

        return value;
    }

    /**
     * Returns the empty string when there is no context or the package lookup fails; versionName
     * itself may be null.
     */
    private static String getAppVersion() {
        String versionName = "";
        Context context = getAppContext();
        if (context != null) {
            try {
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);

                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return versionName;
    }

    private void loadTags(JSONArray jsonTags) {
        // Starts a fresh list, so tags from an earlier load are dropped. Entries whose read throws
        // are skipped.
        tags = new ArrayList<String>();

        if (jsonTags != null) {
            String tag;
            for (int i = 0; i < jsonTags.length(); i++) {
                try {
                    tag = jsonTags.getString(i);
                    tags.add(tag);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    /**
     * Synchronized on this device, so concurrent puts do not interleave inside the map.
     */
    private synchronized void putCustomAttribute(String key, CustomAttribute attribute) {
        customAttributes.put(key, attribute);
    }

    /**
     * Returns null when there are no attributes, and toJson's putOpt then leaves the custom key
     * out. Null keys are skipped, and null attributes become JSON null.
     */
    private JSONObject getCustomJson() throws JSONException {
        JSONObject customJson = null;

        if (customAttributes.size() > 0) {
            customJson = new JSONObject();

            CustomAttribute v;
            for (String key : customAttributes.keySet()) {
                v = customAttributes.get(key);

                if (key != null) {
                    customJson.put(key, v != null ? v.toJson() : JSONObject.NULL);
                }
            }
        }

        return customJson;
    }

    /**
     * Returns {"device": {...}} built from the current preferences and system state. If a
     * JSONException is thrown, the device object is dropped and an empty object is returned. A
     * missing user id, email, advertiser id or stored id is sent as explicit JSON null, while a
     * null token or app version is left out, because put with null removes the key.
     */
    protected final JSONObject toJson() {
        JSONObject payload = new JSONObject();
        String campaign = getPrefs().getString("com.belmenia.sdk.PREFS_KEY_UNIQUE_ID", null);
        String userId = getPrefs().getString("com.belmenia.sdk.PREFS_KEY_USER_ID", null);
        String userEmail = getPrefs().getString("com.belmenia.sdk.PREFS_KEY_USER_EMAIL", null);
        String androidId = null;
        String loadedDeviceId = null;
        Context context = Carnival.getInstance().appContext;

        // A stored id is reused; otherwise the ANDROID_ID is read, and the value 9774d56d682e549c is ignored
        loadedDeviceId = getPrefs().getString("com.belmenia.sdk.PREFS_KEY_ANDROID_ID", null);
        // With nothing stored and a context, the ANDROID_ID is assigned to loadedDeviceId inside
        // this condition. Any value other than the excluded one becomes androidId and is saved
        // below, so later calls reuse it without reading it again. If the excluded value is read,
        // nothing is saved and the next call reads it again. With no context and nothing stored,
        // androidId stays null.
        if (loadedDeviceId != null || context == null ||
                !TextUtils.equals(loadedDeviceId = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID), "9774d56d682e549c")) {
            androidId = loadedDeviceId;
        }

        if (androidId != null) {
            getPrefs().edit().putString("com.belmenia.sdk.PREFS_KEY_ANDROID_ID", androidId).apply();
        }

        try {
            // The api_version of 7 agrees with the /v7 prefix that every URL method builds.
            JSONObject deviceJson = new JSONObject()
                    .put("token", getToken())
                    .put("locale", Locale.getDefault().toString())
                    .put("time_zone", TimeZone.getDefault().getID())
                    .put("hardware_name", Build.MODEL)
                    .put("hardware_version", Build.HARDWARE)
                    .put("os_name", "Android")
                    .put("os_version", Build.VERSION.RELEASE)
                    .put("sdk_version", "3.6.1")
                    .put("platform", "Android")
                    .put("push_platform", "gcm-android")
                    .put("badge", badge)
                    .put("advertiser_id", campaign != null ? campaign : JSONObject.NULL)
                    .put("tags", new JSONArray(tags))
                    .putOpt("custom", getCustomJson())
                    .put("app_version", getAppVersion())
                    .put("api_version", "7")
                    .put("user_id", userId != null ? userId : JSONObject.NULL)
                    .put("user_email", userEmail != null ? userEmail : JSONObject.NULL)
                    .put("carnival_device_id", androidId != null ? androidId : JSONObject.NULL)
                    .putOpt("notifications_allowed", areNotificationsAllowed(getAppContext()) ? 1 : 0)
                    .putOpt("disabled_geoip_tracking", geoipTrackingDisabled);

            payload.putOpt("device", deviceJson);
        } catch (JSONException ignored) {
        }

        return payload;
    }

    /**
     * Null until a device id is stored. With id abc this gives /v7/devices/abc.json, the same path
     * getDeviceRefreshUrl builds.
     */
    protected final String getDeviceUrl() {
        return hasDeviceId() ?
                String.format("/v%s/devices/%s.json", "7", getDeviceId()) : null;
    }

    protected final String getSessionsUrl() {
        return hasDeviceId() ?
                String.format("/v%s/devices/%s/sessions.json", "7", getDeviceId()) : null;
    }

    /**
     * Needs no device id, so it never returns null.
     */
    protected static String getDevicesUrl() {
        return String.format("/v%s/devices.json", "7");
    }

    protected final String getDeviceRefreshUrl() {
        return hasDeviceId() ? String.format("/v%s/devices/%s.json", "7", getDeviceId()) : null;
    }

    protected final String getInAppMessageUrl() {
        return hasDeviceId() ?
                String.format("/v%s/devices/%s/messages/in_app_message.json", "7", getDeviceId()) : null;
    }

    /**
     * With device id abc and message id m1 this gives /v7/devices/abc/messages/m1.json.
     */
    protected final String getMessageUrl(String id) {
        return hasDeviceId() ?
                String.format("/v%s/devices/%s/messages/%s.json", "7", getDeviceId(), id) : null;
    }

    protected final String getMarkAsReadUrl(String messageId) {
        return hasDeviceId() ?
                String.format("/v%s/devices/%s/messages/%s/mark_as_read.json", "7", getDeviceId(), messageId) : null;
    }

    protected final String getMarkAllAsReadUrl() {
        return hasDeviceId() ?
                String.format("/v%s/devices/%s/messages/mark_as_read.json", "7", getDeviceId()) : null;
    }

    /**
     * Each implementation serialises to an object with value and type, the shape
     * loadCustomAttributes reads back.
     */
    protected interface CustomAttribute<T> {
        JSONObject toJson() throws JSONException;
    }

    protected final static class DateAttribute implements CustomAttribute<Date> {
        private Date date;

        public DateAttribute(Date date) {
            this.date = date;
        }

        @Override
        public final JSONObject toJson() throws JSONException {
            JSONObject customJson = new JSONObject();
            // Milliseconds are divided by 1000 with integer division, so 12999 ms is sent as 12.
            customJson.put("value", date == null ? JSONObject.NULL : date.getTime() / 1000);
            customJson.put("type", "date");
            return customJson;
        }
    }

    protected final static class ListAttribute<T> implements CustomAttribute<ArrayList<T>> {
        private ArrayList<T> items;
        private String itemType;

        /**
         * The type name is the class's simple name in lower case. Date becomes date, which selects
         * the seconds conversion in toJson.
         */
        public ListAttribute(ArrayList<T> items, Class<T> itemType) {
            this.items = items;
            this.itemType = itemType.getSimpleName().toLowerCase(Locale.US);
        }

        @Override
        public final JSONObject toJson() throws JSONException {
            JSONObject customJson = new JSONObject();

            if (items == null) {
                customJson.put("value", JSONObject.NULL);
            } else if ("date".equals(itemType)) {
                JSONArray arrayValue = new JSONArray();
                for (Date d : (ArrayList<Date>)items) {
                   arrayValue.put(d.getTime() / 1000);
                }
                customJson.put("value", arrayValue);
            } else {
                customJson.put("value", new JSONArray(items));
            }

            customJson.put("type", itemType);

            return customJson;
        }
    }

    protected final static class ValueAttribute<T> implements CustomAttribute<T> {
        private T value;
        private String valueType;

        /**
         * The type name comes from the class, so Float gives float, a name loadCustomAttributes
         * accepts.
         */
        public ValueAttribute(T value, Class<T> valueType) {
            this.value = value;
            this.valueType = valueType.getSimpleName().toLowerCase(Locale.US);
        }

        @Override
        public final JSONObject toJson() throws JSONException {
            JSONObject customJson = new JSONObject();
            customJson.put("value", value == null ? JSONObject.NULL : value);
            customJson.put("type", valueType);
            return customJson;
        }
    }
}
