/*
 * Checked exception that only carries a message, passed to Exception.
 */
package com.selvarel.core.model;

public final class CryptoInitException extends Exception {

    public CryptoInitException(String message) {
        super(message);
    }
}
