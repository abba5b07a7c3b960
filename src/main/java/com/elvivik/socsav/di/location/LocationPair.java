/*
 * Final-field holder for a device fix from Android and a store location from the API model; the
 * latter is fully qualified because both types are named Location.
 */
package com.elvivik.socsav.di.location;

import android.location.Location;

/**
 * Pairs a device location with a store location.
 */
public final class LocationPair {

    public final Location deviceLocation;

    public final com.elvivik.socsav.api.target.model.Location storeLocation;

    public LocationPair(Location deviceLocation, com.elvivik.socsav.api.target.model.Location storeLocation) {
        this.deviceLocation = deviceLocation;
        this.storeLocation = storeLocation;
    }

}
