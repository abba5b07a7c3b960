/*
 * Stand-in for the Apsalar SDK's com.apsalar.sdk.DeferredDeepLinkHandler (install attribution, a
 * service): receives the link an install was attributed to.
 */
package com.apsalar.sdk;

public interface DeferredDeepLinkHandler {
    void handleLink(String link);
}
