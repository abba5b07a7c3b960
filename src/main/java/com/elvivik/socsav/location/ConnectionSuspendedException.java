/*
 * Error raised when the Play services connection is suspended, holding the suspension cause code.
 */
package com.elvivik.socsav.location;

public final class ConnectionSuspendedException extends RuntimeException {
    private final int cause;

    public ConnectionSuspendedException(int cause) {
        this.cause = cause;
    }
}
