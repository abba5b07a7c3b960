/*
 * Maps each attribution parameter to the key it appears under, and finds parameters by that key in
 * any letter case. The referrer store returns a map keyed by these constants, and affiliateIdOnly
 * names the single entry removed once attribution is attached to an event.
 */
package com.elvivik.firefly;

import java.util.EnumSet;

public enum AttributionParameter {
    AD_GROUP("adgroup"),
    AFFILIATE_ID("afid"),
    CLICK_ID("clkid"),
    CAMPAIGN_ID("cpng"),
    EMAIL_SEQ_ID("emseq"),
    FIREFLY_ID("ffid"),
    FUNDING_SOURCE("fndsrc"),
    GOOGLE_CLICK_ID("gclid"),
    GOOGLE_SOURCE("gclsrc"),
    LID("lid"),
    LNM("lnm"),
    REFERRER_DOMAIN("referrerDomain"),
    REFERRER_ID("ref"),
    QUERY_STRING("queryString"),
    TMN_TRACKING_ID("trackingId");

    public final String parameterName;

    AttributionParameter(final String parameterName) {
        this.parameterName = parameterName;
    }

    /**
     * Finds the AttributionParameter from parameter names.
     *
     * @param name The parameter name.
     * @return An AttributionParameter or <code>null</code> if can't be found.
     */
    public static AttributionParameter fromParameterName(final String name) {
        // A null name, or one matching no key, yields null; otherwise the first constant whose key
        // matches ignoring case is returned, so "GCLID" finds GOOGLE_CLICK_ID.
        if(name != null)
            for (AttributionParameter parameter : AttributionParameter.values())
                if (parameter.parameterName.equalsIgnoreCase(name))
                    return parameter;
        return null;
    }

    public static EnumSet<AttributionParameter> affiliateIdOnly() {
        return EnumSet.of(AFFILIATE_ID);
    }
}
