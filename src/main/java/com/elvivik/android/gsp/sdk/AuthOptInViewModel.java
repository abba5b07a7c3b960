/*
 * Declares a value type with one string token and an abstract builder, and gives builders a token
 * that is already set.
 */
package com.elvivik.android.gsp.sdk;

import android.os.Parcelable;

abstract class AuthOptInViewModel implements Parcelable {
    /**
     * This field is not final, so reassigning it changes what later builder() calls preload.
     */
    static String DEFAULT_TOKEN = "default_token";

    abstract static class Builder {
        abstract AuthOptInViewModel build();

        abstract Builder bioToken(String str);
    }

    abstract String bioToken();

    public abstract Builder toBuilder();

    AuthOptInViewModel() {
    }

    static Builder builder() {
        // Because the token is preloaded, build() succeeds even if the caller never calls
        // bioToken().
        return new $AutoValue_AuthOptInViewModel.Builder().bioToken(DEFAULT_TOKEN);
    }
}
