/*
 * Deep link for the exact path offers/local on the offers tab, sorted by latest unless a sort
 * query parameter picks another order.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;

public final class LocalOffersDeepLink extends SortableDeepLink {

    public LocalOffersDeepLink(final Uri uri) {

        super(uri, SortOption.SORT_TYPE_LATEST);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
