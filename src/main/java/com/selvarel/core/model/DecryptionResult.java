/*
 * Decryption outcome that adds a token to the inherited code and data.
 */
package com.selvarel.core.model;

public final class DecryptionResult extends CryptoResult {
    private final String token;

    public DecryptionResult(int code, String data, String token) {
        super(code, data);
        this.token = token;
    }
}
