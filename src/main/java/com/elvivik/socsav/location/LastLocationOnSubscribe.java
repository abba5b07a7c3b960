/*
 * For each subscriber, reads the fused provider's last known location once, emits it and
 * completes.
 */
package com.elvivik.socsav.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import rx.Observable;
import rx.Subscriber;

final class LastLocationOnSubscribe implements Observable.OnSubscribe<Location> {
    private final GoogleApiClient client;

    LastLocationOnSubscribe(GoogleApiClient client) {
        this.client = client;
    }

    @Override
    public final void call(Subscriber<? super Location> subscriber) {
        // Starting from null means a missing permission produces a null item instead of an error.
        Location location = null;
        try {
            // getLastLocation can itself return null when no location is known, so downstream code
            // must handle null either way.
            location = LocationServices.FusedLocationApi.getLastLocation(client);
        } catch (SecurityException ignored) {
            // Without location permission a null location is emitted.
        }
        // Exactly one item is emitted, possibly null, followed by completion.
        subscriber.onNext(location);
        subscriber.onCompleted();
    }
}
