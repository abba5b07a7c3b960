/*
 * Keeps the device's last location and the nearest store, and broadcasts the store on the event
 * bus. updateLocation starts the chain: it reads the location on an io thread.
 * LocationUpdateAction then stores the location and asks the store API for nearby locations, and
 * NearbyStoreAction stores each result and posts it. Every Rx subscription goes into one
 * composite, so they can all be ended together.
 */
package com.elvivik.socsav.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.elvivik.socsav.api.target.TargetApi;

import org.greenrobot.eventbus.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public final class LocationTracker {

    /**
     * Assigned by the members injector, not by the constructor.
     */
    EventBus eventBus;
    TargetApi targetApi;

    public Location lastLocation;
    public com.elvivik.socsav.api.target.model.Location nearbyStore;

    /**
     * Collects the device location subscription and each nearby-store lookup started later, so
     * that unsubscribing this composite cancels them all.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public final void updateLocation(Context context) {
        int fine = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarse = android.support.v4.content.ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Either permission is enough; with neither granted, nothing is started and the stored
        // values stay as they were.
        if (PackageManager.PERMISSION_GRANTED == fine || PackageManager.PERMISSION_GRANTED == coarse) {
            timber.log.Timber.d("Updating location information for analytics");

            // A new provider is made on each call, so each update builds and connects its own
            // client.
            Subscription subscription = new LocationProvider(context).getLocation()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LocationUpdateAction(this), new LocationErrorAction(this));
            subscriptions.add(subscription);
        }
    }
}
