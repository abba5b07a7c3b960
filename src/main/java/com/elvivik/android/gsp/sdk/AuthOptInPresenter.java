package com.elvivik.android.gsp.sdk;

final class AuthOptInPresenter {
    private c.b.l<AuthOptInViewModel> vm;
    @SuppressWarnings("WeakerAccess")
    private final FingerprintApi fingerprintApi;

    AuthOptInPresenter(final FingerprintApi fingerprintApi) {
        this.fingerprintApi = fingerprintApi;
    }

    final void source(final AuthOptInViewModel source,
                      final c.b.l<TokenExchangeBody> tokenRequest,
                      final c.b.d.g_2<c.b.b.b_2> d) {
        // Each reducer from onOptIn is applied to the previous model, starting from source.
        // replay(1) gives later subscribers the most recent model, and d receives the disposable
        // passed to b().
        this.vm = this.onOptIn(tokenRequest)
                .scan(source, new c.b.d.c_2<AuthOptInViewModel, Reducer<AuthOptInViewModel>, AuthOptInViewModel>() {
                    @Override
                    public AuthOptInViewModel apply(final AuthOptInViewModel viewModel,
                                                    final Reducer<AuthOptInViewModel> transform) throws Exception {
                        return transform.apply(viewModel);
                    }
                })
                .replay(1)
                .b(d);
    }

    final c.b.l<AuthOptInViewModel> viewModel() {
        return this.vm;
    }

    final c.b.l<String> bioToken() {
        // distinctUntilChanged stops the same token from being encrypted again when other parts of
        // the model change. Values are delivered on the c.b.a.b.a_2.a() scheduler.
        return this.vm.map(new c.b.d.h_2<AuthOptInViewModel, String>() {
            @Override
            public String apply(final AuthOptInViewModel viewModel) {
                return viewModel.bioToken();
            }
        })
                .observeOn(c.b.a.b.a_2.a())
                .distinctUntilChanged();
    }

    final c.b.l<Reducer<AuthOptInViewModel>> onOptIn(final c.b.l<TokenExchangeBody> tokenRequest) {
        // An error from any inner stream ends the merged stream and, with it, the model stream.
        return tokenRequest.flatMap(OptInResultMapper.lambdaFactory$(this));
    }

   static c.b.p fetchBioToken(AuthOptInPresenter autoCatchingPresenter, TokenExchangeBody body) throws Exception {

       // Emits a command resetting the token, then one carrying the fetched biometrics token
       return autoCatchingPresenter.fingerprintApi.getBioToken(body).v_().observeOn(c.b.i.a_2.a())
               .map(KeyResultMapper.lambdaFactory$())
               .startWith(OptInCommand.create(AuthOptInViewModel.DEFAULT_TOKEN))
               .doOnError(IgnoreErrorConsumer.lambdaFactory$());
    }

    static OptInCommand toOptInCommand(BiometricsTokenResponse response) throws Exception {
        // Wraps the server's biometrics token in a command that becomes the model's new token.
        return OptInCommand.create(response.biometricsToken);
    }

    static void ignoreError(Throwable throwable) throws Exception {
        // Nothing is done with the error here
    }
}
