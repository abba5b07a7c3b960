/*
 * Builds the network stack and endpoint strings. An interceptor set becomes an OkHttpClient, and
 * that client backs a Retrofit instance using RxJava2 call adapters and Gson. Retrofit then
 * creates the API interfaces. Every endpoint string, the Retrofit base URL included, passes
 * through server(), so setting socsav.server redirects all of them together. The remember-me
 * lookup reads a cookie jar given as an optional value. The abstract methods are left for
 * subclasses to supply.
 */
package com.elvivik.android.gsp.sdk;

import java.util.Iterator;
import java.util.Set;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiModule {

    private static final String TOKEN_BASE_URL = "https://www.retailer.example";

    /**
     * With the system property socsav.server set (for example http://localhost:8080), its scheme,
     * host and port replace those of url; unset, url is returned as it is.
     */
    static String server(final String url) {
        // The property is read on every call, so a change affects URLs built afterwards. Trailing
        // slashes are stripped so the url's own leading path slash is not doubled, and
        // quoteReplacement keeps any $ or backslash literal. For a url whose path is
        // /gsp/oauth_tokens/v2/tokens, only the prefix before that path is swapped. A url without
        // a scheme prefix comes back unchanged.
        final String server = System.getProperty("socsav.server");
        return server == null || url == null ? url
                : url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*",
                        java.util.regex.Matcher.quoteReplacement(server.replaceAll("/+$", "")));
    }

    static String socialUri() {
        return server("https://socialsavings-stg.retailer.example/socialmigration/0?platform=android&soc=on");
    }

    static String authUri() {
        return server("https://www.retailer.example/gsp/authentications/v1/auth_codes");
    }

    static String tokenUri() {
        return server("https://www.retailer.example/gsp/oauth_tokens/v2/tokens");
    }

    abstract int actionBarColor();

    // Looks up the "modRememberMe" cookie in the cookie jar, if a jar is present.
    static com.google.common.base.Optional<String> rememberMeToken(
            final com.google.common.base.Optional<okhttp3.CookieJar> cookieJarOptional) {
        // Cookies are loaded as for a request to one fixed host, and the first cookie named
        // modRememberMe wins. No jar and no match both give absent.
        if (cookieJarOptional.isPresent()) {
            okhttp3.CookieJar cookieJar = cookieJarOptional.get();
            Iterator<okhttp3.Cookie> iterator = cookieJar
                    .loadForRequest(okhttp3.HttpUrl.parse("https://gam-api-perf-secure.retailer.example/"))
                    .iterator();
            while (iterator.hasNext()) {
                okhttp3.Cookie next = iterator.next();
                if (next.name().equals("modRememberMe")) {
                    return com.google.common.base.Optional.of(next.value());
                }
            }
            return com.google.common.base.Optional.absent();
        }
        return com.google.common.base.Optional.absent();
    }

    abstract okhttp3.CookieJar cookieJar();

    static okhttp3.OkHttpClient httpClient(final Set<okhttp3.Interceptor> interceptors) {
        okhttp3.OkHttpClient.Builder builder = new okhttp3.OkHttpClient.Builder();
        // Interceptors are added, and so run, in the set's iteration order. An empty set yields a
        // client with default settings.
        for (okhttp3.Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }

    abstract Set<okhttp3.Interceptor> interceptors();

    static Retrofit retrofit(final okhttp3.OkHttpClient client) {
        // createAsync makes calls go through OkHttp's asynchronous enqueue instead of blocking the
        // subscribing thread.
        return new Retrofit.Builder()
            .baseUrl(server(TOKEN_BASE_URL))
            .client(client)
            .addCallAdapterFactory(RxJava2CallAdapterFactory
                    .createAsync())
            .addConverterFactory(GsonConverterFactory.create())
            .build();
    }

    static AuthenticationApi authenticationApi(final Retrofit retrofit) {
        return retrofit.create(AuthenticationApi.class);
    }

    static AuthorizationApi tokenApi(final Retrofit retrofit) {
        return retrofit.create(AuthorizationApi.class);
    }

    static FingerprintApi fingerprintApi(final Retrofit retrofit) {
        return retrofit.create(FingerprintApi.class);
    }
}
