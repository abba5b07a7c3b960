/*
 * Opens the offers tab for the browseall path, sorted by latest unless a sort query parameter
 * selects another order.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;

public final class BrowseAllDeepLink extends SortableDeepLink {

    public BrowseAllDeepLink(final Uri uri) {

        super(uri, SortOption.SORT_TYPE_LATEST);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
