package com.elvivik.socsav.stores;

import com.elvivik.socsav.api.target.model.Location;

/**
 * Told which store the user picked from a list of locations.
 */
public interface LocationSelectionListener {

    void onLocationSelected(Location location);
}
