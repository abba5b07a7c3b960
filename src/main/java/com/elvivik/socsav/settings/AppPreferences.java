package com.elvivik.socsav.settings;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.request.UpdateProfileRequestBody;
import com.elvivik.socsav.api.target.model.Location;

/**
 * The user's preferred store: saved on the device and sent to the profile as its preferred store.
 */
public class AppPreferences {

    private final CartwheelService service;
    private final SettingsStore store;

    public AppPreferences(CartwheelService service, SettingsStore store) {
        this.service = service;
        this.store = store;
    }

    /** The saved store, or null. */
    public Location getLocation() {
        return store.getLocation();
    }

    public Location getPreferredStore() {
        return getLocation();
    }

    /**
     * Saves the chosen store and updates the profile with it.
     *
     * @param source how the store was found: "LOCATION" (near the device) or "GUEST" (searched)
     */
    public void saveLocation(Location location, String source) {
        store.saveLocation(location);
        service.updateProfile(new UpdateProfileRequestBody.Builder()
                .preferredStoreId(location.id, source)
                .build());
    }

    public void setLocation(Location location, String source) {
        saveLocation(location, source);
    }
}
