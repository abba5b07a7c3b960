/*
 * Wraps one SortOption in a final field set by the constructor.
 */
package com.elvivik.socsav.events;

import com.elvivik.socsav.model.SortOption;

public class SortOptionHolder {

    public final SortOption sortOption;

    public SortOptionHolder(SortOption option) {
        sortOption = option;
    }

}
