/*
 * Describes a request as a URL plus string parameters and optional web and app URLs, and carries
 * it across Android parcels. writeToParcel flattens the parameter map into a Bundle, and the
 * Parcel constructor rebuilds it through BundleConverter, so both must keep the same field order.
 * Equality and hashing are computed by reflection over the instance fields.
 */
package com.elvivik.socsav.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.elvivik.socsav.util.BundleConverter;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class HttpRequest implements Parcelable {

    public String url;

    private Map<String, String> parameters;

    private boolean supportUrlParameters;

    public final String webUrl;

    public final String appUrl;

    /**
     * Starts with an empty mutable parameter map and null web and app URLs.
     */
    public HttpRequest(String url) {
        this(url, new HashMap<String, String>(), null, null);
    }

    public HttpRequest(String url, Map<String, String> parameters, String webUrl, String appUrl) {
        this.url = url;
        // The caller's map is kept by reference, not copied, so later changes to it show through
        // here.
        this.parameters = parameters;
        this.webUrl = webUrl;
        this.appUrl = appUrl;
    }

    public Map<String, String> getUnmodifiableParameters() {
        // Read-only view over the live map; null when parameters is null.
        return parameters != null ? Collections.unmodifiableMap(parameters) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        Bundle bundle = null;
        // A null map is written as a null Bundle.
        if (parameters != null) {
            bundle = new Bundle();
            for (Map.Entry<String, String> entry : parameters.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        dest.writeBundle(bundle);
        dest.writeInt(this.supportUrlParameters ? 1 : 0);
        dest.writeString(this.webUrl);
        dest.writeString(this.appUrl);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }

    @Override
    public boolean equals(Object o) {
        // Compares every non-static, non-transient field, including url, which is public and
        // mutable, so changing it alters equals and hashCode of an instance already stored in a
        // hash set.
        return org.apache.commons.lang3.builder.EqualsBuilder.reflectionEquals(this, o);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    public static final Creator<HttpRequest> CREATOR = new Creator<HttpRequest>() {
        @Override
        public HttpRequest createFromParcel(Parcel source) {
            return new HttpRequest(source);
        }

        @Override
        public HttpRequest[] newArray(int size) {
            return new HttpRequest[size];
        }
    };

    protected HttpRequest(Parcel in) {
        this.url = in.readString();
        this.parameters = BundleConverter.toMap(in.readBundle());
        this.supportUrlParameters = in.readInt() == 1;
        this.webUrl = in.readString();
        this.appUrl = in.readString();
    }
}
