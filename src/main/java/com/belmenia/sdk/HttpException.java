package com.belmenia.sdk;

import java.io.IOException;

/**
 * IOException that carries an HTTP status code
 */
final class HttpException extends IOException {
    /**
     * Extends IOException, so handlers catching I/O failures also receive HTTP status errors.
     */
    int statusCode;

    public HttpException(int statusCode, String reason) {
        super(reason);
        this.statusCode = statusCode;
    }
}
