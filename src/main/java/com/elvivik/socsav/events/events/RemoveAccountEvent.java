/*
 * Result event holding a remove-account response in a private field, beside the inherited
 * timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.RemoveAccountResponse;

public class RemoveAccountEvent extends ResultEvent {

    private final RemoveAccountResponse response;
    public RemoveAccountEvent(long timestamp, int statusCode, RemoveAccountResponse response) {
        super(timestamp, statusCode);
        this.response = response;
    }
}
