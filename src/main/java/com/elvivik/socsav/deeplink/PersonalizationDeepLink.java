/*
 * Deep link for paths whose first segment is personalization-preferences; it routes to the offers
 * tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class PersonalizationDeepLink extends DeepLink {

    public PersonalizationDeepLink(final Uri uri) {

        super(uri);

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
