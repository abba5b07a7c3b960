package com.elvivik.android.gsp.sdk;

public final class BiometricsTokenResponse {

    @com.google.gson.a.c_2(a = "biometrics_token")
    public String biometricsToken;

    /**
     * Boxed Integer, so it may be null; unboxing it unchecked throws.
     */
    @com.google.gson.a.c_2(a = "expires_by")
    public Integer expiresBy;
}
