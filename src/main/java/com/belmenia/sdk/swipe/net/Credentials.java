package com.belmenia.sdk.swipe.net;

/**
 * Values for the Authorization header.
 */
public final class Credentials {

    private Credentials() {}

    /**
     * "Basic " and the base64 of user:password.
     */
    public static String basic(String userName, String password) {
        return okhttp3.Credentials.basic(userName, password);
    }
}
