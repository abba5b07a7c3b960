package com.elvivik.socsav.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable holder for one preference: four strings, all of which may be null.
 */
public class UserPreference implements Parcelable {

    private static final String QUERY_PARAM_WIDTH = "wid";
    private static final String QUERY_PARAM_HEIGHT = "hei";
    private static final String QUERY_FORMAT_PNG = "png-alpha";
    private static final String QUERY_PARAM_FORMAT = "fmt";
    private String id;
    private String type;
    private String imageUrl;
    private String name;

    public UserPreference() {
    }

    /**
     * Returns the id of the preference
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the type of the preference
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * Returns the image url of the preference
     *
     * @return image url
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the name of the preference
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Must read fields in the same order writeToParcel writes them (id, type, imageUrl, name), or
     * the values land in the wrong fields.
     */
    protected UserPreference(Parcel in) {
        id = in.readString();
        type = in.readString();
        imageUrl = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(imageUrl);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserPreference> CREATOR = new Creator<UserPreference>() {
        @Override
        public UserPreference createFromParcel(Parcel in) {
            return new UserPreference(in);
        }

        @Override
        public UserPreference[] newArray(int size) {
            return new UserPreference[size];
        }
    };

    /**
     * Gets a properly formatted {@link Uri} for the image of the preference that has the correct
     * image width and height.
     * @param width the width.
     * @param height the height.
     * @return a properly formatted {@link Uri} for the image.
     */
    public Uri getImageRequestUri(int width, int height) {
        // The "${categoryImageSize}" placeholder is removed first, then size and format are
        // appended. For 200x100 this adds wid=200&hei=100&fmt=png-alpha. A null imageUrl throws
        // NullPointerException. Existing wid/hei parameters are not replaced; the builder adds a
        // second copy.
        return Uri.parse(getImageUrl().replace("${categoryImageSize}", ""))
                .buildUpon()
                .appendQueryParameter(QUERY_PARAM_WIDTH, String.valueOf(width))
                .appendQueryParameter(QUERY_PARAM_HEIGHT, String.valueOf(height))
                .appendQueryParameter(QUERY_PARAM_FORMAT, QUERY_FORMAT_PNG)
                .build();
    }
}
