/*
 * Pairs two credential sets, a social account and a target account, each an id and an access
 * token. The constructor takes four strings in that order.
 */
package com.elvivik.socsav.api.cartwheel.request;

public class MigrateAccountRequestBody {

    private final AccountCreds socialAccount;

    private final AccountCreds targetAccount;

    public MigrateAccountRequestBody(final String socialUserId, final String socialAccessToken,
            final String targetUserId, final String targetAccessToken) {

        socialAccount = new AccountCreds(socialUserId, socialAccessToken);
        targetAccount = new AccountCreds(targetUserId, targetAccessToken);
    }


    /**
     * Non-static inner class, so each AccountCreds holds a reference to its enclosing
     * MigrateAccountRequestBody.
     */
    private class AccountCreds {

        private final String userId;
        private final String accessToken;

        public AccountCreds(final String userId, final String accessToken) {
            this.userId = userId;
            this.accessToken = accessToken;
        }
    }

}
