package com.elvivik.android.gsp.sdk;

import android.content.SharedPreferences;
import io.reactivex.functions.Consumer;

/**
 * Keeps one SharedPreferences and passes it, together with each received value, to
 * AuthManager.storeAuthState.
 */
final /* synthetic */ class StoreTokenConsumer implements Consumer {
    private final SharedPreferences arg$1;

    private StoreTokenConsumer(SharedPreferences arg$1) {
        this.arg$1 = arg$1;
    }

    public static Consumer lambdaFactory$(SharedPreferences arg$1) {
        return new StoreTokenConsumer(arg$1);
    }

    @Override
    public final void accept(Object obj) throws Exception {
        AuthManager.storeAuthState(this.arg$1, (net.openid.appauth.AuthState) obj);
    }
}
