package com.ixlevia;

import f.ab;
import f.t;
import f.z;

import java.io.IOException;

public final class CryptoInterceptor implements t {

    @Override
    public final ab a(t.a_2 chain) throws IOException {
        z origRequest = chain.a();
        z transformed = CbtTransformer.transformRequest(origRequest);
        ab res = chain.a(transformed);

        return CbtTransformer.transformResponse(res);
    }
}
