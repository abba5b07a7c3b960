/*
 * Fills eight dependency fields of an existing CheckoutTabFragment from eight providers. create
 * takes the providers in a fixed order and keeps them; after that, injectMembers may be called on
 * any number of fragments, and each call reads each provider once. Whether two fragments end up
 * sharing an object is decided by the provider, not here. The fragment's fields hold nothing until
 * injectMembers has run, so the fragment must not use them before that.
 */
package com.elvivik.socsav.fragment.checkout;

import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.data.certificate.CertificateStore;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.session.LoginSession;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills eight fields of a CheckoutTabFragment.
 */
public final class CheckoutTabFragment_MembersInjector
    implements MembersInjector<CheckoutTabFragment> {
  private final Provider<CartwheelService> cartwheelServiceProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Model> modelProvider;
  private final Provider<LoginSession> loginSessionProvider;
  private final Provider<PreferenceStore> preferenceStoreProvider;
  private final Provider<BarcodeRepository> barcodeRepositoryProvider;
  private final Provider<CertificateStore> certificateStoreProvider;
  private final Provider<FireflyTracker> fireflyTrackerProvider;

  private CheckoutTabFragment_MembersInjector(
      Provider<CartwheelService> cartwheelServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<LoginSession> loginSessionProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<BarcodeRepository> barcodeRepositoryProvider,
      Provider<CertificateStore> certificateStoreProvider,
      Provider<FireflyTracker> fireflyTrackerProvider) {
    // Each assert checks only when assertions are enabled; without them a null provider surfaces
    // later as a NullPointerException from get().
    assert cartwheelServiceProvider != null;
    this.cartwheelServiceProvider = cartwheelServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert loginSessionProvider != null;
    this.loginSessionProvider = loginSessionProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert barcodeRepositoryProvider != null;
    this.barcodeRepositoryProvider = barcodeRepositoryProvider;
    assert certificateStoreProvider != null;
    this.certificateStoreProvider = certificateStoreProvider;
    assert fireflyTrackerProvider != null;
    this.fireflyTrackerProvider = fireflyTrackerProvider;
  }

  @Override
  public void injectMembers(CheckoutTabFragment instance) {
    // A null fragment throws here, so no provider is read and no other field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set one after another; if a provider's get() throws, the fields assigned before
    // it stay set and the later ones stay unset.
    instance.cartwheelService = cartwheelServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.model = modelProvider.get();
    instance.loginSession = loginSessionProvider.get();
    instance.preferenceStore = preferenceStoreProvider.get();
    // The BarcodeRepository value goes into the field named barcodeService; a rename on either
    // side must keep these two in step.
    instance.barcodeService = barcodeRepositoryProvider.get();
    instance.certificateStore = certificateStoreProvider.get();
    instance.fireflyTracker = fireflyTrackerProvider.get();
  }

  /**
   * Argument order must match the constructor, because several parameters differ only in their
   * type argument.
   */
  public static MembersInjector<CheckoutTabFragment> create(
      Provider<CartwheelService> cartwheelServiceProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<LoginSession> loginSessionProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<BarcodeRepository> barcodeRepositoryProvider,
      Provider<CertificateStore> certificateStoreProvider,
      Provider<FireflyTracker> fireflyTrackerProvider) {
    return new CheckoutTabFragment_MembersInjector(
        cartwheelServiceProvider,
        eventBusProvider,
        modelProvider,
        loginSessionProvider,
        preferenceStoreProvider,
        barcodeRepositoryProvider,
        certificateStoreProvider,
        fireflyTrackerProvider);
  }
}
