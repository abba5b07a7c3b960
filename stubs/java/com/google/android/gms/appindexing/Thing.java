/*
 * Stand-in for Google Play services' com.google.android.gms.appindexing.Thing (app indexing, a
 * program of the device): the schema.org object an action is about.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Thing {
    private final String name;
    private final String description;
    private final Uri url;

    private Thing(Builder builder) {
        name = builder.name;
        description = builder.description;
        url = builder.url;
    }

    @Override
    public String toString() {
        return name + " (" + description + ") " + url;
    }

    public static final class Builder {
        private String name;
        private String description;
        private Uri url;

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUrl(Uri url) {
            this.url = url;
            return this;
        }

        public Thing build() {
            return new Thing(this);
        }
    }
}
