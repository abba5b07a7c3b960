package com.elvivik.android.gsp.sdk;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * AppAuth's connections. AppAuth's default builder opens https only; with the system property
 * socsav.server set (a local server, see ApiModule.server) http is opened as well.
 */
final class ServerConnectionBuilder implements net.openid.appauth.connectivity.ConnectionBuilder {

    @Override
    public HttpURLConnection openConnection(final Uri uri) throws IOException {
        if (System.getProperty("socsav.server") == null) {
            return net.openid.appauth.connectivity.DefaultConnectionBuilder.INSTANCE.openConnection(uri);
        }
        // The same timeouts as AppAuth's default builder, and no redirects followed.
        final HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(15));
        connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(10));
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
