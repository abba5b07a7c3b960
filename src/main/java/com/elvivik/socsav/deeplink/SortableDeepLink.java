/*
 * Base for links whose results can be sorted. The constructor reads the Uri's sort query parameter
 * once and stores the chosen SortOption. It uses the subclass's default when the parameter is
 * absent or its value is not one of the five known names.
 */
package com.elvivik.socsav.deeplink;

import android.net.Uri;

import com.elvivik.socsav.model.SortOption;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class SortableDeepLink extends DeepLink {

    public final SortOption sortOption;

    public SortableDeepLink(final Uri uri, final SortOption defaultOption) {

        super(uri);

        this.sortOption = parseSortOption(uri, defaultOption);

    }

    private static SortOption parseSortOption(final Uri uri, final SortOption defaultOption) {

        SortOption sortOption = defaultOption;
        if (!uri.getQueryParameterNames().contains("sort")) {
            return defaultOption;
        }
        // getQueryParameter already decodes the value once; decoding again unwraps a value that
        // the sender encoded twice.
        String sort = uri.getQueryParameter("sort");
        try {
            sort = URLDecoder.decode(sort, "UTF-8");
        } catch (final UnsupportedEncodingException | IllegalArgumentException ignore) {
            // UTF-8 is always supported; a value not encoded a second time keeps the undecoded value
        }
        // Matching is exact and case-sensitive: sort=discount gives DISCOUNT, while sort=Discount
        // keeps the default.
        switch (sort) {
            case "expiring":
                sortOption = SortOption.SORT_TYPE_EXPIRING;
                break;
            case "discount":
                sortOption = SortOption.SORT_TYPE_DISCOUNT;
                break;
            case "newest":
                sortOption = SortOption.SORT_TYPE_LATEST;
                break;
            case "trending":
                sortOption = SortOption.SORT_TYPE_TRENDING;
                break;
            case "relevance":
                sortOption = SortOption.SORT_TYPE_RELEVANCE;
                break;
            default:
                // no change
                break;
        }
        return sortOption;

    }

}
