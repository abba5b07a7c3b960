package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

/**
 * Holds no state, so one shared instance serves every caller. It forwards each response to
 * AuthOptInPresenter.toOptInCommand.
 */
final class KeyResultMapper implements Function {
    private static final KeyResultMapper instance = new KeyResultMapper();

    private KeyResultMapper() {
    }

    public static Function create() {
        return instance;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return AuthOptInPresenter.toOptInCommand((BiometricsTokenResponse) obj);
    }
}
