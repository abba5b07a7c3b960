package com.belmenia.sdk;

/**
 * Holds the base URL of the API.
 */
final class Endpoints {
    /**
     * Device paths such as /v7/devices.json are relative to this base.
     */
    private static String baseUrl = "https://devices.pushapi.example";

    protected static String getBaseUrl() {
        return baseUrl;
    }
}
