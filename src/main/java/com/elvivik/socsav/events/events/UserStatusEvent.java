/*
 * Result event that adds a user status to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.UserStatus;

public class UserStatusEvent extends ResultEvent {

    public final UserStatus status;

    public UserStatusEvent(long timestamp, int statusCode, UserStatus status) {
        super(timestamp, statusCode);
        this.status = status;
    }
}
