package com.elvivik.socsav.location.store;

import android.content.Context;

import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.location.tracking.AnalyticsTracker;
import com.elvivik.socsav.util.UserProfile;

/**
 * The store nearest the device, as the dashboard's store card shows it.
 */
public class NearestStoreInfo {

    public final Location store;

    public final UserProfile storeDetails;

    public final AnalyticsTracker tracker;

    public NearestStoreInfo(Location store, UserProfile storeDetails, AnalyticsTracker tracker) {
        this.store = store;
        this.storeDetails = storeDetails;
        this.tracker = tracker;
    }

    /** The distance the store search reported, or -1 when it reported none. */
    public double getDistance() {
        return store.locationRelationship != null ? store.locationRelationship.distance : -1;
    }

    /** The store locations carry no opening hours, so there is nothing to show. */
    public CharSequence getHours(Context context) {
        return "";
    }
}
