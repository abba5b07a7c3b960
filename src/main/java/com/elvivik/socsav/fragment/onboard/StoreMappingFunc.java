package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.NearbyLocations;

import rx.functions.Func1;

/**
 * Stateless mapper from a nearby-locations response to stores for search. One shared instance
 * serves every subscription.
 */
final class StoreMappingFunc implements Func1<NearbyLocations, Object> {
    private static final StoreMappingFunc INSTANCE = new StoreMappingFunc();

    private StoreMappingFunc() {
    }

    public static Func1<NearbyLocations, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(NearbyLocations nearbyLocations) {
        return StoreSearchFragment.toStores(nearbyLocations);
    }
}
