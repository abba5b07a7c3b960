/*
 * Stateless Rx step that expands a nearby-locations response into a stream of single stores
 * through StoreSettingsFragment.toLocationStream. It returns an Observable so a caller can flatten
 * it, and one shared instance is reused.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.NearbyLocations;

import rx.Observable;

import rx.functions.Func1;

final class ResponseToStoreFunc implements Func1<NearbyLocations, Observable<Location>> {
    private static final ResponseToStoreFunc INSTANCE = new ResponseToStoreFunc();

    private ResponseToStoreFunc() {
    }

    public static Func1<NearbyLocations, Observable<Location>> getInstance() {
        return INSTANCE;
    }

    @Override
    public Observable<Location> call(NearbyLocations nearbyLocations) {
        return StoreSettingsFragment.toLocationStream(nearbyLocations);
    }
}
