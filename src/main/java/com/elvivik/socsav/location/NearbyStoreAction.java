/*
 * Receives each store location from the nearby lookup on the main thread. It records the store as
 * the tracker's nearbyStore and posts a LocationHolder event on the event bus.
 */
package com.elvivik.socsav.location;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.events.LocationHolder;

import rx.functions.Action1;

final class NearbyStoreAction implements Action1<Location> {
    private final LocationTracker tracker;

    NearbyStoreAction(LocationTracker tracker) { this.tracker = tracker; }

    @Override
    public final void call(Location location) {
        if (null != location) {
            timber.log.Timber.d("Nearby Store Location Found %s", location.toString());
            // If the lookup emits several stores, each one overwrites this field and gets its own
            // event, so the last one emitted remains.
            tracker.nearbyStore = location;
            tracker.eventBus.post(new LocationHolder(location));
        }
    }
}
