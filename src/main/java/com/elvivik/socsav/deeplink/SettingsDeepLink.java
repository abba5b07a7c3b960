/*
 * Deep link for settings paths other than exactly settings/accounts; it routes to the profile tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class SettingsDeepLink extends DeepLink {

    public SettingsDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.PROFILE;

    }

}
