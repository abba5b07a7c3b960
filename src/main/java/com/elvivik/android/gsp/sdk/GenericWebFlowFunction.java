/*
 * Lets an AuthorizationService arriving in a stream start the web flow. apply passes that service
 * to AuthManager.launchWebFlow, along with the manager, context, subject, service configuration
 * and parameter map fixed at creation, and returns that call's result. The same captured values
 * are reused on every apply call.
 */
package com.elvivik.android.gsp.sdk;

import android.content.Context;

import java.util.Map;

final class GenericWebFlowFunction implements io.reactivex.functions.Function {

    private final AuthManager authManager;
    private final Context context;
    private final io.reactivex.subjects.Subject emitter;
    private final net.openid.appauth.AuthorizationServiceConfiguration serviceConfig;
    /**
     * Stored by reference, not copied, so changes the caller makes to the map later are visible
     * when apply runs. The raw type leaves key and value types to launchWebFlow.
     */
    private final Map params;

    private GenericWebFlowFunction(final AuthManager authManager,
                                   final Context context,
                                   final io.reactivex.subjects.Subject emitter,
                                   final net.openid.appauth.AuthorizationServiceConfiguration serviceConfig,
                                   final Map params) {
        this.authManager = authManager;
        this.context = context;
        this.emitter = emitter;
        this.serviceConfig = serviceConfig;
        this.params = params;
    }

    public static io.reactivex.functions.Function create(
            final AuthManager authManager,
            final Context context,
            final io.reactivex.subjects.Subject emitter,
            final net.openid.appauth.AuthorizationServiceConfiguration serviceConfig,
            final Map params) {
        return new GenericWebFlowFunction(authManager, context, emitter, serviceConfig, params);
    }

    /**
     * Input that is not an AuthorizationService throws ClassCastException before launchWebFlow is
     * reached.
     */
    @Override
    public final Object apply(final Object authorizationService) throws Exception {
        return AuthManager.launchWebFlow(authManager, context, emitter, serviceConfig, params,
                (net.openid.appauth.AuthorizationService) authorizationService);
    }
}
