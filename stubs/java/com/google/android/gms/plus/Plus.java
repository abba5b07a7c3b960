/*
 * Stand-in for Google Play services' com.google.android.gms.plus.Plus (Google+ sign-in, a program
 * of the device that is no longer served): the API token, its login scope and options, and the
 * people and account APIs, which read the device's Google account (see Account).
 */
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Plus {
    public static final Api<PlusOptions> API = new Api<>("Plus.API");

    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");

    public static final People PeopleApi = new People();

    public static final Account AccountApi = new Account();

    private Plus() {}

    public static final class PlusOptions implements Api.ApiOptions.HasOptions {
        private PlusOptions() {}

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private Builder() {}

            public PlusOptions build() {
                return new PlusOptions();
            }
        }
    }
}
