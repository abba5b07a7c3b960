/*
 * Dagger members injector that fills two fields of SocialSavingsApplication. injectMembers pulls a
 * Timber tree and a PreferenceStore from the providers given to create, then assigns them to
 * logTree and preferenceStore. Each call asks the providers again, so whether instances are shared
 * depends on their bindings.
 */
package com.elvivik.socsav;

import com.elvivik.socsav.data.PreferenceStore;

public final class SocialSavingsApplication_MembersInjector
    implements dagger.MembersInjector<SocialSavingsApplication> {
  private final javax.inject.Provider<timber.log.Timber.Tree> loggingTreeProvider;

  private final javax.inject.Provider<PreferenceStore> dataManagerProvider;

  private SocialSavingsApplication_MembersInjector(
      javax.inject.Provider<timber.log.Timber.Tree> loggingTreeProvider, javax.inject.Provider<PreferenceStore> dataManagerProvider) {
    assert loggingTreeProvider != null;
    this.loggingTreeProvider = loggingTreeProvider;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public final void injectMembers(SocialSavingsApplication instance) {
    // A null target fails fast with a named NullPointerException instead of failing on the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.logTree = loggingTreeProvider.get();
    instance.preferenceStore = dataManagerProvider.get();
  }

  public static dagger.MembersInjector<SocialSavingsApplication> create(
      javax.inject.Provider<timber.log.Timber.Tree> loggingTreeProvider, javax.inject.Provider<PreferenceStore> dataManagerProvider) {
    return new SocialSavingsApplication_MembersInjector(loggingTreeProvider, dataManagerProvider);
  }
}
