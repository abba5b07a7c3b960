/*
 * Deep link for paths whose first segment is map; it routes to the my-list tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class MapDeepLink extends DeepLink {

    public MapDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.MY_LIST;

    }

}
