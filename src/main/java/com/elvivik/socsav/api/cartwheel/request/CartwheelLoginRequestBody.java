/*
 * Carries a user id and an access token, which Gson serializes under the keys id and access_token
 * through SerializedName.
 */
package com.elvivik.socsav.api.cartwheel.request;

import com.google.gson.annotations.SerializedName;

public class CartwheelLoginRequestBody {

    @SerializedName("id")
    private final String userId;

    @SerializedName("access_token")
    private final String accessToken;

    public CartwheelLoginRequestBody(final String userId, final String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }
}
