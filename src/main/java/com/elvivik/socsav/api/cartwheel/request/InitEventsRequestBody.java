/*
 * Collects the advertiser id, the tracking flag, the app version and a flagship-installed flag
 * into snake_case fields, set once from camelCase constructor arguments.
 */
package com.elvivik.socsav.api.cartwheel.request;

/**
 * Request body for posting an init event
 */
public class InitEventsRequestBody {

    String advertiser_id; // NOPMD
    Boolean advertiser_tracking_enabled; // NOPMD
    String app_version; // NOPMD
    Boolean flagship_installed; // NOPMD

    public InitEventsRequestBody(String advertiserId, Boolean advertiserTrackingEnabled,
            String appVersion, Boolean flagshipInstalled) {
        advertiser_id = advertiserId;
        advertiser_tracking_enabled = advertiserTrackingEnabled;
        app_version = appVersion;
        flagship_installed = flagshipInstalled;
    }
}
