package com.elvivik.android.gsp.sdk;

/**
 * The client id and client secret sent with a biometrics token request.
 */
final class ClientCredentials {

    @com.google.gson.annotations.SerializedName("client_id")
    private final String clientId;

    @com.google.gson.annotations.SerializedName("client_secret")
    private final String clientSecret;

    ClientCredentials(final String clientId, final String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }
}
