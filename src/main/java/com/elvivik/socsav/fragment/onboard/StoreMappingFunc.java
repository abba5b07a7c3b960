package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.NearbyLocations;

import java.util.List;

import rx.functions.Func1;

/**
 * Stateless mapper from a nearby-locations response to stores for search. One shared instance
 * serves every subscription.
 */
final class StoreMappingFunc implements Func1<NearbyLocations, List<Location>> {
    private static final StoreMappingFunc INSTANCE = new StoreMappingFunc();

    private StoreMappingFunc() {
    }

    public static Func1<NearbyLocations, List<Location>> getInstance() {
        return INSTANCE;
    }

    @Override
    public List<Location> call(NearbyLocations nearbyLocations) {
        return StoreSearchFragment.locationsOf(nearbyLocations);
    }
}
