/*
 * Deep link for friend paths that holds the last path segment as friendId; it routes to the
 * profile tab.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public final class FriendDeepLink extends DeepLink {

    public final String friendId;

    FriendDeepLink(final Uri uri, final String friendId) {

        super(uri);

        this.friendId = friendId;

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.PROFILE;

    }

}
