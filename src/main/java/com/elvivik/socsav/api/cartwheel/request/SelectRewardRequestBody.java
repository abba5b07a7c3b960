/*
 * Holds the catalog id and catalog type of the reward being selected, set only through the
 * constructor.
 */
package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body for selecting a reward.
 *
 */
public class SelectRewardRequestBody {

    int catalogId;
    String catalogType;

    public SelectRewardRequestBody(final int catalogId, final String catalogType) {
        this.catalogId = catalogId;
        this.catalogType = catalogType;
    }
}
