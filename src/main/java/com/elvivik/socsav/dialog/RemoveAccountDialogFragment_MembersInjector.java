/*
 * Supplies the dependencies of RemoveAccountDialogFragment. create keeps one Provider per
 * dependency, and the constructor checks each with an assertion. injectMembers rejects a null
 * target, then assigns each provider's get() result to its field in declaration order. Each call
 * queries the providers again.
 */
package com.elvivik.socsav.dialog;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.model.Model;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Fills model, loginSession and cartwheelApi. RemoveAccountDialogFragment calls inject in
 * onCreate, before any click reads them.
 */
public final class RemoveAccountDialogFragment_MembersInjector implements MembersInjector<RemoveAccountDialogFragment> {
  private final Provider<Model> modelProvider;
  private final Provider<LoginSession> loginSessionProvider;
  private final Provider<CartwheelService> cartwheelApiProvider;

  private RemoveAccountDialogFragment_MembersInjector(
      Provider<Model> modelProvider,
      Provider<LoginSession> loginSessionProvider,
      Provider<CartwheelService> cartwheelApiProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider surfaces
    // as a NullPointerException inside injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert loginSessionProvider != null;
    this.loginSessionProvider = loginSessionProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
  }

  public static MembersInjector<RemoveAccountDialogFragment> create(
      Provider<Model> modelProvider,
      Provider<LoginSession> loginSessionProvider,
      Provider<CartwheelService> cartwheelApiProvider) {
    return new RemoveAccountDialogFragment_MembersInjector(
        modelProvider, loginSessionProvider, cartwheelApiProvider);
  }

  @Override
  public void injectMembers(RemoveAccountDialogFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assignments happen one at a time, so a provider that throws leaves the fields after it
    // unset.
    instance.model = modelProvider.get();
    instance.loginSession = loginSessionProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
  }
}
