package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

/**
 * flatMap function that keeps one presenter. Each Boolean signal becomes one fetchKey call, and
 * the value itself is unused.
 */
final /* synthetic */ class OnGetKeyFlatMapper implements Function {
    private final AuthSignInPresenter arg$1;

    private OnGetKeyFlatMapper(AuthSignInPresenter arg$1) {
        this.arg$1 = arg$1;
    }

    public static Function lambdaFactory$(AuthSignInPresenter arg$1) {
        return new OnGetKeyFlatMapper(arg$1);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return AuthSignInPresenter.fetchKey(this.arg$1, (Boolean) obj);
    }
}
