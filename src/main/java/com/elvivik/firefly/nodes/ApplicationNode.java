/*
 * Immutable description of the application and its version strings, made through a Builder whose
 * fields all start as empty strings, so any value the caller leaves unset comes out empty rather
 * than null.
 */
package com.elvivik.firefly.nodes;

public class ApplicationNode {

    public final String serverTimestamp;
    public final String applicationVersion;
    public final String id;
    public final String frameworkVersion;
    public final String name;
    public final String schemaVersion;
    public final String trackingVersion;

    private ApplicationNode(Builder builder) {
        // serverTimestamp has no builder setter, so every node built here carries an empty string
        // for it.
        this.serverTimestamp = "";
        this.applicationVersion = builder.applicationVersion;
        this.id = builder.id;
        this.frameworkVersion = builder.frameworkVersion;
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.trackingVersion = builder.trackingVersion;
    }

    public static final class Builder {
        private String applicationVersion = "";
        private String id = "";
        private String frameworkVersion = "";
        private String name = "";
        private String schemaVersion = "";
        private String trackingVersion = "";

        public final Builder id(String val) {
            this.id = val;
            return this;
        }

        public final Builder frameworkVersion(String val) {
            this.frameworkVersion = val;
            return this;
        }

        public final Builder name(String val) {
            this.name = val;
            return this;
        }

        /**
         * Fills applicationVersion; the setter is named version and no setter carries the field's
         * own name.
         */
        public final Builder version(String val) {
            this.applicationVersion = val;
            return this;
        }

        public final Builder schemaVersion(String val) {
            this.schemaVersion = val;
            return this;
        }

        public final Builder trackingVersion(String val) {
            this.trackingVersion = val;
            return this;
        }

        /**
         * Each call copies the builder's current values into a new node, so one builder can
         * produce several nodes.
         */
        public final ApplicationNode build() {
            return new ApplicationNode(this);
        }
    }

}
