/*
 * Builds the attribution channel data that Gson serializes into events. Builder collects fifteen
 * String values, each starting empty, either through setters or from a map keyed by
 * AttributionParameter. build always creates a ChannelData, and unless isChannelNullable was set
 * to false it wraps that in NullableChannelData, so the values appear nested under one named key
 * instead of directly in the node. ChannelNode itself has no fields and serves only as the common
 * return type of the two shapes.
 */
package com.elvivik.firefly.nodes;

import com.google.gson.annotations.SerializedName;
import com.elvivik.firefly.AttributionParameter;

import java.util.Map;
import java.util.Set;

/**
 * With no members of its own, it lets callers hold the built value without knowing which of the
 * two shapes they got.
 */
public abstract class ChannelNode {

    public static class Builder {

        /**
         * Set to true by the no-argument constructor, which the map constructor also runs, so the
         * nested shape is the default.
         */
        private boolean isChannelNullable;

        private String adGroup;
        private String affiliateId;
        private String clickId;
        private String campaignId;
        private String emailSeqId;
        private String fireflyId;
        private String fundingSource;
        private String googleClickId;
        private String googleSource;
        private String lid;
        private String lnm;
        private String referrer;
        private String tmnTrackingId;
        private String queryString;
        private String referrerDomain;

        public Builder() {
            this.adGroup = "";
            this.affiliateId = "";
            this.clickId = "";
            this.campaignId = "";
            this.emailSeqId = "";
            this.fireflyId = "";
            this.fundingSource = "";
            this.googleClickId = "";
            this.googleSource = "";
            this.lid = "";
            this.lnm = "";
            this.referrer = "";
            this.tmnTrackingId = "";
            this.queryString = "";
            this.referrerDomain = "";
            this.isChannelNullable = true;
        }

        /**
         * Example: a map holding CAMPAIGN_ID to x and LID to null sets campaignId to x and leaves
         * lid empty. Any key without a case is ignored because the switch has no default, and a
         * null map fails at keySet.
         */
        public Builder(Map<AttributionParameter, String> attributionParameters) {
            // Runs the default constructor first, so every field is an empty string before map
            // values overwrite it.
            this();

            Set<AttributionParameter> keys = attributionParameters.keySet();
            // Map keys are distinct, so iteration order does not change the result.
            for (AttributionParameter key : keys) {
                String value = attributionParameters.get(key);
                // A null value leaves the field at its empty default rather than storing null.
                if (value != null) {
                    switch (key) {
                        case AD_GROUP:
                            adGroup(value);
                            break;
                        case AFFILIATE_ID:
                            affiliateId(value);
                            break;
                        case CLICK_ID:
                            clickId(value);
                            break;
                        case CAMPAIGN_ID:
                            campaignId(value);
                            break;
                        case EMAIL_SEQ_ID:
                            emailSeqId(value);
                            break;
                        case FIREFLY_ID:
                            fireflyId(value);
                            break;
                        case FUNDING_SOURCE:
                            fundingSource(value);
                            break;
                        case GOOGLE_CLICK_ID:
                            googleClickId(value);
                            break;
                        case GOOGLE_SOURCE:
                            googleSource(value);
                            break;
                        case LID:
                            lid(value);
                            break;
                        case LNM:
                            lnm(value);
                            break;
                        case REFERRER_ID:
                            referrer(value);
                            break;
                        case TMN_TRACKING_ID:
                            tmnTrackingId(value);
                            break;
                        case QUERY_STRING:
                            queryString(value);
                            break;
                        case REFERRER_DOMAIN:
                            referrerDomain(value);
                            break;
                    }
                }
            }
        }

        public Builder adGroup(String val) {
            this.adGroup = val;
            return this;
        }

        public Builder affiliateId(String val) {
            this.affiliateId = val;
            return this;
        }

        public Builder clickId(String val) {
            this.clickId = val;
            return this;
        }

        public Builder campaignId(String val) {
            this.campaignId = val;
            return this;
        }

