/*
 * Fills a settings fragment's three dependency fields from providers. create() stores one provider
 * per field. Each injectMembers() call then asks every provider for a value and assigns it to the
 * matching field.
 */
package com.elvivik.socsav.fragment.profile.settings;

import dagger.MembersInjector;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.model.Model;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class SettingsHelpFragment_MembersInjector implements MembersInjector {
  private final Provider<Model> modelProvider;
  private final Provider<CartwheelService> cartwheelApiProvider;
  private final Provider<EventBus> eventBusProvider;

  @Override
  public final void injectMembers(Object instance) {
    // The cast comes before the null check, but casting null succeeds, so a null instance still
    // reaches the explicit exception below.
    SettingsHelpFragment fragment = (SettingsHelpFragment) instance;
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// get() is called on each injection, so whether fragments share one object depends on how
		// each provider is scoped.
		fragment.model = modelProvider.get();
		fragment.cartwheelApi = cartwheelApiProvider.get();
		fragment.eventBus = eventBusProvider.get();
	}

	private SettingsHelpFragment_MembersInjector(Provider<Model> modelProvider, Provider<CartwheelService> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider surfaces
    // later, as a NullPointerException inside injectMembers.
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

	public static MembersInjector<SettingsHelpFragment> create(
      Provider<Model> modelProvider, Provider<CartwheelService> cartwheelApiProvider, Provider<EventBus> eventBusProvider) {
    return new SettingsHelpFragment_MembersInjector(modelProvider, cartwheelApiProvider, eventBusProvider);
  }
}
