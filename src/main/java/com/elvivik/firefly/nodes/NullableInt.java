/*
 * Boxes an int that serializes as {"int": value}; only this package can construct one.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class NullableInt {
    @SerializedName("int")
    public final int value;

    NullableInt(final int value) {
        this.value = value;
    }
}
