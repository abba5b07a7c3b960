package com.elvivik.socsav.di;

import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.di.location.ConfigHolder;
import com.elvivik.socsav.util.SessionBox;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills the holder's three fields from their providers. Whether each get() returns a shared or a
 * new instance depends on how the type is bound.
 */
public final class DependencyHolder_MembersInjector implements MembersInjector<DependencyHolder> {
  private final Provider<DataStore> accountStoreProvider;

  private final Provider<SessionBox> trackerProvider;

  private final Provider<ConfigHolder> apiSessionProvider;

  @Override
  public final void injectMembers(DependencyHolder instance) {
    // Fails here with a clear message rather than at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.accountStore = accountStoreProvider.get();
    instance.tracker = trackerProvider.get();
    instance.apiSession = apiSessionProvider.get();
  }

  private DependencyHolder_MembersInjector(Provider<DataStore> accountStoreProvider,
      Provider<SessionBox> trackerProvider, Provider<ConfigHolder> apiSessionProvider) {
    // Asserts run only when JVM assertions are enabled. Otherwise a null provider is stored and
    // fails on the first injectMembers call.
    assert accountStoreProvider != null;
    this.accountStoreProvider = accountStoreProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert apiSessionProvider != null;
    this.apiSessionProvider = apiSessionProvider;
  }

  /**
   * Static factory, because the constructor is private.
   */
  public static MembersInjector<DependencyHolder> create(Provider<DataStore> accountStoreProvider,
      Provider<SessionBox> trackerProvider, Provider<ConfigHolder> apiSessionProvider) {
    return new DependencyHolder_MembersInjector(accountStoreProvider, trackerProvider, apiSessionProvider);
  }

}
