package com.belmenia.sdk;

/**
 * Holds the base URL of the API.
 */
final class Endpoints {
    /**
     * Device paths such as /v7/devices.json are relative to this base.
     */
    private static String baseUrl = "https://devices.pushapi.example";

    /**
     * The system property socsav.server (for example http://localhost:8080), when set, stands for
     * the base URL's scheme and host; the base has no path.
     */
    protected static String getBaseUrl() {
        return System.getProperty("socsav.server", baseUrl);
    }
}
