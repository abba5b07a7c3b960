/*
 * Carries a user id, an access token and a flag confirming creation of a new account, all stored
 * unchanged from the constructor.
 */
package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body for logging in with Facebook credentials.
 *
 */
public class FacebookLoginRequestBody {

    String id;
    String access_token;
    Boolean confirmNewAccount;

    public FacebookLoginRequestBody(String id, String access_token, Boolean confirmNewAccount) {
        this.id = id;
        this.access_token = access_token;
        this.confirmNewAccount = confirmNewAccount;
    }
}
