/*
 * Connects an Rx stream of auth states to persistence, with one storeAuthState call per emission.
 */
package com.elvivik.android.gsp.sdk;

import android.content.SharedPreferences;
import io.reactivex.functions.Consumer;

/**
 * Keeps one SharedPreferences and passes it, together with each received value, to
 * AuthManager.storeAuthState.
 */
final class StoreTokenConsumer implements Consumer {
    private final SharedPreferences preferences;

    private StoreTokenConsumer(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static Consumer create(SharedPreferences preferences) {
        return new StoreTokenConsumer(preferences);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        // The raw Consumer casts to net.openid.appauth.AuthState, so an emission of any other type
        // throws ClassCastException and storeAuthState is never called for it.
        AuthManager.storeAuthState(this.preferences, (net.openid.appauth.AuthState) obj);
    }
}
