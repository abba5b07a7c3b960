package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.NearbyLocations;

import rx.functions.Func1;

/**
 * Stateless mapper from a nearby-locations response to search results. One shared instance serves
 * every subscription.
 */
final class SearchResultsFunc implements Func1<NearbyLocations, Object> {
    private static final SearchResultsFunc INSTANCE = new SearchResultsFunc();

    private SearchResultsFunc() {
    }

    public static Func1<NearbyLocations, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(NearbyLocations nearbyLocations) {
        return StoreSearchFragment.toSearchResults(nearbyLocations);
    }
}
