/*
 * A Retrofit POST that forces reauthentication, sending member and client ids as query parameters
 * and completing without a body.
 */
package com.elvivik.android.gsp.sdk;

import retrofit2.http.POST;
import retrofit2.http.Query;

interface AuthenticationApi {
    @POST("/gsp/authentications/v1/force_reauthentication")
    io.reactivex.Completable invalidateWebSessions(@Query("member_id") String memberId, @Query("client_id") String clientId);
}
