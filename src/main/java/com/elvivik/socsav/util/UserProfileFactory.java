/*
 * The one shared factory, INSTANCE, returns a new empty UserProfile on each get call.
 */
package com.elvivik.socsav.util;

/**
 * Injects UserProfile.
 */
public enum UserProfileFactory implements dagger.internal.Factory<UserProfile> {
    INSTANCE;

    @Override
    public UserProfile get() {
        return new UserProfile();
    }

    public static dagger.internal.Factory<UserProfile> create() {
        return INSTANCE;
    }
}
