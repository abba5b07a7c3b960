/*
 * Field injector for CartwheelService. On each injectMembers call it asks each provider once and
 * writes the result directly into a field of the instance. That is how CartwheelLoginFunction and
 * CartwheelTokenConsumer can read loginSession and authManager straight off the service. Whether a
 * supplied object is shared or new depends on the binding behind its provider.
 */
package com.elvivik.socsav.api.cartwheel;

import android.content.Context;

import dagger.MembersInjector;

import com.elvivik.android.gsp.sdk.AuthManager;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.SyncState;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the six injected fields of CartwheelService.
 */
public final class CartwheelRepositoryMembersInjector
        implements MembersInjector<CartwheelService> {
    private final Provider<Context> contextProvider;

    private final Provider<LoginSession> userSessionProvider;

    private final Provider<AuthManager> authManagerProvider;

    private final Provider<SyncState> syncStateProvider;

    private final Provider<CartwheelApi> apiProvider;

    private final Provider<EventBus> eventBusProvider;

    /**
     * The constructor is private, so create is the only entry point. The null asserts run only
     * when Java assertions are enabled.
     */
    private CartwheelRepositoryMembersInjector(
            Provider<Context> contextProvider,
            Provider<LoginSession> userSessionProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<SyncState> syncStateProvider,
            Provider<CartwheelApi> apiProvider,
            Provider<EventBus> eventBusProvider) {
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert authManagerProvider != null;
        this.authManagerProvider = authManagerProvider;
        assert syncStateProvider != null;
        this.syncStateProvider = syncStateProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public void injectMembers(CartwheelService instance) {
        // A null instance is rejected before any provider is called, so no provider runs for that
        // call.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in a fixed order. If a provider throws, the fields after it keep
        // their previous values.
        instance.context = contextProvider.get();
        instance.loginSession = userSessionProvider.get();
        instance.authManager = authManagerProvider.get();
        instance.syncState = syncStateProvider.get();
        instance.cartwheelApi = apiProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

    public static MembersInjector<CartwheelService> create(
            Provider<Context> contextProvider,
            Provider<LoginSession> userSessionProvider,
            Provider<AuthManager> authManagerProvider,
            Provider<SyncState> syncStateProvider,
            Provider<CartwheelApi> apiProvider,
            Provider<EventBus> eventBusProvider) {
        return new CartwheelRepositoryMembersInjector(
                contextProvider, userSessionProvider, authManagerProvider, syncStateProvider,
                apiProvider, eventBusProvider);
    }
}
