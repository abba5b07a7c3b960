/*
 * Result event that adds a user perks profile to the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.UserPerksProfile;

public class UserPerksEvent extends ResultEvent {

    public final UserPerksProfile profile;

    public UserPerksEvent(long timestamp, int statusCode, UserPerksProfile profile) {
        super(timestamp, statusCode);
        this.profile = profile;
    }
}
