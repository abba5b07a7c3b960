package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body for removing one of the user's linked accounts, with the token of that account's
 * sign-in and its type ("GGL" for Google).
 */
public class RemoveAccountRequestBody {

    private final String accountId;
    private final String accessToken;
    private final String accountType;

    public RemoveAccountRequestBody(final String accountId, final String accessToken, final String accountType) {
        this.accountId = accountId;
        this.accessToken = accessToken;
        this.accountType = accountType;
    }
}
