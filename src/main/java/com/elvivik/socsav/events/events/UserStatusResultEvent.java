/*
 * Result event carrying a user status in a public final field, beside the inherited timestamp and
 * status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.UserStatus;

public class UserStatusResultEvent extends ResultEvent {

    public final UserStatus status;

    public UserStatusResultEvent(long timestamp, int statusCode, UserStatus status) {
        super(timestamp, statusCode);
        this.status = status;
    }
}
