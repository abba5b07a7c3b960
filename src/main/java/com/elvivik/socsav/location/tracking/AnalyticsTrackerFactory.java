/*
 * Builds an AnalyticsTracker from the user profile provider. Each get call makes a new tracker and
 * takes whatever profile the provider returns at that moment.
 */
package com.elvivik.socsav.location.tracking;

import com.elvivik.socsav.util.UserProfile;

/**
 * Injects AnalyticsTracker.
 */
public final class AnalyticsTrackerFactory implements dagger.internal.Factory<AnalyticsTracker> {

    private final javax.inject.Provider<UserProfile> userProfileProvider;

    @Override
    public AnalyticsTracker get() {
        return new AnalyticsTracker(userProfileProvider.get());
    }

    private AnalyticsTrackerFactory(javax.inject.Provider<UserProfile> userProfileProvider) {
        // The assert checks only when Java assertions are enabled, so a null provider would
        // otherwise fail later, in get.
        assert userProfileProvider != null;
        this.userProfileProvider = userProfileProvider;
    }

    public static dagger.internal.Factory<AnalyticsTracker> create(javax.inject.Provider<UserProfile> userProfileProvider) {
        return new AnalyticsTrackerFactory(userProfileProvider);
    }
}
