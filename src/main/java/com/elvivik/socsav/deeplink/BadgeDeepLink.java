/*
 * Deep link for paths under badges, holding the badgeId query value, or null for exactly /badges;
 * opens profile.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class BadgeDeepLink extends DeepLink {

    private final String badgeId;

    BadgeDeepLink(final Uri uri, final String badgeId) {

        super(uri);

        this.badgeId = badgeId;

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.PROFILE;

    }

}
