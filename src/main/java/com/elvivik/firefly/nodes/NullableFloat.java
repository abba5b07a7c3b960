/*
 * Boxes a float that serializes as {"float": value}; only this package can construct one.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

public class NullableFloat {
    @SerializedName("float")
    public final float value;

    NullableFloat(final float value) {
        this.value = value;
    }
}
