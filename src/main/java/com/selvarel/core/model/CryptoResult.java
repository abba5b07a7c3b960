/*
 * Immutable pair of an int code and a String data value, both set once in the constructor.
 */
package com.selvarel.core.model;

public class CryptoResult {
    private final String data;
    private final int code;

    public CryptoResult(int code, String data) {
        this.code = code;
        this.data = data;
    }

    public final String getData() {
        return data;
    }

    public final int getCode() {
        return code;
    }
}
