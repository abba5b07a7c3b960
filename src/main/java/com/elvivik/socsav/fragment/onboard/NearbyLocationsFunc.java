package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.LatLng;

import rx.functions.Func1;

/**
 * Maps a coordinate to the nearby-locations lookup, reading the fragment's api at call time.
 */
final class NearbyLocationsFunc implements Func1<LatLng, Object> {
    private final StoreSearchFragment fragment;

    NearbyLocationsFunc(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(LatLng latLng) {
        return fragment.api.getNearbyLocations(latLng, 20);
    }
}
