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
 * Fills eight fields of a CheckoutTabFragment. Field names on the fragment and provider names
 * differ, so the pairing is fixed only by the assignments in injectMembers.
 */
public final class CheckoutTabFragment_MembersInjector
    implements MembersInjector<CheckoutTabFragment> {
  private final Provider<CartwheelService> cartwheelApiProvider;
  private final Provider<EventBus> eventBusProvider;
  private final Provider<Model> modelProvider;
  private final Provider<LoginSession> settingsProvider;
  private final Provider<PreferenceStore> preferenceStoreProvider;
  private final Provider<BarcodeRepository> checkoutRepositoryProvider;
  private final Provider<CertificateStore> dataStoreProvider;
  private final Provider<FireflyTracker> barcodeStoreProvider;

  /**
   * Every parameter has a distinct type, so passing two providers in swapped order would not
   * compile.
   */
  private CheckoutTabFragment_MembersInjector(
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<LoginSession> settingsProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<BarcodeRepository> checkoutRepositoryProvider,
      Provider<CertificateStore> dataStoreProvider,
      Provider<FireflyTracker> barcodeStoreProvider) {
    // Checked only when assertions are enabled. With them off, a null provider is stored and fails
    // at injection time.
    assert cartwheelApiProvider != null;
    this.cartwheelApiProvider = cartwheelApiProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert preferenceStoreProvider != null;
    this.preferenceStoreProvider = preferenceStoreProvider;
    assert checkoutRepositoryProvider != null;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    assert dataStoreProvider != null;
    this.dataStoreProvider = dataStoreProvider;
    assert barcodeStoreProvider != null;
    this.barcodeStoreProvider = barcodeStoreProvider;
  }

  @Override
  public void injectMembers(CheckoutTabFragment instance) {
    // A null instance throws here, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each field gets whatever its provider returns at this moment. Whether that is shared with
    // other fragments depends on the provider.
    instance.cartwheelService = cartwheelApiProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.model = modelProvider.get();
    // profileSource receives the LoginSession, repository the PreferenceStore, barcodeService the
    // BarcodeRepository, dataManager the CertificateStore and fireflyTracker the FireflyTracker.
    instance.profileSource = settingsProvider.get();
    instance.repository = preferenceStoreProvider.get();
    instance.barcodeService = checkoutRepositoryProvider.get();
    instance.dataManager = dataStoreProvider.get();
    instance.fireflyTracker = barcodeStoreProvider.get();
  }

  /**
   * The constructor is private, so this factory is the only way to build the injector.
   */
  public static MembersInjector<CheckoutTabFragment> create(
      Provider<CartwheelService> cartwheelApiProvider,
      Provider<EventBus> eventBusProvider,
      Provider<Model> modelProvider,
      Provider<LoginSession> settingsProvider,
      Provider<PreferenceStore> preferenceStoreProvider,
      Provider<BarcodeRepository> checkoutRepositoryProvider,
      Provider<CertificateStore> dataStoreProvider,
      Provider<FireflyTracker> barcodeStoreProvider) {
    return new CheckoutTabFragment_MembersInjector(
        cartwheelApiProvider,
        eventBusProvider,
        modelProvider,
        settingsProvider,
        preferenceStoreProvider,
        checkoutRepositoryProvider,
        dataStoreProvider,
        barcodeStoreProvider);
  }
}
