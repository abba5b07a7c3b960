/*
 * Implements Dagger's MembersInjector for BarcodeProviderActivity. The create factory takes two
 * providers, and each injectMembers call writes one value from each provider into the activity's
 * preferenceStore and loginSession fields.
 */
package com.elvivik.socsav.activity;

import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.session.LoginSession;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects BarcodeProviderActivity's preferenceStore and loginSession, each fetched with a fresh
 * get() per injection.
 */
public final class BarcodeProviderActivityMembersInjector
  implements MembersInjector<BarcodeProviderActivity> {
  private final Provider<PreferenceStore> preferencesProvider;

  private final Provider<LoginSession> sessionStoreProvider;

  @Override
  public final void injectMembers(BarcodeProviderActivity instance) {
    // The null check runs first, so no provider is called and no field is touched for a null
    // instance.
    if (instance == null) {
      throw new NullPointerException(
         "Cannot inject members into a null reference");
    }
    // Fields are assigned in order, so if the second get() throws, preferenceStore has already
    // been set.
    instance.preferenceStore = preferencesProvider.get();
    instance.loginSession = sessionStoreProvider.get();
  }

  private BarcodeProviderActivityMembersInjector(
     Provider<PreferenceStore> preferencesProvider,
     Provider<LoginSession> sessionStoreProvider) {
    // These asserts only run when JVM assertions are enabled.
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert sessionStoreProvider != null;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  /**
   * The constructor is private, so this is the only way to get an instance.
   */
  public static MembersInjector<BarcodeProviderActivity> create(
     Provider<PreferenceStore> preferencesProvider,
     Provider<LoginSession> sessionStoreProvider) {
    return new BarcodeProviderActivityMembersInjector(preferencesProvider,
       sessionStoreProvider);
  }
}
