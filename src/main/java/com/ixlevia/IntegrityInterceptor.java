package com.ixlevia;

import f.ab;
import f.t;
import f.z;

import java.io.IOException;

public final class IntegrityInterceptor implements t {
    @Override
    public final ab a(t.a_2 chain) throws IOException {
        ab res = null;

        z origRequest = chain.a();
        res = chain.a(origRequest);

        if (res != null) {
            ProofManager manager = ProofManager.getInstance();
            String urlPart = origRequest.a.b;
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
