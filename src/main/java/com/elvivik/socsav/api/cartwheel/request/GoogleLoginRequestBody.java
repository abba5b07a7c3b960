/*
 * Carries a user id, an access token and a flag confirming creation of a new account, all stored
 * unchanged from the constructor.
 */
package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body for logging in with Google credentials.
 *
 */
public class GoogleLoginRequestBody {

    String id;
    String access_token;
    Boolean confirmNewAccount;

    public GoogleLoginRequestBody(String id, String access_token, Boolean confirmNewAccount) {
        this.id = id;
        this.access_token = access_token;
        this.confirmNewAccount = confirmNewAccount;
    }
}
