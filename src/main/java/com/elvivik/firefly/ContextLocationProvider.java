/*
 * Supplies the device's last known location from the passive provider, and only when fine location
 * permission has been granted.
 */
package com.elvivik.firefly;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

/**
 * A {@link FireflyClient.LocationProvider} implementation that uses Android's {@link Context} and
 * {@link LocationManager} to provide a last known {@link Location}.
 */
public final class ContextLocationProvider implements FireflyClient.LocationProvider {

    private Context context;

    public ContextLocationProvider(final Context context) {
        // Keeps the application context so the provider does not hold on to the Activity or
        // Application it was given.
        this.context = context.getApplicationContext();
    }

    @Override
    public final Location getLocation() {
        Location location = null;
        if (android.support.v4.app.ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // The passive provider reports a cached fix without requesting a new one, so this can
            // still be null.
            location = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
        }
        return location;
    }
}
