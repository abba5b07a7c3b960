package com.elvivik.socsav.notifications;

import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.data.DataStore;

public final class PushRegistrationServiceMembersInjector implements b.b_2<TargetPushRegistrationService> {
    private final d.a.a_2<TargetApi> apiProvider;
    private final d.a.a_2<DataStore> userStoreProvider;

    /**
     * Java asserts run only with -ea. Without it, null providers are accepted and fail later in
     * injectMembers.
     */
    private PushRegistrationServiceMembersInjector(d.a.a_2<TargetApi> apiProvider, d.a.a_2<DataStore> userStoreProvider) {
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
        // The fields are set directly, which is why api and userStore in the service are
        // package-private.
        instance.api = apiProvider.get();
        instance.userStore = userStoreProvider.get();
    }

    public static b.b_2<TargetPushRegistrationService> create(d.a.a_2<TargetApi> apiProvider, d.a.a_2<DataStore> userStoreProvider) {
        return new PushRegistrationServiceMembersInjector(apiProvider, userStoreProvider);
    }
}
