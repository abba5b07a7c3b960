/*
 * Rx step that turns a coordinate into a nearby-stores request through the fragment's api, passing
 * 20 as the second argument.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.NearbyLocations;

import rx.Observable;

import rx.functions.Func1;

final class NearbyLocationsFunc implements Func1<LatLng, Observable<NearbyLocations>> {
    private final StoreSearchFragment fragment;

    NearbyLocationsFunc(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Observable<NearbyLocations> call(LatLng latLng) {
        // fragment.api is read on each call, so it must be set before the stream runs.
        return fragment.api.getNearbyLocations(latLng, 20);
    }
}
