/*
 * Builds AuthManager instances for Dagger. The constructor stores twelve providers, and each get()
 * call pulls one value from every provider and passes them to a new AuthManager, so this class
 * keeps no instance. create wraps the constructor, and newAuth builds an AuthManager directly from
 * plain values. Providers must be passed in the constructor's order, not the alphabetical order of
 * the field list. Six of them share the type Provider<String>, so a swapped pair still compiles
 * but hands AuthManager the wrong strings.
 */
package com.elvivik.android.gsp.sdk;

import android.content.SharedPreferences;
import com.google.common.base.Optional;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthFactory implements Factory<AuthManager> {
    /**
     * AuthManager receives each Optional as it is, because this class never unwraps it, so an
     * absent color or remember-me token is for AuthManager to handle.
     */
    private final Provider<Optional<Integer>> actionBarColorOptionalProvider;
    private final Provider<AuthenticationApi> authenticationApiProvider;
    private final Provider<String> authUriProvider;
    private final Provider<AuthorizationApi> authorizationApiProvider;
    private final Provider<String> clientIdProvider;
    private final Provider<String> clientSecretProvider;
    private final Provider<FingerprintApi> fingerprintApiProvider;
    private final Provider<SharedPreferences> prefsProvider;
    private final Provider<Optional<String>> rememberMeTokenOptionalProvider;
    private final Provider<String> redirectUriProvider;
    private final Provider<String> socialUriProvider;
    private final Provider<String> tokenUriProvider;

    /**
     * Each check is a Java assert, so a null provider is rejected here only when assertions are
     * enabled. Otherwise the null is stored and fails later with a NullPointerException in get().
     */
    public AuthFactory(Provider<SharedPreferences> prefsProvider, Provider<AuthenticationApi> authenticationApiProvider, Provider<AuthorizationApi> authorizationApiProvider, Provider<FingerprintApi> fingerprintApiProvider, Provider<String> authUriProvider, Provider<String> socialUriProvider, Provider<String> tokenUriProvider, Provider<String> redirectUriProvider, Provider<String> clientIdProvider, Provider<String> clientSecretProvider, Provider<Optional<Integer>> actionBarColorOptionalProvider, Provider<Optional<String>> rememberMeTokenOptionalProvider) {
        assert prefsProvider != null;
        this.prefsProvider = prefsProvider;
        assert authenticationApiProvider != null;
        this.authenticationApiProvider = authenticationApiProvider;
        assert authorizationApiProvider != null;
        this.authorizationApiProvider = authorizationApiProvider;
        assert fingerprintApiProvider != null;
        this.fingerprintApiProvider = fingerprintApiProvider;
        assert authUriProvider != null;
        this.authUriProvider = authUriProvider;
        assert socialUriProvider != null;
        this.socialUriProvider = socialUriProvider;
        assert tokenUriProvider != null;
        this.tokenUriProvider = tokenUriProvider;
        assert redirectUriProvider != null;
        this.redirectUriProvider = redirectUriProvider;
        assert clientIdProvider != null;
        this.clientIdProvider = clientIdProvider;
        assert clientSecretProvider != null;
        this.clientSecretProvider = clientSecretProvider;
        assert actionBarColorOptionalProvider != null;
        this.actionBarColorOptionalProvider = actionBarColorOptionalProvider;
        assert rememberMeTokenOptionalProvider != null;
        this.rememberMeTokenOptionalProvider = rememberMeTokenOptionalProvider;
    }

    @Override
    public final AuthManager get() {
        // Every call asks all twelve providers for a value in constructor order and returns a new
        // AuthManager, so two calls give two distinct objects.
        return new AuthManager(this.prefsProvider.get(), this.authenticationApiProvider.get(), this.authorizationApiProvider.get(), this.fingerprintApiProvider.get(), this.authUriProvider.get(), this.socialUriProvider.get(), this.tokenUriProvider.get(), this.redirectUriProvider.get(), this.clientIdProvider.get(), this.clientSecretProvider.get(), this.actionBarColorOptionalProvider.get(), this.rememberMeTokenOptionalProvider.get());
    }

    public static Factory<AuthManager> create(Provider<SharedPreferences> prefsProvider, Provider<AuthenticationApi> authenticationApiProvider, Provider<AuthorizationApi> authorizationApiProvider, Provider<FingerprintApi> fingerprintApiProvider, Provider<String> authUriProvider, Provider<String> socialUriProvider, Provider<String> tokenUriProvider, Provider<String> redirectUriProvider, Provider<String> clientIdProvider, Provider<String> clientSecretProvider, Provider<Optional<Integer>> actionBarColorOptionalProvider, Provider<Optional<String>> rememberMeTokenOptionalProvider) {
        return new AuthFactory(prefsProvider, authenticationApiProvider, authorizationApiProvider, fingerprintApiProvider, authUriProvider, socialUriProvider, tokenUriProvider, redirectUriProvider, clientIdProvider, clientSecretProvider, actionBarColorOptionalProvider, rememberMeTokenOptionalProvider);
    }

    /**
     * The three API arguments are typed Object and cast here, so an object of the wrong type
     * compiles but throws ClassCastException at this call. This path also bypasses the provider
     * asserts.
     */
    public static AuthManager newAuth(SharedPreferences prefs, Object authenticationApi, Object authorizationApi, Object fingerprintApi, String authUri, String socialUri, String tokenUri, String redirectUri, String clientId, String clientSecret, Optional<Integer> actionBarColor, Optional<String> rememberMeToken) {
        return new AuthManager(prefs, (AuthenticationApi) authenticationApi, (AuthorizationApi) authorizationApi, (FingerprintApi) fingerprintApi, authUri, socialUri, tokenUri, redirectUri, clientId, clientSecret, actionBarColor, rememberMeToken);
    }
}
