/*
 * Describes a brand: its name, marketing text, optional Facebook info and an icon request mapped
 * from the JSON key icon. It parcels all four fields, and equality, hashing and toString are all
 * derived by reflection over those fields.
 */
package com.elvivik.socsav.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.elvivik.socsav.api.cartwheel.response.FacebookInfo;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class Brand implements Parcelable {
    public final String name;
    public FacebookInfo facebookInfo;
    @SerializedName("icon")
    public final ImageRequest iconRequest;
    public final String marketingText;

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(final Object obj) {
        // Reflection includes facebookInfo and iconRequest, so two brands are equal only if those
        // objects are equal under their own equals.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public static final Creator<Brand> CREATOR = new Creator<Brand>() {
        @Override
        public Brand createFromParcel(final Parcel source) {
            return new Brand(source);
        }

        @Override
        public Brand[] newArray(final int size) {
            return new Brand[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: name, Facebook info, icon request, marketing
     * text. The nested objects are read with their own class loaders.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(name);
        dest.writeParcelable(facebookInfo, flags);
        dest.writeParcelable(iconRequest, flags);
        dest.writeString(marketingText);
    }

    public Brand(final Parcel source) {
        super();
        name = source.readString();
        facebookInfo = source.readParcelable(FacebookInfo.class.getClassLoader());
        iconRequest = source.readParcelable(ImageRequest.class.getClassLoader());
        marketingText = source.readString();
    }

    /**
     * Builds a brand with only a name and text: iconRequest is fixed to null, and facebookInfo
     * stays null until it is set.
     */
    public Brand(
            final String name,
            final String marketingText) {
        super();
        this.name = name;
        this.marketingText = marketingText;
        iconRequest = null;
    }
}
