/*
 * Holds a read-only view of the list, serialized as {"array": [...]}; later changes to the source
 * list still show through.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class NullableList<T> {
    @SerializedName("array")
    public final List<T> values;

    public NullableList(final List<T> values) {
        this.values = Collections.unmodifiableList(values);
    }
}
