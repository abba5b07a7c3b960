/*
 * Stateless Rx mapping step from a nearby-locations response to a store list through
 * StoreSearchFragment.searchResultsOf. StoreMappingFunc has the same signature but delegates to
 * locationsOf, so choose by which extraction is wanted.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.NearbyLocations;

import java.util.List;

import rx.functions.Func1;

final class SearchResultsFunc implements Func1<NearbyLocations, List<Location>> {
    private static final SearchResultsFunc INSTANCE = new SearchResultsFunc();

    private SearchResultsFunc() {
    }

    public static Func1<NearbyLocations, List<Location>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Location> call(NearbyLocations nearbyLocations) {
        return StoreSearchFragment.searchResultsOf(nearbyLocations);
    }
}
