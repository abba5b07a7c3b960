package com.elvivik.android.gsp.sdk;

final class AuthOptInPresenter {
    private io.reactivex.Observable<AuthOptInViewModel> vm;
    @SuppressWarnings("WeakerAccess")
    private final FingerprintApi fingerprintApi;

    AuthOptInPresenter(final FingerprintApi fingerprintApi) {
        this.fingerprintApi = fingerprintApi;
    }

    final void source(final AuthOptInViewModel source,
                      final io.reactivex.Observable<TokenExchangeBody> tokenRequest,
                      final io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> d) {
        // Each reducer from onOptIn is applied to the previous model, starting from source.
        // replay(1) gives later subscribers the most recent model, and d receives the disposable
        // passed to b().
        this.vm = this.onOptIn(tokenRequest)
                .scan(source, new io.reactivex.functions.BiFunction<AuthOptInViewModel, ViewModelTransform<AuthOptInViewModel>, AuthOptInViewModel>() {
                    @Override
                    public AuthOptInViewModel apply(final AuthOptInViewModel viewModel,
                                                    final ViewModelTransform<AuthOptInViewModel> transform) throws Exception {
                        return transform.apply(viewModel);
                    }
                })
                .replay(1)
                .autoConnect(1, d);
    }

    final io.reactivex.Observable<AuthOptInViewModel> viewModel() {
        return this.vm;
    }

    final io.reactivex.Observable<String> bioToken() {
        // distinctUntilChanged stops the same token from being encrypted again when other parts of
        // the model change. Values are delivered on the io.reactivex.android.schedulers.AndroidSchedulers.mainThread() scheduler.
        return this.vm.map(new io.reactivex.functions.Function<AuthOptInViewModel, String>() {
            @Override
            public String apply(final AuthOptInViewModel viewModel) {
                return viewModel.bioToken();
            }
        })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .distinctUntilChanged();
    }

    final io.reactivex.Observable<ViewModelTransform<AuthOptInViewModel>> onOptIn(final io.reactivex.Observable<TokenExchangeBody> tokenRequest) {
        // An error in one fetch ends only that fetch (fetchBioToken resumes empty), so the merged
        // stream and the model stream go on.
        return tokenRequest.flatMap(OptInResultMapper.create(this));
    }

   static io.reactivex.ObservableSource fetchBioToken(AuthOptInPresenter presenter, TokenExchangeBody body) throws Exception {

       // Emits a command resetting the token, then one carrying the fetched biometrics token
       return presenter.fingerprintApi.getBioToken(body).toObservable().observeOn(io.reactivex.schedulers.Schedulers.computation())
               .map(KeyResultMapper.create())
               .startWith(OptInCommand.create(AuthOptInViewModel.DEFAULT_TOKEN))
               .doOnError(IgnoreErrorConsumer.create())
               .onErrorResumeNext(io.reactivex.Observable.empty());
    }

    static OptInCommand toOptInCommand(BiometricsTokenResponse response) throws Exception {
        // Wraps the server's biometrics token in a command that becomes the model's new token.
        return OptInCommand.create(response.biometricsToken);
    }

    static void ignoreError(Throwable throwable) throws Exception {
        // Nothing is done with the error here
    }
}
