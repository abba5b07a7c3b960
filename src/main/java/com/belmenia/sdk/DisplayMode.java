/*
 * Two int constants, FIRST and SECOND, also kept in an array.
 */
package com.belmenia.sdk;

final class DisplayMode {
    public static final int FIRST = 1, SECOND = 2;
    private static final int[] VALUES = new int[]{FIRST, SECOND};

    protected DisplayMode() {

    }
}
