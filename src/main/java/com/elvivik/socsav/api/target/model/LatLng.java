package com.elvivik.socsav.api.target.model;

/**
 * A position in degrees.
 */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(final double latitude, final double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * The form TargetApi sends as the place query value, for example "44.97,-93.27".
     */
    @Override
    public String toString() {
        return latitude + "," + longitude;
    }
}
