package com.elvivik.android.gsp.sdk;

import android.content.Context;

import java.util.Map;

/**
 * Captures context, emitter, service configuration and params at creation; all are passed through
 * unchanged on each apply call.
 */
final class GenericWebFlowFunction implements c.b.d.h_2 {

    private final AuthManager authManager;
    private final Context context;
    private final c.b.j.d_2 emitter;
    private final net.openid.appauth.i serviceConfig;
    /**
     * Raw Map: key and value types are not checked here, and the same map object is kept, not
     * copied.
     */
    private final Map params;

    private GenericWebFlowFunction(final AuthManager authManager,
                                   final Context context,
                                   final c.b.j.d_2 emitter,
                                   final net.openid.appauth.i serviceConfig,
                                   final Map params) {
        this.authManager = authManager;
        this.context = context;
        this.emitter = emitter;
        this.serviceConfig = serviceConfig;
        this.params = params;
    }

    public static c.b.d.h_2 create(
            final AuthManager authManager,
            final Context context,
            final c.b.j.d_2 emitter,
            final net.openid.appauth.i serviceConfig,
            final Map params) {
        return new GenericWebFlowFunction(authManager, context, emitter, serviceConfig, params);
    }

    @Override
    public final Object apply(final Object p1) throws Exception {
        return AuthManager.handleGenericWebFlowResult(authManager, context, emitter, serviceConfig, params,
                (net.openid.appauth.h_2) p1);
    }
}
