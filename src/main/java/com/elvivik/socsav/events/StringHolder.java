/*
 * Wraps one string in a final field fixed at construction.
 */
package com.elvivik.socsav.events;

public class StringHolder {

    public final String text;

    public StringHolder(String text) {
        this.text = text;
    }
}
