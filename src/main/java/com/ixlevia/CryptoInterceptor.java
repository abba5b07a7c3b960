/*
 * Signs each request through CbtTransformer.transformRequest before it proceeds, and passes the
 * response through transformResponse, which forces a proof on a guarded 429.
 */
package com.ixlevia;

import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.io.IOException;

public final class CryptoInterceptor implements Interceptor {

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request origRequest = chain.request();
        Request transformed = CbtTransformer.transformRequest(origRequest);
        Response res = chain.proceed(transformed);

        return CbtTransformer.transformResponse(res);
    }
}
