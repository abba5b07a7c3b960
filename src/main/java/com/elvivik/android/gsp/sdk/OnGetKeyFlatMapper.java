/*
 * flatMap function bound to one AuthSignInPresenter. Each Boolean signal becomes the
 * ObservableSource from AuthSignInPresenter.fetchKey, which runs one FingerprintApi.getKey() call.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.Function;

final class OnGetKeyFlatMapper implements Function {
    private final AuthSignInPresenter presenter;

    private OnGetKeyFlatMapper(AuthSignInPresenter presenter) {
        this.presenter = presenter;
    }

    public static Function create(AuthSignInPresenter presenter) {
        return new OnGetKeyFlatMapper(presenter);
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return AuthSignInPresenter.fetchKey(this.presenter, (Boolean) obj);
    }
}
