/*
 * Result event that adds a checkout profile to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.CheckoutProfile;

public class CheckoutEvent extends ResultEvent {

    public final CheckoutProfile checkout;

    public CheckoutEvent(long timestamp, int statusCode, CheckoutProfile checkout) {
        super(timestamp, statusCode);
        this.checkout = checkout;
    }
}
