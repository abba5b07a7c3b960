/*
 * Holds no state; an instance conveys nothing beyond its class.
 */
package com.elvivik.socsav.events;

public class EmptyHolder {

    public EmptyHolder() {
        super();
    }
}
