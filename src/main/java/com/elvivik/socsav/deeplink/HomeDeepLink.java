/*
 * Deep link used when the Uri has no path segments at all; it routes to the offers tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class HomeDeepLink extends DeepLink {

    public HomeDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
