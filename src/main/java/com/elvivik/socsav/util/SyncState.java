/*
 * Pairs a PreferenceStore built from the given context with a last sync time that starts at
 * Long.MIN_VALUE.
 */
package com.elvivik.socsav.util;

import android.content.Context;

import com.elvivik.socsav.data.PreferenceStore;

public final class SyncState {
    public long lastSyncTime;
    public final PreferenceStore store;

    public SyncState(final Context context) {
        store = new PreferenceStore(context);
        lastSyncTime = Long.MIN_VALUE;
    }
}
