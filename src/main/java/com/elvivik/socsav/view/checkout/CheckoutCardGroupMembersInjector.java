/*
 * Dagger members injector that fills a CheckoutCardGroup's tracker and model fields from two
 * providers. create() builds it, and each injectMembers() call casts its argument, rejects null
 * with a NullPointerException, then assigns one value taken from each provider.
 */
package com.elvivik.socsav.view.checkout;

import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CheckoutCardGroupMembersInjector implements MembersInjector {
    private final Provider<FireflyTracker> fireflyEventManagerProvider;
    private final Provider<Model> modelProvider;

    @Override
    public final void injectMembers(Object obj) {
        CheckoutCardGroup checkoutCardGroup = (CheckoutCardGroup) obj;
        if (checkoutCardGroup == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            checkoutCardGroup.fireflyEventManager = fireflyEventManagerProvider.get();
            checkoutCardGroup.model = modelProvider.get();
            return;
        }
    }

    private CheckoutCardGroupMembersInjector(Provider<FireflyTracker> provider,
                                             Provider<Model> provider1) {
        // These checks run only when Java assertions are enabled; otherwise a null provider is
        // stored and the failure surfaces in injectMembers().
        assert provider != null;
        fireflyEventManagerProvider = provider;
        assert provider1 != null;
        modelProvider = provider1;
    }

    public static MembersInjector<CheckoutCardGroup> create(Provider<FireflyTracker> provider,
                                                            Provider<Model> provider1) {
        return new CheckoutCardGroupMembersInjector(provider, provider1);
    }

}
