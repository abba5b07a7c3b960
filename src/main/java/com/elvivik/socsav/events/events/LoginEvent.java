/*
 * Result event holding a login response in a private field, beside the inherited timestamp and
 * status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.LoginResponse;

public class LoginEvent extends ResultEvent {

    private final LoginResponse login;

    public LoginEvent(final long timestamp, final int statusCode, final LoginResponse login) {
        super(timestamp, statusCode);

        this.login = login;
    }
}
