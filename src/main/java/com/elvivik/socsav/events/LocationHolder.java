/*
 * Wraps one Location reference in a final field set at construction.
 */
package com.elvivik.socsav.events;

import com.elvivik.socsav.api.target.model.Location;

public class LocationHolder {

    public final Location location;

    public LocationHolder(Location location) {
        this.location = location;
    }
}
