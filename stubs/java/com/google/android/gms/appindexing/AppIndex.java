/*
 * Stand-in for Google Play services' com.google.android.gms.appindexing.AppIndex (app indexing, a
 * program of the device that is no longer served): the API token and the indexing API.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;

public final class AppIndex {
    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>("AppIndex.API");

    public static final AppIndexApi AppIndexApi = new AppIndexApi();

    private AppIndex() {}
}
