/*
 * Stores a String copy of the given CharSequence and returns it from getMessage. A null message
 * fails in the constructor.
 */
package com.selvarel.core.model;

public final class CryptoException extends Exception {
    private final String message;

    public CryptoException(final CharSequence message) {
        this.message = message.toString();
    }

    /**
     * @see java.lang.Throwable#getMessage()
     */
    @Override
    public final String getMessage() {
        return message;
    }
}