        public Builder emailSeqId(String val) {
            this.emailSeqId = val;
            return this;
        }

        public Builder fireflyId(String val) {
            this.fireflyId = val;
            return this;
        }

        public Builder fundingSource(String val) {
            this.fundingSource = val;
            return this;
        }

        public Builder googleClickId(String val) {
            this.googleClickId = val;
            return this;
        }

        public Builder googleSource(String val) {
            this.googleSource = val;
            return this;
        }

        public Builder lid(String val) {
            this.lid = val;
            return this;
        }

        public Builder lnm(String val) {
            this.lnm = val;
            return this;
        }

        public Builder referrer(String val) {
            this.referrer = val;
            return this;
        }

        public Builder tmnTrackingId(String val) {
            this.tmnTrackingId = val;
            return this;
        }

        public Builder queryString(String val) {
            this.queryString = val;
            return this;
        }

        public Builder referrerDomain(String val) {
            this.referrerDomain = val;
            return this;
        }

        /**
         * Passing false makes build return the flat ChannelData instead of the wrapped form.
         */
        public Builder isChannelNullable(boolean val) {
            this.isChannelNullable = val;
            return this;
        }

        /**
         * Example: with defaults, Gson output puts all values under the key declared in
         * NullableChannelData; after isChannelNullable(false), the queryParam names appear
         * directly in the node. The cast holds because channelData was just created as a
         * ChannelData.
         */
        public ChannelNode build() {
            ChannelNode channelData = new ChannelData(this);
            if (this.isChannelNullable) {
                return new NullableChannelData((ChannelData) channelData);
            } else {
                return channelData;
            }
        }
    }

    /**
     * Holds only the ChannelData, so Gson writes it as an object with a single key.
     */
    static class NullableChannelData extends ChannelNode {

        @SerializedName("com.elvivik.firefly.apps.channel_data")
        final ChannelData channelData;

        NullableChannelData(ChannelData channelData) {
            this.channelData = channelData;
        }
    }

    /**
     * Each SerializedName sets that field's output key; queryString and referrerDomain have none,
     * so Gson writes them under their Java names.
     */
    static class ChannelData extends ChannelNode {

        @SerializedName("queryParamAdgroup")
        final String adGroup;
        @SerializedName("queryParamAfid")
        final String affiliateId;
        @SerializedName("queryParamClkid")
        final String clickId;
        @SerializedName("queryParamCpng")
        final String campaignId;
        @SerializedName("queryParamEmseq")
        final String emailSeqId;
        @SerializedName("queryParamFfid")
        final String fireflyId;
        @SerializedName("queryParamFndsrc")
        final String fundingSource;
        @SerializedName("queryParamGclid")
        final String googleClickId;
        @SerializedName("queryParamGclsrc")
        final String googleSource;
        @SerializedName("queryParamLid")
        final String lid;
        @SerializedName("queryParamLnm")
        final String lnm;
        @SerializedName("queryParamRef")
        final String referrer;
        @SerializedName("queryParamTmnTrkId")
        final String tmnTrackingId;
        final String queryString;
        final String referrerDomain;

        /**
         * Copies the builder's values as they are at build time, so later changes to the builder
         * leave this object unchanged.
         */
        ChannelData(Builder builder) {
            this.adGroup = builder.adGroup;
            this.affiliateId = builder.affiliateId;
            this.clickId = builder.clickId;
            this.campaignId = builder.campaignId;
            this.emailSeqId = builder.emailSeqId;
            this.fireflyId = builder.fireflyId;
            this.fundingSource = builder.fundingSource;
            this.googleClickId = builder.googleClickId;
            this.googleSource = builder.googleSource;
            this.lid = builder.lid;
            this.lnm = builder.lnm;
            this.referrer = builder.referrer;
            this.tmnTrackingId = builder.tmnTrackingId;
            this.queryString = builder.queryString;
            this.referrerDomain = builder.referrerDomain;
        }
    }
}
