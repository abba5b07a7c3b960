package com.elvivik.socsav.location.tracking;

import com.elvivik.socsav.util.UserProfile;

/**
 * Handed with the store details source to each nearest-store card of the dashboard.
 */
public class AnalyticsTracker {

    public final UserProfile userProfile;

    public AnalyticsTracker(UserProfile userProfile) {
        this.userProfile = userProfile;
    }
}
