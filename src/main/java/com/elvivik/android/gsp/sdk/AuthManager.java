/*
 * Gets and keeps OAuth tokens through AppAuth, with the current AuthState held in a
 * BehaviorSubject that persists every state it receives to SharedPreferences through the
 * subscriber attached in the constructor. Public calls read the current state with take(1) and
 * then choose a path. The stored access token is returned when present; otherwise there is a
 * one-time remember-me grant, or a browser authorization-code flow whose result comes back through
 * onAuth and is then exchanged for tokens. The biometric exchange, token refresh and sign-out also
 * end by pushing a new state into the same subject. The package-private static helpers take the
 * manager as their first argument and work on its private fields.
 */
package com.elvivik.android.gsp.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.auth0.android.jwt.JWT;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public final class AuthManager {

    /**
     * Preference key for the JSON form of the AuthState. The constructor reads it and
     * storeAuthState writes it.
     */
    private static final String KEY_AUTH_STATE = "key_auth_state";
    /**
     * Preference key for the device id, which is generated once and later becomes part of the
     * encrypted device data sent in the biometric grant.
     */
    private static final String KEY_DEVICE_ID = "key_device_id";

    // region Constructor Arguments
    @NonNull
    private final AuthenticationApi authenticationApi;
    @NonNull
    private final AuthorizationApi authorizationApi;
    @NonNull
    private final FingerprintApi fingerprintApi;
    @NonNull
    private final net.openid.appauth.AppAuthConfiguration appAuthConfiguration;
    /**
     * Both configurations share the token endpoint and differ only in the authorization endpoint.
     * The null third argument leaves AppAuth without a registration endpoint.
     */
    @NonNull
    private final net.openid.appauth.AuthorizationServiceConfiguration regularConfig;
    @NonNull
    private final net.openid.appauth.AuthorizationServiceConfiguration socialConfig;

    @NonNull
    private final String clientId;
    @NonNull
    private final String clientSecret;
    @NonNull
    private final Uri redirectUri;
    @NonNull
    private final String deviceId;
    @NonNull
    private final com.google.common.base.Optional<Integer> actionBarColorOptional;
    @NonNull
    private final com.google.common.base.Optional<String> rememberMeTokenOptional;

    /**
     * A BehaviorSubject always holds a latest value, so take(1) on it yields the current state at
     * once instead of waiting for a new one.
     */
    private final io.reactivex.subjects.Subject<net.openid.appauth.AuthState> authStates;
    /**
     * volatile so that the write in resolveToken is seen by any thread that reads the flag later.
     */
    private volatile boolean tryCookieTransfer;
    // endregion

    //region Init
    AuthManager(@NonNull final SharedPreferences preferences,
                @NonNull final AuthenticationApi authenticationApi,
                @NonNull final AuthorizationApi authorizationApi,
                @NonNull final FingerprintApi fingerprintApi,
                @NonNull final String authUri,
                @NonNull final String socialUri,
                @NonNull final String tokenUri,
                @NonNull final String redirectUri,
                @NonNull final String clientId,
                @NonNull final String clientSecret,
                @NonNull final com.google.common.base.Optional<Integer> actionBarColorOptional,
                @NonNull final com.google.common.base.Optional<String> rememberMeTokenOptional) {
        this.authenticationApi = authenticationApi;
        this.authorizationApi = authorizationApi;
        this.fingerprintApi = fingerprintApi;

        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.actionBarColorOptional = actionBarColorOptional;
        this.rememberMeTokenOptional = rememberMeTokenOptional;
        this.redirectUri = Uri.parse(redirectUri);

        this.regularConfig = new net.openid.appauth.AuthorizationServiceConfiguration(Uri.parse(authUri), Uri.parse(tokenUri), null);
        this.socialConfig = new net.openid.appauth.AuthorizationServiceConfiguration(Uri.parse(socialUri), Uri.parse(tokenUri), null);
        // Every AuthorizationService built by makeAuthorizationService uses this configuration, so
        // all its HTTP connections come from ServerConnectionBuilder.
        this.appAuthConfiguration = new net.openid.appauth.AppAuthConfiguration.Builder().setConnectionBuilder(new ServerConnectionBuilder()).build();

        // A stored state, even one that fails to parse, keeps tryCookieTransfer false. Only a run
        // with nothing stored lets the flag follow rememberMeTokenOptional.isPresent().
        final String authStateJson = preferences.getString(KEY_AUTH_STATE, null);
        net.openid.appauth.AuthState authState;
        if (authStateJson != null) {
            tryCookieTransfer = false;
            try {
                authState = net.openid.appauth.AuthState.jsonDeserialize(authStateJson);
            } catch (final JSONException error) {
                // The stored state can't be read, so drop it and start from an empty one
                preferences.edit().remove(KEY_AUTH_STATE).apply();
                authState = new net.openid.appauth.AuthState();
            }
        } else {
            authState = new net.openid.appauth.AuthState();
            tryCookieTransfer = rememberMeTokenOptional.isPresent();
        }

        // The id is created only when none is stored. It then stays the same on later runs until
        // the preferences are cleared.
        String deviceIdCandidate = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceIdCandidate == null) {
            deviceIdCandidate = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceIdCandidate).apply();
        }
        deviceId = deviceIdCandidate;

        // createDefault seeds the subject with the loaded or empty state. The consumer subscribed
        // next receives that state at once and then every state pushed later.
        authStates = io.reactivex.subjects.BehaviorSubject.createDefault(authState);
        authStates.subscribe(StoreTokenConsumer.create(preferences));
    }

    /**
     * apply() writes in the background and does not report failure. Serialization covers the whole
     * AuthState, including tokens and the last authorization response.
     */
    static void storeAuthState(final SharedPreferences sharedPreferences, final net.openid.appauth.AuthState authState) throws Exception {
        String json = authState.jsonSerializeString();
        sharedPreferences.edit().putString(KEY_AUTH_STATE, json).apply();
    }
    //endregion

    //region Public Facing API

    @CheckResult
    public final io.reactivex.Observable<net.openid.appauth.AuthState> authState() {
        // New subscribers get the current state first and then each later change.
        return authStates;
    }

    /**
     * Retrieves the current access token.
     *
     * @return The access token of the current {@link net.openid.appauth.AuthState}
     */
    @WorkerThread
    @NonNull
    public final String getCurrentAccessToken() {
        // blockingFirst does not wait here, because the subject always holds a state. The result
        // is whatever access token that state carries at the moment of the call.
        return authStates.blockingFirst().getAccessToken();
    }

    @CheckResult
    public final io.reactivex.Completable signOut() {
        // take(1) makes sign-out act on the state current at subscription and then complete
        // instead of following later states. The invalidation runs on the io.reactivex.schedulers.Schedulers.io() scheduler.
        final io.reactivex.Completable invalidation = authStates.take(1)
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMapCompletable(SignOutFunction.create(this));
        final io.reactivex.functions.Action onFinally = SignOutAction.create(this);
        return invalidation.doFinally(onFinally);
    }

    /**
     * The access token is always invalidated. Web sessions are added only when getIdToken() is non-null,
     * because getGuestId builds its JWT from that value.
     */
    static io.reactivex.CompletableSource invalidateSession(final AuthManager am, final net.openid.appauth.AuthState token) throws Exception {
        // onErrorComplete turns a failed server call into plain completion, so a network error
        // does not stop sign-out from going on.
        final io.reactivex.Completable res = am.authorizationApi
                .invalidate(am.clientId, new AccessTokenWrapper(token.getAccessToken())).onErrorComplete();
        if (token.getIdToken() != null) {
            // mergeArray runs both invalidations concurrently and completes only once both have
            // completed.
            return io.reactivex.Completable.mergeArray(res, am.authenticationApi
                    .invalidateWebSessions(getGuestId(token), am.clientId).onErrorComplete()
            );
        }
        return res;
    }

    static void clearAuthState(final AuthManager am) throws Exception {
        // An empty AuthState has no access token, so the next requestToken goes to the remember-me
        // or web flow, depending on tryCookieTransfer.
        am.authStates.onNext(new net.openid.appauth.AuthState());
    }

    /**
     * Call this only when getIdToken() is non-null. A null value would be concatenated as the text "null"
     * before "unsigned".
     */
    public static String getGuestId(net.openid.appauth.AuthState authState) {
        // The JWT class decodes claims without checking a signature. The sub claim of the id token
        // is returned as the guest id.
        return new JWT(authState.getIdToken() + "unsigned").getSubject();
    }

    public final boolean isCookieTransferPossible() {
        // True only when nothing was stored at startup and a remember-me token was given, and only
        // until resolveToken has used it once.
        return tryCookieTransfer;
    }

    @CheckResult
    public final io.reactivex.Single<String> requestToken(@NonNull final Context context) {
        // singleOrError cannot fail for emptiness here, because take(1) on the BehaviorSubject
        // always yields exactly one state.
        return authStates.take(1)
                .singleOrError()
                .flatMap(RequestTokenFunction.create(this, context));
    }

    /**
     * Cases are tried in order. A state with an access token returns it as is. Without one, on a
     * first run with a remember-me token, the flag is cleared before the grant starts, so a failed
     * grant is not retried and the next call opens the web flow instead.
     */
    static io.reactivex.SingleSource resolveToken(final AuthManager am, final Context context, final net.openid.appauth.AuthState token) throws Exception {
        final io.reactivex.Single<String> res;
        if (token.getAccessToken() != null) {
            res = io.reactivex.Single.just(token.getAccessToken());
        } else if (am.tryCookieTransfer) {
            am.tryCookieTransfer = false;
            res = am.performLegacyCookieTransfer(context);
        } else {
            res = am.performRedirectToWebAuth(context);
        }
        return res;
    }
    //endregion

    //region App Auth
    private net.openid.appauth.AuthorizationService makeAuthorizationService(@NonNull final Context context) {
        // Each call builds a new AuthorizationService bound to the context. Callers must dispose
        // it, either through makeServiceWrapper or by hand, as performTokenExchange does.
        return new net.openid.appauth.AuthorizationService(context, appAuthConfiguration);
    }

    private <T> io.reactivex.Single<T> makeServiceWrapper(@NonNull final Context context,
                                            @NonNull final io.reactivex.functions.Function<net.openid.appauth.AuthorizationService, io.reactivex.Single<T>> callable) {
        // Single.using creates one service per subscription, passes it to the callable, and hands
        // it to the disposer when the Single terminates or is disposed.
        return io.reactivex.Single.using(
                ServiceWrapperCallable.create(this, context),
                callable,
                AuthServiceDisposer.create());
    }

    static net.openid.appauth.AuthorizationService createAuthorizationService(final AuthManager am, final Context context) throws Exception {
        return am.makeAuthorizationService(context);
    }
    //endregion

    //region Biometric Flow

    /**
     * Exchanges the configured legacy remember me token for an access token.
     *
     * @param context A {@link Context} used for AppAuth
     * @return A {@link io.reactivex.Single} containing the access token retrieved using the legacy remember me token.
     */
    private io.reactivex.Single<String> performLegacyCookieTransfer(@NonNull final Context context) {
        // The "remember_me" grant sends the client secret and the remember-me token as extra
        // parameters. rememberMeTokenOptional.get() is reached only when tryCookieTransfer was true.
        final net.openid.appauth.TokenRequest.Builder req = new net.openid.appauth.TokenRequest.Builder(regularConfig, clientId)
                .setGrantType("remember_me")
                .setAdditionalParameters(com.google.common.collect.ImmutableMap.of(
                        "client_secret", clientSecret,
                        "mod_remember_me", rememberMeTokenOptional.get()
                ));
        // The result of the grant reaches authStates through handleTokenResponse like any other
        // token request.
        return performTokenRequest(context, req.build());
    }

    @SuppressWarnings("WeakerAccess")
    @CheckResult
    final io.reactivex.Single<String> performBiometricsExchange(@NonNull final Context context, @NonNull final String biometricsToken) {
        // Fetches the server public key info, turns it into an alias and encrypted device data
        // pair, builds the access_from_biometrics token request, and runs it. An exception thrown
        // in a map step arrives as an error of the returned Single.
        return fingerprintApi.getKey()
                .map(KeyExchangeFunction.create(this))
                .map(BiometricsPairFunction.create(this, biometricsToken))
                .flatMap(ContextBiometricsFunction.create(this, context));
    }

    static Pair encryptKeyInfo(final AuthManager am, final PublicKeyInfo keyPair) throws Exception {
        // first holds the key alias and second holds the RSA-encrypted device data.
        // buildBiometricsRequest sends these as key_alias and device_data.
        return Pair.create(keyPair.keyAlias, am.encryptBiometricsData(keyPair.publicKey));
    }

    static net.openid.appauth.TokenRequest buildBiometricsRequest(final AuthManager am,
                                                       final String biometricsToken,
                                                       final Pair<String, String> keyData) throws Exception {
        // The request carries four extra parameters: the client secret, the key alias, the
        // encrypted device data and the biometrics token passed in by the caller.
        return new net.openid.appauth.TokenRequest.Builder(am.regularConfig,
                am.clientId)
                    .setGrantType("access_from_biometrics")
                    .setAdditionalParameters(com.google.common.collect.ImmutableMap.of(
                            "client_secret", am.clientSecret,
                            "key_alias", keyData.first,
                            "device_data", keyData.second,
                            "biometrics_token", biometricsToken
                            ))
                    .build();
    }

    static io.reactivex.SingleSource performBiometricsTokenRequest(AuthManager am,
                                               Context context,
                                               net.openid.appauth.TokenRequest request) throws Exception {
        return am.performTokenRequest(context, request);
    }

    @CheckResult
    private io.reactivex.Single<String> performTokenRequest(@NonNull final Context context,
                                               @NonNull final net.openid.appauth.TokenRequest req) {
        // A fresh PublishSubject for each request carries the single token from the AppAuth
        // callback to the returned Single.
        return makeServiceWrapper(context,
                TokenRequestFunction.create(this, req, io.reactivex.subjects.PublishSubject.create()));
    }

    static io.reactivex.Single exchangeToken(AuthManager am,
                               net.openid.appauth.TokenRequest request,
                               io.reactivex.subjects.Subject tokenSubject,
                               net.openid.appauth.AuthorizationService authorizationService) throws Exception {
        // AppAuth runs the request asynchronously. The Single returned here is subscribed by the
        // using chain straight away, so it is attached to the PublishSubject before the listener
        // fires.
        authorizationService.performTokenRequest(request, TokenRequestListener.create(am, tokenSubject));
        return tokenSubject.singleOrError();
    }

    static void handleTokenResponse(final AuthManager am,
                                    final io.reactivex.subjects.Subject tokenSubject,
                                    final net.openid.appauth.TokenResponse response,
                                    final net.openid.appauth.AuthorizationException error) {
        // On error, only the error is sent, and authStates is left unchanged. On success, the
        // token is sent first and onComplete comes last, so singleOrError sees exactly one value.
        if (error != null) {
            tokenSubject.onError(error);
        } else {
            tokenSubject.onNext(response.accessToken);

            // The new state is built from the token response alone, with no authorization
            // response. Because of that, a later refreshToken takes the branch that builds the
            // refresh request by hand.
            final net.openid.appauth.AuthState state = new net.openid.appauth.AuthState();
            state.update(response, null);

            am.authStates.onNext(state);
            tokenSubject.onComplete();
        }
    }

    private String encryptBiometricsData(final String publicKeyStr) {
        try {
            // The server key arrives as Base64 text of an X.509 SubjectPublicKeyInfo and is
            // decoded into an RSA public key.
            final PublicKey pk = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyStr, Base64.DEFAULT)));

            final Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, pk);

            // The plaintext is the device id, a dash and the current time in milliseconds, for
            // example deviceId-1234567890123, so each call encrypts a different value.
            final String contents = deviceId + "-" + (new Date()).getTime();
            return new String(cipher.doFinal(contents.getBytes("UTF-8")), "UTF-8");
        } catch (final InvalidKeyException | InvalidKeySpecException | NoSuchAlgorithmException |
                NoSuchPaddingException | UnsupportedEncodingException |
                IllegalBlockSizeException | BadPaddingException ex) {
            // The checked crypto exceptions are wrapped so that the method can be used inside an
            // RxJava map step, where they surface as an error of the chain.
            throw new RuntimeException(ex);
        }
    }
    //endregion

    //region Auth Code Exchange

    @SuppressWarnings("WeakerAccess")
    @NonNull
    @CheckResult
    final io.reactivex.Single<String> performRedirectToWebAuth(@NonNull final Context context) {
        // A plain sign-in against the regular authorization endpoint, with no extra query
        // parameters.
        return performGenericWebFlow(context, regularConfig);
    }

    /**
     * Prompts the user to create an account through the web flow.
     *
     * @param context A {@link Context} used to launch {@link AuthReceiverActivity}
     * @return A {@link io.reactivex.Single} that emits the access token once the user is signed in
     */
    @SuppressWarnings("unused")
    @CheckResult
    public final io.reactivex.Single<String> requestWebCreateAccount(@NonNull final Context context) {
        // The acr parameter asks the authorization endpoint for the account-creation variant of
        // the same flow.
        return performGenericWebFlow(context, regularConfig,
                com.google.common.collect.ImmutableMap.of("acr", "create_session_create_account"));
    }

    /**
     * Prompts the user to sign in through the social migration flow.
     *
     * @param context A {@link Context} used to launch {@link AuthReceiverActivity}
     * @return A {@link io.reactivex.Single} that emits the access token once the user is signed in
     */
    @SuppressWarnings("unused")
    @CheckResult
    public final io.reactivex.Single<String> requestSocialMigration(@NonNull final Context context) {
        return performGenericWebFlow(context, socialConfig);
    }

    @CheckResult
    private io.reactivex.Single<String> performGenericWebFlow(@NonNull final Context context,
                                                @NonNull final net.openid.appauth.AuthorizationServiceConfiguration config) {
        return performGenericWebFlow(context, config, Collections.<String, String>emptyMap());
    }

    @CheckResult
    private io.reactivex.Single<String> performGenericWebFlow(@NonNull final Context context,
                                                @NonNull final net.openid.appauth.AuthorizationServiceConfiguration config,
                                                @NonNull final Map<String, String> extraQueryParams) {
        return makeServiceWrapper(context,
                GenericWebFlowFunction.create(this, context, io.reactivex.subjects.PublishSubject.create(), config, extraQueryParams));
    }

    static io.reactivex.Single launchWebFlow(final AuthManager am,
                               final Context context,
                               final io.reactivex.subjects.Subject tokenSubject,
                               final net.openid.appauth.AuthorizationServiceConfiguration config,
                               final Map map,
                               final net.openid.appauth.AuthorizationService authorizationService) throws Exception {
        // The response type "code" asks for an authorization code. The builder also gives the
        // request a random state value, which the filter below compares against.
        final net.openid.appauth.AuthorizationRequest authRequest =
                new net.openid.appauth.AuthorizationRequest.Builder(
                        config,
                        am.clientId,
                        "code",
                        am.redirectUri)
                        .setAdditionalParameters(map)
                        .build();
        // Subscribed before the browser opens so the next state pushed through onAuth is not
        // missed. skip(1) drops the first value this subscriber receives, so only a later state
        // starts the code exchange: the answer to this request, or a failed one. States that other
        // flows push, after this one's browser was closed unfinished, pass it by.
        am.authStates.skip(1).filter(new io.reactivex.functions.Predicate<net.openid.appauth.AuthState>() {
            // A state passes when it carries an authorization error, or when its last
            // authorization response was made for this request's state value. A state answering
            // some other request is skipped, and take(1) then ends the wait after the first match.
            @Override
            public boolean test(final net.openid.appauth.AuthState state) {
                return state.getAuthorizationException() != null || (state.getLastAuthorizationResponse() != null
                        && authRequest.state.equals(state.getLastAuthorizationResponse().request.state));
            }
        }).take(1)
                .subscribe(TokenRefreshConsumer.create(am, context, tokenSubject));
        // Logs the full authorization URI, query parameters included, at debug level.
        Log.d("GSP request", authRequest.toUri().toString());
        // AppAuth starts this intent with the result once the browser flow ends. Using the
        // request's hashCode as the request code keeps PendingIntents for different requests
        // apart.
        final PendingIntent intent =
                PendingIntent.getActivity(
                        context,
                        authRequest.hashCode(),
                        new Intent(context, AuthReceiverActivity.class),
                        0);
        final android.support.customtabs.CustomTabsIntent customTabsIntent = am.makeCustomTabsIntent(authorizationService);
        // Opens the authorization page in a Custom Tab.
        authorizationService.performAuthorizationRequest(authRequest, intent, customTabsIntent);
        // This Single succeeds only after the code exchange triggered by the filtered state
        // completes. It fails if that state carried an error.
        return tokenSubject.singleOrError();
    }

    static void exchangeAuthCodeOnSuccess(AuthManager am, Context context, io.reactivex.subjects.Subject tokenSubject, net.openid.appauth.AuthState authState) throws Exception {
        am.performAuthCodeTokenExchange(authState, context, tokenSubject);
    }

    @NonNull
    private android.support.customtabs.CustomTabsIntent makeCustomTabsIntent(final net.openid.appauth.AuthorizationService service) {
        final android.support.customtabs.CustomTabsIntent.Builder intentbuilder = service.createCustomTabsIntentBuilder();

        // The toolbar colour is set only when actionBarColorOptional.isPresent() is true. Otherwise the
        // builder's default colour stays.
        if (actionBarColorOptional.isPresent()) {
            intentbuilder.setToolbarColor(actionBarColorOptional.get());
        }

        // Lets the Custom Tab hide its URL bar while the page scrolls.
        intentbuilder.enableUrlBarHiding();

        return intentbuilder.build();
    }

    @SuppressWarnings({"NullableProblems", "ConstantConditions"})
    private void performAuthCodeTokenExchange(@NonNull final net.openid.appauth.AuthState authState,
                                              @NonNull final Context context,
                                              @NonNull final io.reactivex.subjects.Subject<String> tokenSubject)
            throws net.openid.appauth.ClientAuthentication.UnsupportedAuthenticationMethod {
        Log.d("GSP", "Attempting to exchange an auth code for a token.");

        final net.openid.appauth.TokenRequest req;
        final net.openid.appauth.AuthorizationException exception = authState.getAuthorizationException();
        if (exception != null) {
            // Auth must have failed, but we are trying to swap code for access token.
            // Send AuthException to caller.
            tokenSubject.onError(exception);
        } else {
            // Reached only for a state that passed the launchWebFlow filter without an exception,
            // so the last authorization response is present. The client secret is added as an
            // extra token request parameter.
            req = authState.getLastAuthorizationResponse()
                    .createTokenExchangeRequest(com.google.common.collect.ImmutableMap.of("client_secret", clientSecret));
            performTokenExchange(authState, req, context, tokenSubject);
        }
    }

    private void performTokenExchange(@NonNull final net.openid.appauth.AuthState authState,
                                      @NonNull final net.openid.appauth.TokenRequest tokenRequest,
                                      @NonNull final Context context,
                                      @NonNull final io.reactivex.subjects.Subject<String> tokenSubject)
            throws net.openid.appauth.ClientAuthentication.UnsupportedAuthenticationMethod {
        Log.d("GSP Token exchange", "Performing token request.");
        // Uses its own service, separate from the one opened by makeServiceWrapper, and disposes it
        // once tokenSubject terminates.
        final net.openid.appauth.AuthorizationService service = makeAuthorizationService(context);
        tokenSubject.ignoreElements().onErrorComplete().subscribe(new io.reactivex.functions.Action() {
            @Override
            public void run() {
                service.dispose();
            }
        });
        // getClientAuthentication can throw UnsupportedAuthenticationMethod, which is why both
        // this method and its caller declare it. The listener receives the same authState so that
        // it can update that state in place.
        service.performTokenRequest(tokenRequest, authState.getClientAuthentication(), TokenExchangeListener.create(this, tokenSubject, authState));
    }

    static void handleTokenExchangeResult(final AuthManager am,
                                          final io.reactivex.subjects.Subject tokenSubject,
                                          final net.openid.appauth.AuthState authState,
                                          final net.openid.appauth.TokenResponse tokenResponse,
                                          final net.openid.appauth.AuthorizationException authException) {
        // On success, the same AuthState object that started the exchange is updated and pushed
        // again. It keeps its last authorization response, so a later refresh can still use
        // createTokenRefreshRequest.
        if (authException != null) {
            tokenSubject.onError(authException);
        } else {
            authState.update(tokenResponse, authException);
            am.authStates.onNext(authState);
            // The new state is pushed before the token is sent, so a subscriber to the token
            // already sees the new state in authStates.
            tokenSubject.onNext(authState.getAccessToken());
            tokenSubject.onComplete();
        }
    }
    //endregion

    //region Token Refresh

    /**
     * Exchanges the current auth state for a fresh access token.
     *
     * @param context A {@link Context} used for AppAuth
     * @return A {@link io.reactivex.Observable} that emits when fresh token is available
     */
    @CheckResult
    public final io.reactivex.Observable<String> refreshCurrentToken(@NonNull final Context context) {
        // The single token result is turned into an Observable that emits once and then completes.
        return authStates.take(1)
                .singleOrError()
                .flatMap(RefreshTokenFunction.create(this, context))
                .toObservable();
    }

    static io.reactivex.SingleSource refreshToken(final AuthManager am,
                              final Context context,
                              final net.openid.appauth.AuthState authState) throws Exception {
        final io.reactivex.subjects.Subject<String> tokenSubject = io.reactivex.subjects.PublishSubject.create();

        // A state from the browser flow keeps its authorization response, and AppAuth builds the
        // refresh request from it. A state from handleTokenResponse has none, so the request is
        // built here from the regular configuration and the stored refresh token.
        final net.openid.appauth.TokenRequest
                req = authState.getLastAuthorizationResponse() != null
                        ? authState.createTokenRefreshRequest(com.google.common.collect.ImmutableMap.of("client_secret", am.clientSecret))
                        : new net.openid.appauth.TokenRequest.Builder(am.regularConfig, am.clientId)
                                .setGrantType(net.openid.appauth.GrantTypeValues.REFRESH_TOKEN)
                                .setRefreshToken(authState.getRefreshToken())
                                .setAdditionalParameters(com.google.common.collect.ImmutableMap.of("client_secret", am.clientSecret))
                                .build();

        // Because performTokenExchange subscribes to tokenSubject itself, the service is still
        // disposed even if the caller never subscribes to the result.
        am.performTokenExchange(authState, req, context, tokenSubject);
        return tokenSubject.singleOrError();
    }
    //endregion

    @SuppressWarnings("WeakerAccess")
    final void onAuth(final net.openid.appauth.AuthState state) {
        // The only public entry point for an authorization result. The pushed state is persisted,
        // and it wakes the filtered waiter that launchWebFlow set up.
        this.authStates.onNext(state);
    }
}
