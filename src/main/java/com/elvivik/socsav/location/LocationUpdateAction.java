/*
 * Handles each last-location result. It stores the location on the tracker and starts a nearby
 * store lookup for that position. The lookup's results go to NearbyStoreAction and its errors to
 * NearbyErrorAction.
 */
package com.elvivik.socsav.location;

import android.location.Location;

import com.elvivik.socsav.api.target.model.LatLng;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

final class LocationUpdateAction implements Action1<Location> {
    private final LocationTracker tracker;

    LocationUpdateAction(LocationTracker tracker) { this.tracker = tracker; }

    @Override
    public final void call(Location location) {
        // The location is null when permission was missing or none is known; in that case no
        // lookup starts and lastLocation keeps its old value.
        if (null != location) {
            timber.log.Timber.d("User located %s", location.toString());
            tracker.lastLocation = location;
            // Latitude and longitude are copied unchanged into the store API's own coordinate
            // type.
            final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

            Subscription subscription = tracker.targetApi
                    .getNearbyLocations(latLng, 1)
                    .flatMap(LocationExtractor.getInstance())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NearbyStoreAction(tracker), new NearbyErrorAction(tracker));
            // Added to the tracker's composite so it is cancelled along with the location
            // subscription.
            tracker.subscriptions.add(subscription);
        }
    }
}
