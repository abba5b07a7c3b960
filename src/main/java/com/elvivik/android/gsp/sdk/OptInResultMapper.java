package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

/**
 * Adapts AuthOptInPresenter.fetchBioToken to an Rx Function. Each mapper keeps one presenter and passes
 * it on every call.
 */
final /* synthetic */ class OptInResultMapper implements Function {
    private final AuthOptInPresenter arg$1;

    private OptInResultMapper(AuthOptInPresenter arg$1) {
        this.arg$1 = arg$1;
    }

    public static Function lambdaFactory$(AuthOptInPresenter arg$1) {
        return new OptInResultMapper(arg$1);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return AuthOptInPresenter.fetchBioToken(this.arg$1, (TokenExchangeBody) obj);
    }
}
