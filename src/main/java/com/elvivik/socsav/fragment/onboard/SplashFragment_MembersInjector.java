/*
 * Dagger members injector for SplashFragment: it holds two providers and, on each injectMembers
 * call, fetches a DataStore and a PreferenceStore and writes them into the fragment's fields.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.PreferenceStore;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {
  private final Provider<DataStore> dataStoreProvider;
  private final Provider<PreferenceStore> dataManagerProvider;

  /**
   * The asserts reject null providers only when the JVM runs with assertions enabled.
   */
  private SplashFragment_MembersInjector(Provider<DataStore> dataStoreProvider, Provider<PreferenceStore> dataManagerProvider) {
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<SplashFragment> create(Provider<DataStore> dataStoreProvider, Provider<PreferenceStore> dataManagerProvider) {
      return new SplashFragment_MembersInjector(dataStoreProvider, dataManagerProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // A null fragment fails fast with a clear message before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.preferenceStore = dataManagerProvider.get();
  }
}
