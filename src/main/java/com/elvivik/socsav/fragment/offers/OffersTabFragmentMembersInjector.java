package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;

import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class OffersTabFragmentMembersInjector implements dagger.MembersInjector<OffersTabFragment> {

    private final Provider<EventBus> eventBus;
    private final Provider<Model> model;
    private final Provider<PreferenceStore> preferenceStore;

    @Override
    public final void injectMembers(OffersTabFragment instance) {
        // A null fragment is rejected before any provider's get() runs.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.eventBus = this.eventBus.get();
            instance.model = this.model.get();
            instance.preferenceStore = this.preferenceStore.get();
        }
    }

    private OffersTabFragmentMembersInjector(Provider<EventBus> eventBusProvider,
            Provider<Model> modelProvider,
            Provider<PreferenceStore> preferenceStoreProvider) {
        // Each assert is checked only when the JVM runs with assertions enabled; with them off,
        // the argument is stored as given.
        assert eventBusProvider != null;
        this.eventBus = eventBusProvider;
        assert modelProvider != null;
        this.model = modelProvider;
        assert preferenceStoreProvider != null;
        this.preferenceStore = preferenceStoreProvider;
    }

    public static dagger.MembersInjector<OffersTabFragment> create(Provider<EventBus> eventBusProvider,
            Provider<Model> modelProvider,
            Provider<PreferenceStore> preferenceStoreProvider) {
        return new OffersTabFragmentMembersInjector(eventBusProvider,
                modelProvider,
                preferenceStoreProvider);
    }
}
