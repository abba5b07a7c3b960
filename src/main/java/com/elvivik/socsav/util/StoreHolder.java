package com.elvivik.socsav.util;

import com.elvivik.socsav.data.PreferenceStore;

/**
 * DI holder for a PreferenceStore instance.
 */
public final class StoreHolder {
    /**
     * Package-private. Filled by StoreHolderMembersInjector and null until then.
     */
    PreferenceStore store;
}
