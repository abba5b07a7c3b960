/*
 * Rx side effect that saves each emitted store through the fragment's appPreferences, passing
 * "LOCATION" as the second argument; appPreferences must be injected first.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.target.model.Location;

import rx.functions.Action1;

final class SaveLocationAction implements Action1<Location> {
    private final StoreSettingsFragment fragment;

    SaveLocationAction(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Location location) {
        fragment.appPreferences.saveLocation(location, "LOCATION");
    }
}
