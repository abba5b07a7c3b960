package com.elvivik.socsav.util;

import com.elvivik.socsav.data.DataStore;

/**
 * DI holder for a DataStore instance.
 */
public final class SessionBox {
    /**
     * Null until SessionBoxMembersInjector assigns the provided DataStore.
     */
    public DataStore session;
}
