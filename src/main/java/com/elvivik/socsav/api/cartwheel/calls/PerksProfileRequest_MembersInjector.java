/*
 * Fills in the model field of a PerksProfileRequest from a provider. create builds the injector,
 * and injectMembers assigns a fresh provider value to each instance passed in.
 */
package com.elvivik.socsav.api.cartwheel.calls;

import com.elvivik.socsav.model.Model;

public final class PerksProfileRequest_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<Model> modelProvider;

  private PerksProfileRequest_MembersInjector(javax.inject.Provider<Model> modelProvider) {  
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public final void injectMembers(Object arg0) {
    // A null target is rejected before the cast, so injection never silently does nothing.
    if (arg0 == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    PerksProfileRequest instance = (PerksProfileRequest) arg0;
    instance.model = modelProvider.get();
  }
  
  public static dagger.MembersInjector<PerksProfileRequest> create(javax.inject.Provider<Model> modelProvider) {  
      return new PerksProfileRequest_MembersInjector(modelProvider);
  }
}
