package com.elvivik.android.gsp.sdk;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Passed as the onSubscribe callback in AuthSignInPresenter.source. Each Disposable it receives
 * goes to the bound CompositeDisposable.
 */
final /* synthetic */ class DisposableAdder implements Consumer {
    private final CompositeDisposable arg$1;

    private DisposableAdder(CompositeDisposable arg$1) {
        this.arg$1 = arg$1;
    }

    public static Consumer lambdaFactory$(CompositeDisposable arg$1) {
        return new DisposableAdder(arg$1);
    }

    @Override
    public final void accept(Object obj) {
        this.arg$1.add((Disposable) obj);
    }
}
