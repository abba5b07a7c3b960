/*
 * Has no fields or behavior, so an instance carries only its type.
 */
package com.elvivik.socsav.events;

public class BlankMarker {

    public BlankMarker() {
        super();
    }
}
