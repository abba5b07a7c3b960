/*
 * Lets an optional flag be null when unset; a set value serializes as {"boolean": value}.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class NullableBoolean {
    @SerializedName("boolean")
    public final boolean value;

    public NullableBoolean(final boolean value) {
        this.value = value;
    }
}
