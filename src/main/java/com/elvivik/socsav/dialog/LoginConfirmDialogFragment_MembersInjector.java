/*
 * Supplies the dependencies of LoginConfirmDialogFragment. create takes one provider per
 * dependency, and the constructor checks each one with an assertion. injectMembers rejects a null
 * target, then assigns each provider's get() result to the matching package-private field on every
 * call. The fragment runs this from onCreate through the app component.
 */
package com.elvivik.socsav.dialog;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.session.LoginSession;

import dagger.MembersInjector;
import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills loginSession, cartwheelApi and eventBus on a LoginConfirmDialogFragment.
 */
public final class LoginConfirmDialogFragment_MembersInjector implements MembersInjector<LoginConfirmDialogFragment> {
  private final Provider<LoginSession> loginSessionProvider;
  private final Provider<CartwheelService> cartwheelApiProvider;
  private final Provider<EventBus> eventBusProvider;

  private LoginConfirmDialogFragment_MembersInjector(
      Provider<LoginSession> loginSessionProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider) {
    // These checks run only when Java assertions are enabled. Otherwise a null provider shows up
    // as a NullPointerException when injectMembers calls get.
    assert loginSessionProvider != null;
    this.loginSessionProvider = loginSessionProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<LoginConfirmDialogFragment> create(
      Provider<LoginSession> loginSessionProvider,
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider) {
    return new LoginConfirmDialogFragment_MembersInjector(
        loginSessionProvider, cartwheelApiProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(LoginConfirmDialogFragment instance) {
    if (instance == null) {
      // Fails at once with a message instead of on the first field write.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so two injections get whatever the providers return each
    // time.
    instance.loginSession = loginSessionProvider.get();
    instance.cartwheelApi = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
  }
}
