/*
 * Fills LoginFragment's cartwheelApi, eventBus and sessionManager fields from three Dagger
 * providers. create stores the providers, and injectMembers rejects a null fragment, then takes
 * one get() from each.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.session.LoginSession;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class LoginFragmentInjector implements MembersInjector<LoginFragment> {
  private final Provider<CartwheelService> cartwheelApi;
  private final Provider<EventBus> eventBus;
  /**
   * Supplies the LoginSession kept in the fragment's sessionManager field.
   */
  private final Provider<LoginSession> sessionManager;

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cartwheelApi = cartwheelApi.get();
    instance.eventBus = eventBus.get();
    instance.sessionManager = sessionManager.get();
  }

  private LoginFragmentInjector(Provider<CartwheelService> cartwheelApi, Provider<EventBus> eventBus,
      Provider<LoginSession> sessionManager) {
    // These asserts reject null providers only when assertions are enabled.
    assert cartwheelApi != null;
    this.cartwheelApi = cartwheelApi;
    assert eventBus != null;
    this.eventBus = eventBus;
    assert sessionManager != null;
    this.sessionManager = sessionManager;
  }

  public static MembersInjector<LoginFragment> create(Provider<CartwheelService> cartwheelApi,
      Provider<EventBus> eventBus, Provider<LoginSession> sessionManager) {
    return new LoginFragmentInjector(cartwheelApi, eventBus, sessionManager);
  }
}
