/*
 * A Dagger members injector for DependencyHolder. create stores three providers, and each
 * injectMembers call assigns dataStore, sessionBox and configHolder from them, in that order.
 * Whether each get() returns a shared object or a new one depends on how those providers are
 * bound, not on this class.
 */
package com.elvivik.socsav.di;

import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.di.location.ConfigHolder;
import com.elvivik.socsav.util.SessionBox;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DependencyHolder_MembersInjector implements MembersInjector<DependencyHolder> {
  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SessionBox> sessionBoxProvider;

  private final Provider<ConfigHolder> configHolderProvider;

  @Override
  public final void injectMembers(DependencyHolder instance) {
    // A null target is rejected before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataStore = dataStoreProvider.get();
    instance.sessionBox = sessionBoxProvider.get();
    instance.configHolder = configHolderProvider.get();
  }

  private DependencyHolder_MembersInjector(Provider<DataStore> dataStoreProvider,
      Provider<SessionBox> sessionBoxProvider, Provider<ConfigHolder> configHolderProvider) {
    // The asserts are active only when assertions are enabled. With them off, a null provider
    // surfaces as a NullPointerException on the first injectMembers call.
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert sessionBoxProvider != null;
    this.sessionBoxProvider = sessionBoxProvider;
    assert configHolderProvider != null;
    this.configHolderProvider = configHolderProvider;
  }

  public static MembersInjector<DependencyHolder> create(Provider<DataStore> dataStoreProvider,
      Provider<SessionBox> sessionBoxProvider, Provider<ConfigHolder> configHolderProvider) {
    return new DependencyHolder_MembersInjector(dataStoreProvider, sessionBoxProvider, configHolderProvider);
  }

}
