/*
 * Base of every parsed link: it keeps the source Uri, and each subclass names the tab to open.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.navigation.TabNavigator;

public abstract class DeepLink {

    public final Uri uri;

    public DeepLink(final Uri uri) {

        this.uri = uri;

    }

    public abstract TabNavigator.Tab getTab();

}
