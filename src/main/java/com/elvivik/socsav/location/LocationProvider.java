/*
 * Supplies the last known device location through a Play services client that is built and
 * connected only when the first subscription arrives.
 */
package com.elvivik.socsav.location;

import android.content.Context;
import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import rx.Observable;

public final class LocationProvider {
    private Observable<GoogleApiClient> clientObservable;

    public LocationProvider(Context context) {
        // cache() makes the client connect only once per provider and replays that same client to
        // later subscribers.
        this.clientObservable = Observable.create(new ApiClientOnSubscribe(context, LocationServices.API))
                .cache();
    }

    /**
     * Each subscription to this stream reads the last location again through the cached client.
     */
    public final Observable<Location> getLocation() {
        return clientObservable
                .flatMap(LastLocationFunc.getInstance());
    }
}
