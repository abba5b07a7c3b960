/*
 * Stand-in for Google Play services' com.google.android.gms.common.api.Api (a program of the
 * device): the token of one API that a GoogleApiClient is built with.
 */
package com.google.android.gms.common.api;

public final class Api<O extends Api.ApiOptions> {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }

    public interface ApiOptions {
        /** Options of an API that takes options. */
        interface HasOptions extends ApiOptions {}

        /** Options of an API that can be added without options. */
        interface NotRequiredOptions extends ApiOptions {}

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {}
        }
    }
}
