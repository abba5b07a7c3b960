/*
 * Stateless Rx mapping step that turns an Android Location into the API's LatLng by delegating to
 * StoreSearchFragment.toLatLng; one shared instance serves every caller.
 */
package com.elvivik.socsav.fragment.onboard;

import android.location.Location;

import com.elvivik.socsav.api.target.model.LatLng;

import rx.functions.Func1;

final class LocationMappingFunc implements Func1<Location, LatLng> {
    private static final LocationMappingFunc INSTANCE = new LocationMappingFunc();

    private LocationMappingFunc() {
    }

    public static Func1<Location, LatLng> getInstance() {
        return INSTANCE;
    }

    @Override
    public LatLng call(Location location) {
        return StoreSearchFragment.toLatLng(location);
    }
}
