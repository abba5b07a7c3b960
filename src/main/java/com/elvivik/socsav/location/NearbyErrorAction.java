/*
 * Error handler for the nearby store lookup. It only logs, leaving nearbyStore and lastLocation as
 * they were.
 */
package com.elvivik.socsav.location;

import rx.functions.Action1;

final class NearbyErrorAction implements Action1<Throwable> {
    private final LocationTracker tracker;

    NearbyErrorAction(LocationTracker tracker) { this.tracker = tracker; }

    @Override
    public void call(Throwable throwable) {
        timber.log.Timber.e(throwable, "Error getting nearby location");
    }
}
