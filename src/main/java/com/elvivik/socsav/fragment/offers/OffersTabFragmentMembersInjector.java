package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;

import d.a.a_2;
import org.greenrobot.eventbus.c_2;

/**
 * Injects OffersTabFragment's three fields directly, with one get() each.
 */
public final class OffersTabFragmentMembersInjector implements b.b_2<OffersTabFragment> {

    private final a_2<c_2> eventBus;
    private final a_2<Model> model;
    private final a_2<PreferenceStore> offersDataSource;

    @Override
    public final void injectMembers(OffersTabFragment instance) {
        if (instance == null) {
            // A null target throws here, before any source is read.
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.eventBus = this.eventBus.get();
            instance.model = this.model.get();
            // dataRepository is filled from the PreferenceStore source.
            instance.dataRepository = this.offersDataSource.get();
        }
    }

    private OffersTabFragmentMembersInjector(a_2<c_2> eventBusProvider,
            a_2<Model> modelProvider,
            a_2<PreferenceStore> offersDataSourceProvider) {
        // These are Java asserts and run only with assertions enabled.
        assert eventBusProvider != null;
        this.eventBus = eventBusProvider;
        assert modelProvider != null;
        this.model = modelProvider;
        assert offersDataSourceProvider != null;
        this.offersDataSource = offersDataSourceProvider;
    }

    public static b.b_2<OffersTabFragment> create(a_2<c_2> eventBusProvider,
            a_2<Model> modelProvider,
            a_2<PreferenceStore> offersDataSourceProvider) {
        return new OffersTabFragmentMembersInjector(eventBusProvider,
                modelProvider,
                offersDataSourceProvider);
    }
}
