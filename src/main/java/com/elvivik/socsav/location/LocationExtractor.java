/*
 * Turns one nearby-locations response into a stream of its individual store locations, for use
 * with flatMap. A single stateless instance is shared.
 */
package com.elvivik.socsav.location;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.NearbyLocations;

import rx.Observable;
import rx.functions.Func1;

final class LocationExtractor implements Func1<NearbyLocations, Observable<Location>> {

    private static final LocationExtractor INSTANCE = new LocationExtractor();

    private LocationExtractor() {}

    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Observable<Location> call(NearbyLocations nearbyLocations) {
        // The items are emitted in list order. An empty list completes without emitting anything.
        return Observable.from(nearbyLocations.locations);
    }
}
