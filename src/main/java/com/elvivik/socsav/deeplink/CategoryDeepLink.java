package com.elvivik.socsav.deeplink;

import android.net.Uri;

/**
 * We're parsing categories as search terms.
 */
public final class CategoryDeepLink extends SearchDeepLink {

    /**
     * Takes the segment after /c and inherits the relevance default sort from SearchDeepLink.
     */
    CategoryDeepLink(final Uri uri, final String searchTerm) {

        super(uri, searchTerm);

    }

}
