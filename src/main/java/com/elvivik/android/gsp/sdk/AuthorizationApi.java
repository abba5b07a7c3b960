/*
 * A Retrofit POST that invalidates an access token sent in the request body, with fixed query
 * values marking a logout that drops the refresh token.
 */
package com.elvivik.android.gsp.sdk;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

interface AuthorizationApi {
    @POST("/gsp/oauth_tokens/v2/tokens/access_invalidate?reason_type=logout&preserve_refresh_token=false")
    io.reactivex.Completable invalidate(@Query("client_id") String str, @Body AccessTokenWrapper accessTokenWrapper);
}
