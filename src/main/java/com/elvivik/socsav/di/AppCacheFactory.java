/*
 * A Dagger factory that builds a FireflyTracker from a Context provider and a PreferenceStore
 * provider. Each get() asks both providers and constructs a new tracker from them. The private
 * constructor leaves create as the only way to obtain the factory.
 */
package com.elvivik.socsav.di;

import android.app.Application;
import android.content.Context;

import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.firefly.DataModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppCacheFactory implements Factory<FireflyTracker> {
  private final DataModule appModule;

  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> dataStoreProvider;

  @Override
  public final FireflyTracker get() {
    Context context = contextProvider.get();
    PreferenceStore dataStore = dataStoreProvider.get();
    // The Context is cast to Application, so a provider that supplies any other kind of Context
    // throws ClassCastException here. checkNotNull would throw with the given message if the value
    // were null.
    return Preconditions.checkNotNull(new FireflyTracker((Application) context, dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }

  private AppCacheFactory(DataModule appModule, Provider<Context> contextProvider,
      Provider<PreferenceStore> dataStoreProvider) {
    // The asserts check only when assertions are enabled, and otherwise null arguments are stored
    // unchecked.
    assert appModule != null;
    this.appModule = appModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
  }

  public static Factory<FireflyTracker> create(DataModule appModule,
      Provider<Context> contextProvider, Provider<PreferenceStore> dataStoreProvider) {
    return new AppCacheFactory(appModule, contextProvider, dataStoreProvider);
  }
}
