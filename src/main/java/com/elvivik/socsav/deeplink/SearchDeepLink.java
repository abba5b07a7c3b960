package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Not final, because CategoryDeepLink extends it to reuse relevance sorting.
 */
public class SearchDeepLink extends SortableDeepLink {

    public final String searchTerm;

    SearchDeepLink(final Uri uri, final String searchTerm) {

        super(uri, SortOption.SORT_TYPE_RELEVANCE);

        this.searchTerm = searchTerm;

    }

    /**
     * A missing searchTerm parameter gives a null term, while a present but empty one gives an
     * empty string.
     */
    public static SearchDeepLink parse(final Uri uri) {

        SearchDeepLink searchDeepLink;
        if (!uri.getQueryParameterNames().contains("searchTerm")) {
            searchDeepLink = new SearchDeepLink(uri, null);
        } else {
            final String search = uri.getQueryParameter("searchTerm");
            String searchTerm;
            try {
                // Will be encoded by the sender of the http link, decode here
                searchTerm = URLDecoder.decode(search, "UTF-8");
            } catch (final UnsupportedEncodingException ignore) {

                // This should never happen; fall back to a search without a term.
                return new SearchDeepLink(uri, null);

            } catch (final IllegalArgumentException encodedOnce) {
                // A term encoded only once (a bare '%' left) is already decoded by getQueryParameter.
                searchTerm = search;
            }
            searchDeepLink = new SearchDeepLink(uri, searchTerm);
        }
        return searchDeepLink;

    }

    @Override
    public final TabNavigator.Tab getTab() {

        return TabNavigator.Tab.OFFERS;

    }

}
