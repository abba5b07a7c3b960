package com.elvivik.android.gsp.sdk;

/**
 * One shared instance. Both get() and proxyTokenUri() read ApiModule.tokenUri() on every call.
 */
public final class TokenUriFactory implements b.a.b_2<String> {
    private static final TokenUriFactory INSTANCE = new TokenUriFactory();

    @Override
    public String get() {
        return b.a.e_2.a(ApiModule.tokenUri(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static b.a.b_2<String> create() {
        return INSTANCE;
    }

    public static String proxyTokenUri() {
        return ApiModule.tokenUri();
    }
}
