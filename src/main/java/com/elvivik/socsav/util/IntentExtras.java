/*
 * Reads a string extra from an Intent, logs a Timber warning and returns null when the extras fail
 * to unparcel.
 */
package com.elvivik.socsav.util;

import android.content.Intent;
import android.os.BadParcelableException;

public final class IntentExtras {
    public static String getStringExtraSafe(Intent intent, String key) {
        String value = null;

        try {
            value = intent.getStringExtra(key);
        } catch (BadParcelableException e) {
            timber.log.Timber.w(e, "Failed to retrieve String extra \"%s\" due to BadParcelableException.", key);
        }

        return value;
    }
}
