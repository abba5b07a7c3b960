/*
 * Supplies the token endpoint string from ApiModule.tokenUri() as a shared Dagger factory, and get
 * rejects a null value.
 */
package com.elvivik.android.gsp.sdk;

public final class TokenUriFactory implements dagger.internal.Factory<String> {
    private static final TokenUriFactory INSTANCE = new TokenUriFactory();

    @Override
    public String get() {
        return dagger.internal.Preconditions.checkNotNull(ApiModule.tokenUri(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static dagger.internal.Factory<String> create() {
        return INSTANCE;
    }

    public static String proxyTokenUri() {
        return ApiModule.tokenUri();
    }
}
