/*
 * Error handler for the device location stream. It only logs the throwable, so a failed lookup
 * leaves the tracker's stored location unchanged.
 */
package com.elvivik.socsav.location;

import rx.functions.Action1;

final class LocationErrorAction implements Action1<Throwable> {
    private final LocationTracker tracker;

    LocationErrorAction(LocationTracker tracker) { this.tracker = tracker; }

    @Override
    public final void call(Throwable throwable) {
        timber.log.Timber.e(throwable, "Error getting location update");
    }
}
