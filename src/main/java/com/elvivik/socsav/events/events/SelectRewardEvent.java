/*
 * Result event carrying a select-reward response with the inherited timestamp and status code.
 */
package com.elvivik.socsav.events.events;

import com.elvivik.socsav.api.cartwheel.response.SelectRewardResponse;

public class SelectRewardEvent extends ResultEvent {

    public final SelectRewardResponse reward;

    public SelectRewardEvent(long timestamp, int statusCode, SelectRewardResponse reward) {
        super(timestamp, statusCode);
        this.reward = reward;
    }
}
