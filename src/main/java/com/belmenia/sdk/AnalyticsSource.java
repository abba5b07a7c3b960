/*
 * Lists analytics sources, each with a display name, and checks whether a given name belongs to
 * any of them.
 */
package com.belmenia.sdk;

import android.text.TextUtils;

public enum AnalyticsSource {
    SOURCE_GA ("Google Analytics"),
    SOURCE_MIXPANEL ("Mixpanel"),
    SOURCE_FLURRY ("Flurry Analytics"),
    SOURCE_LOCALYTICS ("Localytics"),
    SOURCE_TAPLYTICS ("Taplytics"),
    SOURCE_AMPLITUDE ("Amplitude"),
    SOURCE_ADOBE ("Adobe Analytics"),
    SOURCE_CARNIVAL (null);

    private String name;

    AnalyticsSource(final String name) {
        this.name = name;
    }

    /**
     * Matches exactly and case-sensitively. SOURCE_CARNIVAL's name is null and TextUtils.equals
     * treats two nulls as equal, so a null argument counts as known.
     */
    protected static boolean isKnownSource(String sourceName) {
        boolean known = false;
        for (AnalyticsSource source : AnalyticsSource.values()) {
            if (TextUtils.equals(sourceName, source.name)) {
                known = true;
                break;
            }
        }
        return known;
    }
}
