package com.elvivik.socsav.di.location;

import com.elvivik.socsav.location.LocationTracker;

/**
 * Holds an injected {@link LocationTracker}.
 */
public final class ConfigHolder {

    /**
     * Public so the members injector can assign it; it stays null until injectMembers runs.
     */
    public LocationTracker locationTracker;

}
