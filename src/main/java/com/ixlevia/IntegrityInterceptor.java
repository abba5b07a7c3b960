/*
 * Installed on the proof client built in initProofOfWork. After each response, whatever its
 * status, it calls the registered ProofCallback's onIntegrityCheck; an IOException from the
 * listener propagates out of intercept and fails the call.
 */
package com.ixlevia;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;

public final class IntegrityInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Response res = null;

        Request origRequest = chain.request();
        res = chain.proceed(origRequest);

        if (res != null) {
            ProofManager manager = ProofManager.getInstance();
            String urlPart = origRequest.url().scheme();
            if (manager.listenerRef != null) {
                ProofCallback pc = manager.listenerRef.get();
                if (pc != null) {
                    pc.onIntegrityCheck();
                }
            }
        }

        return res;
    }
}
