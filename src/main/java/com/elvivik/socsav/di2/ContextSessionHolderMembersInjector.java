/*
 * Sets a ContextSessionHolder's context and session from two providers, asking each provider once
 * per injectMembers call. Instances come only from create, because the constructor is private.
 */
package com.elvivik.socsav.di2;

import android.content.Context;

import com.elvivik.socsav.data.DataStore;

public final class ContextSessionHolderMembersInjector implements dagger.MembersInjector<ContextSessionHolder> {
  private final javax.inject.Provider<Context> contextProvider;
  private final javax.inject.Provider<DataStore> sessionProvider;

  @Override
  public final void injectMembers(ContextSessionHolder instance) {
    // A null holder is rejected before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.session = sessionProvider.get();
  }

  /**
   * The null checks on the providers run only when Java assertions are enabled.
   */
  private ContextSessionHolderMembersInjector(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DataStore> sessionProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static dagger.MembersInjector<ContextSessionHolder> create(javax.inject.Provider<Context> contextProvider, javax.inject.Provider<DataStore> sessionProvider) {
    return new ContextSessionHolderMembersInjector(contextProvider, sessionProvider);
  }
}
