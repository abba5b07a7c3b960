/*
 * Packs a list of user preferences into a one-element array. That single entry holds every
 * preference id in list order and one type, the first non-null type found.
 */
package com.elvivik.socsav.api.cartwheel.request;

import com.elvivik.socsav.model.UserPreference;

import java.util.ArrayList;
import java.util.List;

/**
 * Request body for selecting/updating user preferences. The type of the first preference
 * is used for all of them.
 *
 */
public class SelectPreferencesRequestBody {

    SelectedPreference[] userPreferences = new SelectedPreference[1];

    public SelectPreferencesRequestBody(final List<UserPreference> preferences) {
        final SelectedPreference selectedPreference = new SelectedPreference();
        // The capacity of 3 only presizes the list; more ids still fit.
        selectedPreference.ids = new ArrayList<>(3);
        for (final UserPreference preference : preferences) {
            // Once set, the type is never replaced, even if later preferences differ. An empty
            // input list leaves type null and ids empty.
            if (selectedPreference.type == null) {
                selectedPreference.type = preference.getType();
            }
            selectedPreference.ids.add(preference.getId());
        }
        userPreferences[0] = selectedPreference;
    }

    static class SelectedPreference {
        List<String> ids;
        String type;
    }
}
