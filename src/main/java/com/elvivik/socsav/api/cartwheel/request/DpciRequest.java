package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body of CartwheelApi.getDpcis. Nothing builds one, so it holds nothing.
 */
public class DpciRequest {
}
