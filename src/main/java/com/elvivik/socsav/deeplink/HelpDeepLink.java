/*
 * Deep link for paths whose first segment is help; it routes to the profile tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class HelpDeepLink extends DeepLink {

    public HelpDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.PROFILE;

    }

}
