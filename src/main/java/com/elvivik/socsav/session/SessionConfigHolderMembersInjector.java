/*
 * Fills a SessionConfigHolder's serviceConfig field from a Provider: create wraps the provider
 * once, and each injectMembers call asks it for a value again, so whether holders share one
 * ServiceConfig depends on that provider.
 */
package com.elvivik.socsav.session;

import com.elvivik.socsav.loading.ServiceConfig;

/**
 * Sets serviceConfig on the holder, asking the provider again on each call.
 */
public final class SessionConfigHolderMembersInjector implements dagger.MembersInjector<SessionConfigHolder> {
    private final javax.inject.Provider<ServiceConfig> serviceConfigProvider;

    private SessionConfigHolderMembersInjector(javax.inject.Provider<ServiceConfig> serviceConfigProvider) {
        assert serviceConfigProvider != null;
        this.serviceConfigProvider = serviceConfigProvider;
    }

    @Override
    public void injectMembers(SessionConfigHolder instance) {
        // A null holder fails at once with a NullPointerException instead of reaching the field
        // write below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.serviceConfig = serviceConfigProvider.get();
    }

    public static dagger.MembersInjector<SessionConfigHolder> create(javax.inject.Provider<ServiceConfig> serviceConfigProvider) {
        return new SessionConfigHolderMembersInjector(serviceConfigProvider);
    }
}
