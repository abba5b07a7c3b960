/*
 * JSON body whose four fields Gson writes by reflection under the snake_case names shown, even
 * though the fields are private and final.
 */
package com.elvivik.android.gsp.sdk;

final class TokenExchangeBody {

    @com.google.gson.annotations.SerializedName("access_token")
    private final String accessToken;

    @com.google.gson.annotations.SerializedName("device_data")
    private final String deviceData;

    @com.google.gson.annotations.SerializedName("key_alias")
    private final String keyAlias;

    @com.google.gson.annotations.SerializedName("client_credential")
    private final ClientCredentials clientCredential;

    /**
     * The authorizationCode argument is sent under the access_token key. Gson leaves out null
     * fields unless serializeNulls is set, so any null argument drops its key from the body.
     */
    TokenExchangeBody(final String authorizationCode,
                      final String deviceData,
                      final String keyAlias,
                      final ClientCredentials clientCredential) {
        this.accessToken = authorizationCode;
        this.deviceData = deviceData;
        this.keyAlias = keyAlias;
        this.clientCredential = clientCredential;
    }
}
