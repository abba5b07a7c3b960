package com.elvivik.socsav.di2;

import android.content.Context;

import com.elvivik.socsav.data.DataStore;

public final class ContextSessionHolderMembersInjector implements b.b_2<ContextSessionHolder> {
  private final d.a.a_2<Context> contextProvider;
  private final d.a.a_2<DataStore> sessionProvider;

  @Override
  public final void injectMembers(ContextSessionHolder instance) {
    // A null holder is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Context is set before session. If the session provider throws, the context has already been
    // replaced.
    instance.context = contextProvider.get();
    instance.session = sessionProvider.get();
  }

  private ContextSessionHolderMembersInjector(d.a.a_2<Context> contextProvider, d.a.a_2<DataStore> sessionProvider) {
    // These checks only run when assertions are enabled at runtime.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
  }

  public static b.b_2<ContextSessionHolder> create(d.a.a_2<Context> contextProvider, d.a.a_2<DataStore> sessionProvider) {
    return new ContextSessionHolderMembersInjector(contextProvider, sessionProvider);
  }
}
