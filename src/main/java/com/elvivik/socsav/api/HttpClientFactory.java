/*
 * Dagger factory that builds a fresh base OkHttpClient on each get, with the connect, read and
 * write timeouts each set to 30000 ms, which is 30 seconds.
 */
package com.elvivik.socsav.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

public final class HttpClientFactory implements Factory<OkHttpClient> {
  private final ApiModule module;

  private HttpClientFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    // No interceptors or cookie jar are set here; CartwheelHttpClientFactory adds those by copying
    // its injected client with newBuilder.
    return Preconditions.checkNotNull(
        new OkHttpClient.Builder()
            .connectTimeout(30000L, TimeUnit.MILLISECONDS)
            .readTimeout(30000L, TimeUnit.MILLISECONDS)
            .writeTimeout(30000L, TimeUnit.MILLISECONDS)
            .build(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OkHttpClient> create(ApiModule module) {
    return new HttpClientFactory(module);
  }
}
