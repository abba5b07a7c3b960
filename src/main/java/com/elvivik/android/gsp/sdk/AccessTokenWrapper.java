/*
 * Holds one access token string under the field name access_token.
 */
package com.elvivik.android.gsp.sdk;

final class AccessTokenWrapper {

    private final String access_token;

    AccessTokenWrapper(final String accessToken) {
        this.access_token = accessToken;
    }
}
