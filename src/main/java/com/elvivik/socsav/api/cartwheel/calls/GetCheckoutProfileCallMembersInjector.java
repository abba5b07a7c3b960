/*
 * Sets the two @Inject fields of GetCheckoutProfileCall from their providers each time
 * injectMembers runs. Instances come only from create, because the constructor is private.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.data.certificate.CertificateStore;
import com.elvivik.socsav.model.Model;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class GetCheckoutProfileCallMembersInjector implements MembersInjector<GetCheckoutProfileCall> {
    private final Provider<CertificateStore> certificateStoreProvider;
    private final Provider<Model> modelProvider;

    private GetCheckoutProfileCallMembersInjector(Provider<CertificateStore> provider, Provider<Model> provider2) {
        // These checks run only when assertions are enabled; otherwise a null provider is accepted
        // here and fails at its first get call.
        assert provider != null;
        this.certificateStoreProvider = provider;
        assert provider2 != null;
        this.modelProvider = provider2;
    }

    public static MembersInjector<GetCheckoutProfileCall> create(Provider<CertificateStore> provider, Provider<Model> provider2) {
        return new GetCheckoutProfileCallMembersInjector(provider, provider2);
    }

    @Override
    public final void injectMembers(GetCheckoutProfileCall getCheckoutProfileCall) {
        if (getCheckoutProfileCall == null) {
            // Rejects a null target before either provider is asked for a value.
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the providers afresh, so whether calls share one instance depends on
        // how the providers are bound.
        getCheckoutProfileCall.certificateStore = this.certificateStoreProvider.get();
        getCheckoutProfileCall.model = this.modelProvider.get();
    }
}
