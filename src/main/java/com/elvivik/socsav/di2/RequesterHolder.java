package com.elvivik.socsav.di2;

import com.elvivik.socsav.barcode.DiskCache;

/**
 * DI holder for a DiskCache instance.
 */
public final class RequesterHolder {
    /**
     * Null until RequesterHolderMembersInjector assigns the provider's DiskCache.
     */
    public DiskCache diskCache;
}
