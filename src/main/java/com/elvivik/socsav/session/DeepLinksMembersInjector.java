/*
 * Sets each of the five package-private fields of a DeepLinks from its own provider: model,
 * preference store, certificate store, disk cache and context. It runs on the instance that
 * DeepLinksFactory has just constructed, so the fields are set before any caller gets the object.
 * Every field clearSession touches comes from here.
 */
package com.elvivik.socsav.session;

import android.content.Context;

import com.elvivik.socsav.barcode.DiskCache;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.data.certificate.CertificateStore;
import com.elvivik.socsav.model.Model;

/**
 * Injects DeepLinks.
 */
public final class DeepLinksMembersInjector implements dagger.MembersInjector<DeepLinks> {

    private final javax.inject.Provider<Model> modelProvider;

    private final javax.inject.Provider<PreferenceStore> preferenceStoreProvider;

    private final javax.inject.Provider<CertificateStore> certificateStoreProvider;

    private final javax.inject.Provider<DiskCache> diskCacheProvider;

    private final javax.inject.Provider<Context> contextProvider;

    @Override
    public void injectMembers(DeepLinks instance) {
        // A null target fails at once with a clear message.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each provider is asked anew on every injection. Whether clearSession then empties the
        // same certificate store that the checkout screens read depends on how the
        // CertificateStore provider is scoped, because its factory returns a new store on each
        // call.
        instance.model = modelProvider.get();
        instance.preferenceStore = preferenceStoreProvider.get();
        instance.certificateStore = certificateStoreProvider.get();
        instance.diskCache = diskCacheProvider.get();
        instance.context = contextProvider.get();
    }

    private DeepLinksMembersInjector(javax.inject.Provider<Model> modelProvider,
                                     javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
                                     javax.inject.Provider<CertificateStore> certificateStoreProvider,
                                     javax.inject.Provider<DiskCache> diskCacheProvider,
                                     javax.inject.Provider<Context> contextProvider) {
        // The asserts check only when Java assertions are enabled; without them a null provider
        // fails later, at injection.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert preferenceStoreProvider != null;
        this.preferenceStoreProvider = preferenceStoreProvider;
        assert certificateStoreProvider != null;
        this.certificateStoreProvider = certificateStoreProvider;
        assert diskCacheProvider != null;
        this.diskCacheProvider = diskCacheProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * The provider arguments must come in this order; each one is stored in the field that carries
     * the same name.
     */
    public static dagger.MembersInjector<DeepLinks> create(
            javax.inject.Provider<Model> modelProvider,
            javax.inject.Provider<PreferenceStore> preferenceStoreProvider,
            javax.inject.Provider<CertificateStore> certificateStoreProvider,
            javax.inject.Provider<DiskCache> diskCacheProvider,
            javax.inject.Provider<Context> contextProvider) {
        return new DeepLinksMembersInjector(modelProvider, preferenceStoreProvider,
                certificateStoreProvider, diskCacheProvider, contextProvider);
    }
}
