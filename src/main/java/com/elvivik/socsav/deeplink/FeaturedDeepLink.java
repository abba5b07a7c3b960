/*
 * Deep link for featured or f paths that holds the last path segment as featuredId; it routes to
 * the offers tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class FeaturedDeepLink extends DeepLink {

    public final String featuredId;

    FeaturedDeepLink(final Uri uri, final String featuredId) {

        super(uri);

        this.featuredId = featuredId;

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
