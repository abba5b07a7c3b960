package com.elvivik.socsav.data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App settings kept in their own preferences file: sounds, push registration, onboarding, app
 * version and the rate and update prompts. Callers read the raw keys through prefs.
 */
public class DataStore {

    public final SharedPreferences prefs;

    public DataStore(Context context) {
        prefs = context.getSharedPreferences("dataStore", Context.MODE_PRIVATE);
    }

    /** Sounds play unless turned off. */
    public boolean isSoundEnabled() {
        return prefs.getBoolean("soundsEnabled", true);
    }

    public void setSoundEnabled(boolean enabled) {
        prefs.edit().putBoolean("soundsEnabled", enabled).apply();
    }

    public void setSoundsEnabled(boolean enabled) {
        setSoundEnabled(enabled);
    }

    public void setOnboardingComplete() {
        prefs.edit().putBoolean("hasCompletedOnboarding", true).apply();
    }

    public void setLastKnownAppVersion(int version) {
        prefs.edit().putInt("lastKnownAppVersion", version).apply();
    }

    public void setLastUpdatePromptVersion(int version) {
        prefs.edit().putInt("lastUpdatePromptVersion", version).apply();
    }

    public void setHasShownRateAppDialog(boolean shown) {
        prefs.edit().putBoolean("hasShownRateAppDialog", shown).apply();
    }

    public void setFirstRateAppAttempt(boolean first) {
        prefs.edit().putBoolean("isFirstRateAppAttempt", first).apply();
    }

    /** The id the push backend gave this device; MainActivity reads it to skip registering again. */
    public void setPushRegistrationId(String id) {
        prefs.edit().putString("pushRegistrationId", id).apply();
    }

    public void setPushToken(String token) {
        setPushRegistrationId(token);
    }

    public void setGcmToken(String token) {
        prefs.edit().putString("gcmToken", token).apply();
    }

    /** The time zone push was registered with; a change makes MainActivity register again. */
    public void setTimezone(String timezone) {
        prefs.edit().putString("timezone", timezone).apply();
    }

    public void setPushTimeZone(String timezone) {
        setTimezone(timezone);
    }
}
