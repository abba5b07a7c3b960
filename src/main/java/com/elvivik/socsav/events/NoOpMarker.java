/*
 * Carries no data or behavior; only its type distinguishes an instance.
 */
package com.elvivik.socsav.events;

public class NoOpMarker {

    public NoOpMarker() {
        super();
    }
}
