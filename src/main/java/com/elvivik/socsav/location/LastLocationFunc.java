/*
 * Maps a connected GoogleApiClient to a stream that emits the last known device location, for use
 * with flatMap. A single stateless instance is shared by every caller.
 */
package com.elvivik.socsav.location;

import android.location.Location;

import com.google.android.gms.common.api.GoogleApiClient;

import rx.Observable;
import rx.functions.Func1;

final class LastLocationFunc implements Func1<GoogleApiClient, Observable<Location>> {

    private static final LastLocationFunc INSTANCE = new LastLocationFunc();

    private LastLocationFunc() {}

    /**
     * The raw Func1 return type lets callers pass this to flatMap without spelling out the generic
     * types.
     */
    public static Func1 getInstance() {
        return INSTANCE;
    }

    @Override
    public final Observable<Location> call(GoogleApiClient client) {
        return Observable.create(new LastLocationOnSubscribe(client));
    }
}
