package com.elvivik.socsav.auth;

import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;

/**
 * An error answer of the Cartwheel API, as logged to the crash reporter.
 */
public final class ApiErrorException extends Exception {

    public ApiErrorException(final ErrorResponse errorResponse) {
        super("API error " + errorResponse.errorCode + ": " + errorResponse.errorMessage);
    }
}
