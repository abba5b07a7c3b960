/*
 * Copies a Bundle's entries into a new HashMap of strings, or returns null for a null bundle.
 */
package com.elvivik.socsav.util;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class BundleConverter {
    public static Map<String, String> toMap(final Bundle baseBundle) {
        Map<String, String> map = null;
        if (null != baseBundle) {
            map = new HashMap<>(baseBundle.size());
            for (String key : baseBundle.keySet()) {
                // Values that are not strings come back as null here.
                map.put(key, baseBundle.getString(key));
            }
        }
        return map;
    }
}
