/*
 * Gson reads biometrics_token and expires_by into these fields; a missing field leaves null.
 */
package com.elvivik.android.gsp.sdk;

public final class BiometricsTokenResponse {

    @com.google.gson.annotations.SerializedName("biometrics_token")
    public String biometricsToken;

    @com.google.gson.annotations.SerializedName("expires_by")
    public Integer expiresBy;
}
