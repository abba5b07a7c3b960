package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

/**
 * Adapts AuthOptInPresenter.fetchBioToken to an Rx Function. Each mapper keeps one presenter and passes
 * it on every call.
 */
final class OptInResultMapper implements Function {
    private final AuthOptInPresenter presenter;

    private OptInResultMapper(AuthOptInPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(AuthOptInPresenter presenter) {
        return new OptInResultMapper(presenter);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return AuthOptInPresenter.fetchBioToken(this.presenter, (TokenExchangeBody) obj);
    }
}
