/*
 * Error raised when connecting the Google Play services client fails, carrying the
 * ConnectionResult that describes the failure.
 */
package com.elvivik.socsav.location;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionFailedException extends RuntimeException {
    public final ConnectionResult result;

    public ConnectionFailedException(ConnectionResult result) {
        this.result = result;
    }
}
