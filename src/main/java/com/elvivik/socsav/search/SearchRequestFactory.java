/*
 * Dagger factory that builds a SearchRequest from a history manager provider and an API provider.
 * Each get() asks both providers again and returns a new SearchRequest. Whether the manager and
 * API are shared therefore depends on the providers.
 */
package com.elvivik.socsav.search;

import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SearchRequestFactory implements Factory<SearchRequest> {

    private final Provider<SearchHistoryManager> managerProvider;
    private final Provider<CartwheelApiHolder> apiProvider;

    private SearchRequestFactory(final Provider<SearchHistoryManager> managerProvider,
            final Provider<CartwheelApiHolder> apiProvider) {
        // These checks run only when Java assertions are enabled; otherwise a null provider fails
        // later, in get().
        assert managerProvider != null;
        this.managerProvider = managerProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    public static Factory<SearchRequest> create(final Provider<SearchHistoryManager> managerProvider,
            final Provider<CartwheelApiHolder> apiProvider) {
        return new SearchRequestFactory(managerProvider, apiProvider);
    }

    @Override
    public final SearchRequest get() {
        return new SearchRequest(managerProvider.get(), apiProvider.get());
    }
}
