package com.elvivik.socsav.config;

/**
 * The one setting that points the app at other servers: the system property socsav.server (for
 * example http://localhost:8080). Each base URL stays as the code names it and goes through
 * apply where it is used.
 */
public final class ServerSetting {
    private ServerSetting() {
    }

    /**
     * With socsav.server set, its scheme, host and port replace those of url, and the path and
     * query stay; unset, or for a null url, url is returned as it is.
     */
    public static String apply(final String url) {
        final String server = System.getProperty("socsav.server");
        return server == null || url == null ? url
                : url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*",
                        java.util.regex.Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }
}
