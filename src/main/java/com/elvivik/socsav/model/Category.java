package com.elvivik.socsav.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import timber.log.Timber;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

/**
 * Parcelable category node. Fields are written and read in one fixed order, so writeToParcel and
 * the Parcel constructor must change together.
 */
public class Category implements Parcelable {
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(final Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(final int size) {
            return new Category[size];
        }
    };
    public static final String ALL_ID = "all";
    /** Query parameter to the image server for specifying the desired image format. */
    private static final String QUERY_PARAM_FORMAT = "fmt";
    /** Value for the image format parameter to request a PNG with an alpha channel. */
    private static final String QUERY_FORMAT_PNG = "png-alpha";
    /** Query parameter to the image server for specifying the desired width. */
    private static final String QUERY_PARAM_WIDTH = "wid";
    /** Query parameter to the image server for specifying the desired height. */
    private static final String QUERY_PARAM_HEIGHT = "hei";
    public String categoryId;
    public String name;
    public boolean isInBreadcrumb = false;
    public boolean isL1 = false;
    public HttpRequest categoryRequest;
    public List<Category> children;
    public String parent;
    public HttpRequest imageRequest;

    public Category() {
    }

    private Category(final Parcel in) {
        name = in.readString();
        categoryRequest = in.readParcelable(HttpRequest.class.getClassLoader());
        // Children are read with this class's own CREATOR, so a whole subtree is rebuilt one level
        // at a time.
        children = in.createTypedArrayList(CREATOR);
        parent = in.readString();
        categoryId = in.readString();
        imageRequest = in.readParcelable(HttpRequest.class.getClassLoader());
    }

    /**
     * Returns the cached categoryId if set. Otherwise it takes the path segment right after
     * "categories" in categoryRequest's URL and caches it, so "/x/categories/42/offers" gives
     * "42". Returns null if no segment follows "categories" or the URL is malformed.
     * categoryRequest must be non-null whenever categoryId is null.
     */
    public String getId() {
        // split the category URL path by / and use the section after categories for the id
        if (categoryId != null) {
            return categoryId;
        }
        try {
            final String[] urlTokens = new URL(categoryRequest.url).getPath().split("/");
            boolean nextIsIt = false;
            for (String token : urlTokens) {
                if (nextIsIt) {
                    categoryId = token;
                    return token;
                }
                // Reset on every token, so only the segment right after "categories" is taken.
                nextIsIt = token.equals("categories");
            }
        }
        catch (final MalformedURLException e) {
            // Nothing is cached here, so every later call parses the URL again.
            Timber.e(e, "Could not parse URL: %s", categoryRequest.url);
        }

        return null;
    }

    /**
     * Removes the placeholder and appends size and format, so ".../img${categoryImageSize}" at
     * 200x100 becomes ".../img?wid=200&hei=100&fmt=png-alpha". imageRequest must be non-null.
     */
    public Uri getImageRequestUri(final int widthPixels, final int heightPixels) {
        // replace url fragment ${categoryImageSize} by empty string and append width/height as query parameters
        return Uri.parse(imageRequest.url.replace("${categoryImageSize}", "")).buildUpon()
                .appendQueryParameter(QUERY_PARAM_WIDTH, String.valueOf(widthPixels))
                .appendQueryParameter(QUERY_PARAM_HEIGHT, String.valueOf(heightPixels))
                .appendQueryParameter(QUERY_PARAM_FORMAT, QUERY_FORMAT_PNG).build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeParcelable(categoryRequest, flags);
        dest.writeTypedList(children);
        dest.writeString(parent);
        dest.writeString(categoryId);
        dest.writeParcelable(imageRequest, flags);
    }
}
