/*
 * Deep link for paths whose first segment is perks; it routes to the dashboard tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class PerksDeepLink extends DeepLink {

    public PerksDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.DASHBOARD;

    }

}
