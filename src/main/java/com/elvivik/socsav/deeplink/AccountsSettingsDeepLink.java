/*
 * Deep link that DeepLinkParser builds only for the exact path settings/accounts; it opens the
 * profile tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class AccountsSettingsDeepLink extends DeepLink {

    public AccountsSettingsDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.PROFILE;

    }

}
