/*
 * Deep link for offer or o paths that holds the last path segment as offerId; it routes to the
 * offers tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class OfferDeepLink extends DeepLink {

    public final String offerId;

    OfferDeepLink(final Uri uri, final String offerId) {

        super(uri);

        this.offerId = offerId;

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
