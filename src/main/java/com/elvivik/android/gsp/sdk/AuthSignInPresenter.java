/*
 * Holds the sign-in view-model stream. source turns each value pushed on the clicks stream into a
 * FingerprintApi.getKey() call and maps the returned PublicKeyInfo to a SignInCommand. scan folds
 * each command into the seed view model. The result is replayed and shared, and the accessors
 * project single fields from it onto the main thread.
 */
package com.elvivik.android.gsp.sdk;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

final class AuthSignInPresenter {
    private final FingerprintApi fingerprintApi;
    /**
     * Null until source runs, so every accessor below depends on source having been called first.
     */
    private Observable<AuthSignInViewModel> vm;

    AuthSignInPresenter(FingerprintApi fingerprintApi) {
        this.fingerprintApi = fingerprintApi;
    }

    final void source(AuthSignInViewModel seed, Observable<Boolean> clicks, Consumer<Disposable> onSubscribe) {
        // replay(1) hands each later subscriber the latest model. autoConnect(1, onSubscribe)
        // subscribes upstream once the first subscriber arrives and passes the connection's
        // Disposable to onSubscribe, so the caller can end it.
        this.vm = onGetKey(clicks).scan(seed, ViewModelReducerFunction.create()).replay(1).autoConnect(1, onSubscribe);
    }

    static AuthSignInViewModel reduceViewModel(AuthSignInViewModel model, ViewModelTransform transform) throws Exception {
        return (AuthSignInViewModel) transform.apply(model);
    }

    final Observable<AuthSignInViewModel> viewModel() {
        return this.vm;
    }

    final Observable<String> key() {
        return this.vm.map(KeyMapper.create()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged();
    }

    final Observable<Integer> iconRes() {
        // fetchKey delivers on the computation scheduler, so the switch to the main thread lets
        // consumers touch views. distinctUntilChanged skips an emission whose resource id equals
        // the previous one.
        return this.vm.map(IconResMapper.create()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged();
    }

    final Observable<Integer> confirmationRes() {
        return this.vm.map(ConfirmationResMapper.create()).observeOn(AndroidSchedulers.mainThread()).distinctUntilChanged();
    }

    final Observable<ViewModelTransform<AuthSignInViewModel>> onGetKey(Observable<Boolean> clicks) {
        return clicks.flatMap(OnGetKeyFlatMapper.create(this));
    }

    static void ignoreError(Throwable err) throws Exception {
    }

    static ObservableSource fetchKey(AuthSignInPresenter presenter, Boolean click) throws Exception {
        // flatMap starts one fetch per signal, so repeated signals run concurrently. doOnError
        // only observes the error, and onErrorResumeNext ends this fetch without emitting so the
        // stream keeps running.
        return presenter.fingerprintApi.getKey().toObservable().observeOn(Schedulers.computation()).map(PublicKeyMapper.create()).doOnError(GetKeyErrorConsumer.create()).onErrorResumeNext(Observable.empty());
    }

    static SignInCommand toSignInCommand(PublicKeyInfo publicKeyInfo) throws Exception {
        return SignInCommand.create(publicKeyInfo.publicKey, false);
    }
}
