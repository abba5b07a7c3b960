package com.elvivik.socsav.api.cartwheel;

/**
 * One key=value entry of the User-Agent that HeaderInterceptor builds; toString gives that form.
 */
final class KeyValuePair {
    private final String key;
    private final String value;

    KeyValuePair(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public String toString() {
        return key + "=" + value;
    }
}
