/*
 * Result event holding a list of user preferences, stored as the reference passed in, beside the
 * inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.model.UserPreference;

import java.util.List;

public class UserPreferencesEvent extends ResultEvent {

    public final List<UserPreference> preferences;

    public UserPreferencesEvent(long timestamp, int statusCode, List<UserPreference> preferences) {
        super(timestamp, statusCode);
        this.preferences = preferences;
    }
}
