package com.elvivik.socsav.api.target;

import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.NearbyLocations;
import com.elvivik.socsav.api.target.model.PushRegistration;
import com.elvivik.socsav.api.target.model.PushRegistrationResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Store locations and push registration. Paths are relative to the base URL that
 * TargetRetrofitFactory sets. Each Observable runs its request when subscribed, on the
 * subscriber's thread, so callers subscribe on an io scheduler.
 */
public interface TargetApi {

    /**
     * Stores nearest to a position, nearest first. The position goes out as place=lat,lng
     * (LatLng.toString).
     */
    @GET("stores/v1/nearby")
    Observable<NearbyLocations> getNearbyLocations(@Query("place") LatLng latLng, @Query("limit") int limit);

    /**
     * Stores whose name or address match the typed text.
     */
    @GET("stores/v1/search")
    Observable<NearbyLocations> getNearbyLocations(@Query("q") String query, @Query("limit") int limit);

    @POST("push/v1/registrations")
    Observable<PushRegistrationResponse> postPushRegistration(@Body PushRegistration pushRegistration);
}
