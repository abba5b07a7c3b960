/*
 * Rx consumer that adds each Disposable it receives to one CompositeDisposable, so disposing that
 * composite also disposes what was added. AuthSignInPresenter.source receives it as the
 * autoConnect connection callback.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class DisposableAdder implements Consumer {
    private final CompositeDisposable disposables;

    private DisposableAdder(CompositeDisposable disposables) {
        this.disposables = disposables;
    }

    public static Consumer create(CompositeDisposable disposables) {
        return new DisposableAdder(disposables);
    }

    @Override
    public final void accept(Object obj) {
        this.disposables.add((Disposable) obj);
    }
}
