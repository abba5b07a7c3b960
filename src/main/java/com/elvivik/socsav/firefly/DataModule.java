package com.elvivik.socsav.firefly;

/**
 * Has no members; an instance is passed only to AppCacheFactory.create, which builds the
 * FireflyTracker.
 */
public final class DataModule {
}
