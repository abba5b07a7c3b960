/*
 * Describes a dashboard tile built from a title, an image URL, a column size and a link path, and
 * turns that path into a DeepLink on first request.
 */
package com.elvivik.socsav.model;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.DeepLinkParser;

public class DashboardTile {
    public final String title;
    @SerializedName("imageRequest")
    public final String imageUrl;
    public final int imageColumnSize;
    @SerializedName("url")
    public final String path;

    private DeepLink deepLink;

    public DashboardTile(final String title, final String imageUrl, final int imageColumnSize, final String path) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.imageColumnSize = imageColumnSize;
        this.path = path;
    }

    public DeepLink getDeepLink() {
        // The parsed link is cached. If the parser returns null, this check passes again and the
        // path is parsed anew on every later call.
        if (deepLink == null) {
            deepLink = DeepLinkParser.parseUri(Uri.parse(path));
        }
        return deepLink;
    }
}
