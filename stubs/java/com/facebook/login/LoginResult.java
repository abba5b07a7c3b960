/*
 * Stand-in for the Facebook SDK's com.facebook.login.LoginResult (Facebook sign-in, a service):
 * the token a successful login gives.
 */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
