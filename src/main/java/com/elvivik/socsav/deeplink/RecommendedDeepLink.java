/*
 * Deep link for paths whose first segment is recommended or foryou; it routes to the offers tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class RecommendedDeepLink extends DeepLink {

    public RecommendedDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
