/*
 * Fills the eventBus and userStore fields of a GcmInstanceIdListenerService from two providers.
 * Each injectMembers call asks both providers again, so whether instances are shared depends on
 * how the providers are bound.
 */
package com.elvivik.socsav.notifications;

import com.elvivik.socsav.data.DataStore;

import org.greenrobot.eventbus.EventBus;

public final class GcmInstanceIdListenerServiceMembersInjector implements dagger.MembersInjector<GcmInstanceIdListenerService> {
    private final javax.inject.Provider<EventBus> eventBusProvider;
    private final javax.inject.Provider<DataStore> userStoreProvider;

    private GcmInstanceIdListenerServiceMembersInjector(javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<DataStore> userStoreProvider) {
        // The asserts check only when Java assertions are enabled.
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
    }

    @Override
    public final void injectMembers(GcmInstanceIdListenerService instance) {
        // A null target fails at once with a clear message instead of at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.eventBus = eventBusProvider.get();
        instance.userStore = userStoreProvider.get();
    }

    public static dagger.MembersInjector<GcmInstanceIdListenerService> create(javax.inject.Provider<EventBus> eventBusProvider, javax.inject.Provider<DataStore> userStoreProvider) {
        return new GcmInstanceIdListenerServiceMembersInjector(eventBusProvider, userStoreProvider);
    }
}
