package com.elvivik.socsav.di2;

import com.elvivik.socsav.data.DataStore;

/**
 * DI holder for a DataStore instance.
 */
public final class SessionHolder {
    /**
     * Null until SessionHolderMembersInjector has filled this holder.
     */
    public DataStore session;

    /**
     * Package-private, so only code in this package, such as SessionHolderFactory, can create a
     * holder.
     */
    SessionHolder() {}
}
