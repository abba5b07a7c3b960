package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.NearbyLocations;

import rx.functions.Func1;

/**
 * Stateless mapper from a nearby-locations response to stores, so one shared instance serves every
 * subscription.
 */
final class ResponseToStoreFunc implements Func1<NearbyLocations, Object> {
    private static final ResponseToStoreFunc INSTANCE = new ResponseToStoreFunc();

    private ResponseToStoreFunc() {
    }

    public static Func1<NearbyLocations, Object> getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(NearbyLocations nearbyLocations) {
        return StoreSettingsFragment.toStores(nearbyLocations);
    }
}
