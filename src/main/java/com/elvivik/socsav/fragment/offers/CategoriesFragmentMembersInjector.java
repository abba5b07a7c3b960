/*
 * Fills a CategoriesFragment's two injected fields from providers. create wraps a service provider
 * and an event bus provider, and each injectMembers call takes a value from each provider and
 * writes it into the given fragment. A null fragment is rejected with a NullPointerException
 * before any field is written.
 */
package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class CategoriesFragmentMembersInjector implements MembersInjector<CategoriesFragment> {
    private final Provider<CartwheelService> cartwheelApiProvider;
    private final Provider<EventBus> eventBusProvider;

    private CategoriesFragmentMembersInjector(Provider<CartwheelService> cartwheelApiProvider,
            Provider<EventBus> eventBusProvider) {
        // These asserts only run when assertions are enabled, so null providers can pass through
        // otherwise.
        assert cartwheelApiProvider != null;
        this.cartwheelApiProvider = cartwheelApiProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public final void injectMembers(CategoriesFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.cartwheelApi = cartwheelApiProvider.get();
        instance.eventBus = eventBusProvider.get();
    }

    public static MembersInjector<CategoriesFragment> create(
        Provider<CartwheelService> cartwheelApiProvider,
        Provider<EventBus> eventBusProvider) {
        return new CategoriesFragmentMembersInjector(cartwheelApiProvider, eventBusProvider);
    }
}
