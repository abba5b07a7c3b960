package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body of CartwheelApi.resetPassword. Nothing builds one, so it holds nothing.
 */
public class ResetPasswordRequestBody {
}
