package com.elvivik.socsav.api.target.model;

import java.util.List;

/**
 * A store search result: the stores in the order the service gives them.
 */
public final class NearbyLocations {
    public List<Location> locations;
}
