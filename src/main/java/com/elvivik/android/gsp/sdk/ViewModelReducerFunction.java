/*
 * Stateless shared reducer for the scan in AuthSignInPresenter.source. It takes the current
 * AuthSignInViewModel and the next transform and returns transform.apply(model), which becomes the
 * new accumulated model.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.functions.BiFunction;

final class ViewModelReducerFunction implements BiFunction {
    private static final ViewModelReducerFunction instance = new ViewModelReducerFunction();

    private ViewModelReducerFunction() {
    }

    public static BiFunction create() {
        return instance;
    }

    @Override
    public final Object apply(Object viewModel, Object transform) throws Exception {
        return AuthSignInPresenter.reduceViewModel((AuthSignInViewModel) viewModel, (ViewModelTransform) transform);
    }
}
