/*
 * Assigns SearchBox's three injected fields from three providers, taking a fresh get from each
 * provider on every injectMembers call. The static create factory builds it. The private
 * constructor asserts that each provider is non-null, which is checked only when assertions are
 * enabled.
 */
package com.elvivik.socsav.search.ui;

import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SearchBox_MembersInjector implements MembersInjector<SearchBox> {
    private final Provider<SearchRequest> searchRequestProvider;
    private final Provider<SearchHistoryManager> searchHistoryManagerProvider;
    private final Provider<EventBus> eventBusProvider;

    @Override
    public void injectMembers(SearchBox instance) {
        // A null instance throws at once, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {

            // The fields are package-visible in SearchBox, so this class in the same package can
            // assign them directly.
            instance.searchRequest = searchRequestProvider.get();
            instance.searchHistoryManager = searchHistoryManagerProvider.get();
            instance.eventBus = eventBusProvider.get();
        }
    }

    private SearchBox_MembersInjector(Provider<SearchRequest> searchRequestProvider, Provider<SearchHistoryManager> searchHistoryManagerProvider, Provider<EventBus> eventBusProvider) {
        assert searchRequestProvider != null;
        this.searchRequestProvider = searchRequestProvider;
        assert searchHistoryManagerProvider != null;
        this.searchHistoryManagerProvider = searchHistoryManagerProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
    }

    public static MembersInjector<SearchBox> create(Provider<SearchRequest> searchRequestProvider, Provider<SearchHistoryManager> searchHistoryManagerProvider, Provider<EventBus> eventBusProvider) {
        return new SearchBox_MembersInjector(searchRequestProvider, searchHistoryManagerProvider, eventBusProvider);
    }
}
