/*
 * Deep link for paths whose first segment is collections; it routes to the offers tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class CollectionsDeepLink extends DeepLink {

    public CollectionsDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
