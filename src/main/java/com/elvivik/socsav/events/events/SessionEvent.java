/*
 * Result event exposing a login response publicly, beside the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.LoginResponse;

public class SessionEvent extends ResultEvent {

    public final LoginResponse login;

    public SessionEvent(final long timestamp, final int statusCode, final LoginResponse login) {
        super(timestamp, statusCode);

        this.login = login;
    }
}
