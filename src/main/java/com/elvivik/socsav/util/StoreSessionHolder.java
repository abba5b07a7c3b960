/*
 * Carries a PreferenceStore and a DataStore session in public fields for injection.
 */
package com.elvivik.socsav.util;

import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.PreferenceStore;

public final class StoreSessionHolder {
    public PreferenceStore store;
    public DataStore session;
}
