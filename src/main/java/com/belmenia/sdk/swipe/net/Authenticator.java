package com.belmenia.sdk.swipe.net;

import java.io.IOException;
import java.net.Proxy;

/**
 * Handles authentication requests.
 *
 */
public interface Authenticator {

    /**
     * Returns a request to authenticate a user.
     * @param proxy The proxy.
     * @param response The response being returned by the server originating the
     * challenge.
     * @return The request to authenticate a user.
     * @throws IOException May be thrown.
     */
    public HttpRequest authenticate(Proxy proxy, HttpResponse response) throws IOException;

    /**
     * Returns a request to authenticate a user with a proxy.
     * @param proxy The proxy to use to authenticate.
     * @param response The response being returned by the server originating the challenge.
     * @return The request to authenticate a user with a proxy.
     * @throws IOException May be thrown.
     */
    public HttpRequest authenticateProxy(Proxy proxy, HttpResponse response)
            throws IOException;
}
