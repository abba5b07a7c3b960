/*
 * Wraps one boolean, set at construction and never changed afterward.
 */
package com.elvivik.socsav.events;

public class FlagHolder {

    public final boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }
}
