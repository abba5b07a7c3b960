/*
 * Copies one value from each of six providers into the matching fields of a
 * CartwheelCheckoutDetailsFragment. create wraps the providers in an injector, and injectMembers
 * can then run any number of times, asking every provider again on each call; whether that gives a
 * new object or a shared one is up to the provider. Two fields take differently named sources: the
 * barcode repository comes from barcodeServiceProvider and the user session store from
 * loginSessionProvider.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.session.LoginSession;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * Fills the six injected fields of CartwheelCheckoutDetailsFragment.
 */
public final class CartwheelCheckoutDetailsFragmentMembersInjector implements MembersInjector<CartwheelCheckoutDetailsFragment> {
  private final Provider<CartwheelService> cartwheelApiProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<Model> modelProvider;

  private final Provider<PreferenceStore> preferenceStoreProvider;

  private final Provider<BarcodeRepository> barcodeServiceProvider;

  private final Provider<LoginSession> loginSessionProvider;

  /**
   * The null assertions run only when the JVM has assertions enabled; otherwise a null provider is
   * stored and causes a NullPointerException when injectMembers calls it.
   */
  private CartwheelCheckoutDetailsFragmentMembersInjector(Provider<CartwheelService> cartwheelApiProvider, Provider<EventBus> eventBusProvider, Provider<Model> modelProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<BarcodeRepository> barcodeServiceProvider, Provider<LoginSession> loginSessionProvider) {  assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert barcodeServiceProvider != null;
    this.barcodeServiceProvider = barcodeServiceProvider;
    assert loginSessionProvider != null;
    this.loginSessionProvider = loginSessionProvider;
  }

  @Override
  public void injectMembers(CartwheelCheckoutDetailsFragment instance) {
    // A null fragment is rejected up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.cartwheelService = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.model = modelProvider.get();
    instance.preferenceStore = preferenceStoreProvider.get();
    instance.barcodeRepository = barcodeServiceProvider.get();
    instance.userSessionStore = loginSessionProvider.get();
  }

  /**
   * This factory is the only way to build the injector, since the constructor is private.
   */
  public static MembersInjector<CartwheelCheckoutDetailsFragment> create(Provider<CartwheelService> cartwheelApiProvider, Provider<EventBus> eventBusProvider, Provider<Model> modelProvider, Provider<PreferenceStore> preferenceStoreProvider, Provider<BarcodeRepository> barcodeServiceProvider, Provider<LoginSession> loginSessionProvider) {
    return new CartwheelCheckoutDetailsFragmentMembersInjector(cartwheelApiProvider, eventBusProvider, modelProvider, preferenceStoreProvider, barcodeServiceProvider, loginSessionProvider);
  }
}
