package com.elvivik.socsav.api.cartwheel.response;

/**
 * The text shown to the user once a reward is chosen.
 */
public class SelectRewardResponse {
    public String message;
}
