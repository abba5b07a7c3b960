/*
 * Receives an authorization redirect, wraps the response and any error from its intent in an
 * AuthState, hands that to the injected AuthManager, and closes at once.
 */
package com.elvivik.android.gsp.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class AuthReceiverActivity extends Activity {
    AuthManager auth;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((AuthComponent) getApplication()).inject(this);
        Log.d("GSP", "AuthReceiverActivity got a response.");
        this.auth.onAuth(new net.openid.appauth.AuthState(net.openid.appauth.AuthorizationResponse.fromIntent(getIntent()), net.openid.appauth.AuthorizationException.fromIntent(getIntent())));
        // The activity finishes right away, so it shows no UI of its own.
        finish();
    }
}
