/*
 * Dagger members injector that fills the api and userStore fields of a
 * TargetPushRegistrationService from two providers. The fields are package-private, so this class
 * can set them directly.
 */
package com.elvivik.socsav.notifications;

import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.data.DataStore;

public final class PushRegistrationServiceMembersInjector implements dagger.MembersInjector<TargetPushRegistrationService> {
    private final javax.inject.Provider<TargetApi> apiProvider;
    private final javax.inject.Provider<DataStore> userStoreProvider;

    private PushRegistrationServiceMembersInjector(javax.inject.Provider<TargetApi> apiProvider, javax.inject.Provider<DataStore> userStoreProvider) {
        // These checks run only when assertions are enabled; otherwise a null provider shows up
        // later, at injection time.
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert userStoreProvider != null;
        this.userStoreProvider = userStoreProvider;
    }

    @Override
    public final void injectMembers(TargetPushRegistrationService instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call asks the providers afresh, so whether instances are shared depends on their
        // scope.
        instance.api = apiProvider.get();
        instance.userStore = userStoreProvider.get();
    }

    public static dagger.MembersInjector<TargetPushRegistrationService> create(javax.inject.Provider<TargetApi> apiProvider, javax.inject.Provider<DataStore> userStoreProvider) {
        return new PushRegistrationServiceMembersInjector(apiProvider, userStoreProvider);
    }
}
