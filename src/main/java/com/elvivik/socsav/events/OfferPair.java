/*
 * Holds two offers and an int index in final fields set once at construction.
 */
package com.elvivik.socsav.events;

import com.elvivik.socsav.model.Offer;

public class OfferPair {

    public final Offer first;
    public final Offer second;
    public final int index;

    public OfferPair(Offer first, Offer second, int index) {
        this.first = first;
        this.second = second;
        this.index = index;
    }

    /**
     * Groups the constants 1, 2 and 3; the protected constructor on this final class keeps
     * instances from being made outside its package.
     */
    public static final class SortMode {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;
        private static final int[] modes = {MODE_ONE, MODE_TWO, MODE_THREE};

        protected SortMode() {
        }
    }
}
