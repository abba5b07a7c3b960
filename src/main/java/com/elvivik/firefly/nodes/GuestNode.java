/*
 * Describes the device, visitor and session behind an event as a flat object of strings and
 * booleans for Gson. Callers set values on Builder, whose string fields start as empty strings
 * rather than null. build() copies those values into a GuestNode whose os is always OS_NAME and
 * whose ipAddress is always empty. Third-party ids accumulate in the builder through
 * addThirdPartyId and are written as a list of source and id pairs under an array key.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GuestNode {
    /**
     * Static, so under Gson's defaults this constant is not serialized itself. It reaches the JSON
     * only through the os field set in the constructor.
     */
    public static final String OS_NAME = "Android";

    public final String adId;
    public final boolean advertisingTrackingEnabled;
    public final String authenticationType;
    public final String cwVisitorId;
    public final String deviceType;
    public final String deviceVisitorId;
    public final String eventType;
    public final String loginType;
    public final String loggedInStatus;
    public final String osVersion;
    public final String osBuild;
    public final String preferredLanguage;
    public final String relevantStoreId;
    public final String session;
    public final String systemTime;
    public final String targetGuid;
    public final String screenSize;
    public final String visitorId;
    public final ThirdPartyIdsArray thirdPartyIds;
    public final String os;
    public final String ipAddress;

    /**
     * Written under the key dnt instead of the field name.
     */
    @SerializedName("dnt")
    public final boolean doNotTrack;

    /**
     * The only non-final field, so code holding a built node can still change it after build().
     */
    public boolean newVisitor;

    /**
     * Private, so the builder is the only way to create a node.
     */
    private GuestNode(final Builder builder) {
        // Neither of these two values comes from the builder. ipAddress is always the empty string
        // and os always equals OS_NAME, so callers cannot set either one.
        this.ipAddress = "";
        this.newVisitor = false;
        this.os = OS_NAME;
        this.adId = builder.adId;
        this.advertisingTrackingEnabled = builder.advertisingTrackingEnabled;
        this.authenticationType = builder.authenticationType;
        this.cwVisitorId = builder.cwVisitorId;
        this.deviceType = builder.deviceType;
        this.deviceVisitorId = builder.deviceVisitorId;
        this.doNotTrack = builder.doNotTrack;
        this.eventType = builder.eventType;
        this.loginType = builder.loginType;
        this.loggedInStatus = builder.loggedInStatus;
        // Replaces the false assigned above, so newVisitor ends up as whatever the builder held,
        // which is false if it was never set.
        this.newVisitor = builder.newVisitor;
        this.osVersion = builder.osVersion;
        this.osBuild = builder.osBuild;
        this.preferredLanguage = builder.preferredLanguage;
        this.relevantStoreId = builder.relevantStoreId;
        this.session = builder.session;
        this.screenSize = builder.screenSize;
        this.systemTime = builder.systemTime;
        this.targetGuid = builder.targetGuid;
        this.visitorId = builder.visitorId;
        // The list holder is shared rather than copied. Ids added through the same builder after
        // build() therefore also show up in nodes already built. If addThirdPartyId was never
        // called, this stays null and Gson's defaults omit it.
        this.thirdPartyIds = builder.thirdPartyIds;
    }

    /**
     * String fields start as empty strings, so unset values are still written rather than left
     * out.
     */
    public static final class Builder {
        private String adId = "";
        /**
         * Primitive booleans default to false, so an unset flag is written as false and is never
         * omitted.
         */
        private boolean advertisingTrackingEnabled;
        private String authenticationType = "";
        private String cwVisitorId = "";
        private String deviceType = "";
        private String deviceVisitorId = "";
        private boolean doNotTrack;
        private String eventType = "";
        private String loginType = "";
        private String loggedInStatus = "";
        private boolean newVisitor;
        private String osVersion = "";
        private String osBuild = "";
        private String preferredLanguage = "";
        private String relevantStoreId = "";
        private String session = "";
        private String systemTime = "";
        private String targetGuid = "";
        private String screenSize = "";
        private String visitorId = "";
        private ThirdPartyIdsArray thirdPartyIds;

        /**
         * Stores the argument as given. Passing null replaces the empty default with null, which
         * Gson's defaults then leave out of the JSON.
         */
        public final Builder adId(final String adId) {
            this.adId = adId;
            return this;
        }

        public final Builder advertisingTrackingEnabled(final boolean advertisingTrackingEnabled) {
            this.advertisingTrackingEnabled = advertisingTrackingEnabled;
            return this;
        }

        public final Builder authenticationType(final String authenticationType) {
            this.authenticationType = authenticationType;
            return this;
        }

        public final Builder cwVisitorId(final String cwVisitorId) {
            this.cwVisitorId = cwVisitorId;
            return this;
        }

        public final Builder deviceType(final String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public final Builder deviceVisitorId(final String deviceVisitorId) {
            this.deviceVisitorId = deviceVisitorId;
            return this;
        }

        public final Builder doNotTrack(final boolean doNotTrack) {
            this.doNotTrack = doNotTrack;
            return this;
        }

        public final Builder eventType(final String eventType) {
            this.eventType = eventType;
            return this;
        }

        public final Builder loggedInStatus(final String loggedInStatus) {
            this.loggedInStatus = loggedInStatus;
            return this;
        }

        public final Builder loginType(final String loginType) {
            this.loginType = loginType;
            return this;
        }

        public final Builder newVisitor(final boolean newVisitor) {
            this.newVisitor = newVisitor;
            return this;
        }

        public final Builder osVersion(final String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public final Builder osBuild(final String osBuild) {
            this.osBuild = osBuild;
            return this;
        }

        public final Builder preferredLanguage(final String preferredLanguage) {
            this.preferredLanguage = preferredLanguage;
            return this;
        }

        public final Builder relevantStoreId(final String relevantStoreId) {
            this.relevantStoreId = relevantStoreId;
            return this;
        }

        public final Builder screenSize(final String screenSize) {
            this.screenSize = screenSize;
            return this;
        }

        public final Builder session(final String session) {
            this.session = session;
            return this;
        }

        public final Builder systemTime(final String systemTime) {
            this.systemTime = systemTime;
            return this;
        }

        public final Builder targetGuid(final String targetGuid) {
            this.targetGuid = targetGuid;
            return this;
        }

        public final Builder visitorId(final String visitorId) {
            this.visitorId = visitorId;
            return this;
        }

        /**
         * Appends rather than replaces, and entries keep call order. Calling addThirdPartyId("a",
         * "1") then addThirdPartyId("a", "2") yields two entries: source a with id 1, then source
         * a with id 2.
         */
        public final Builder addThirdPartyId(final String source, final String id) {
            // Created only when the first id arrives, so a builder that never receives one leaves
            // the field null.
            if (thirdPartyIds == null) {
                thirdPartyIds = new ThirdPartyIdsArray();
            }
            thirdPartyIds.addValue(source, id);
            return this;
        }

        public final GuestNode build() {
            return new GuestNode(this);
        }
    }

    /**
     * One entry in the third-party id list, serialized as an object with source and id keys.
     */
    static class ThirdPartyIdValue {
        public final String source;
        public final String id;

        ThirdPartyIdValue(final String source, final String id) {
            this.source = source;
            this.id = id;
        }
    }

    /**
     * Wraps the list in an object so the JSON nests it as {"array": [...]}, the same shape that
     * NullableList produces.
     */
    static class ThirdPartyIdsArray {
        @SerializedName("array")
        public final List<ThirdPartyIdValue> thirdPartyIdValues;

        ThirdPartyIdsArray() {
            thirdPartyIdValues = new ArrayList<>();
        }

        /**
         * Package-private; the builder calls it from addThirdPartyId. A null source or id is
         * stored as given.
         */
        void addValue(final String source, final String id) {
            thirdPartyIdValues.add(new ThirdPartyIdValue(source, id));
        }
    }
}
