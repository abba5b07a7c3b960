/*
 * Retrofit calls that exchange a token body for a biometric token, and fetch public key
 * information with a GET.
 */
package com.elvivik.android.gsp.sdk;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

interface FingerprintApi {
    @POST("/gsp/oauth_tokens/v2/biometric_tokens")
    io.reactivex.Single<BiometricsTokenResponse> getBioToken(@Body TokenExchangeBody tokenExchangeBody);

    @GET("/gsp/oauth_tokens/v2/keys/egs.auth.encryption")
    io.reactivex.Single<PublicKeyInfo> getKey();
}
