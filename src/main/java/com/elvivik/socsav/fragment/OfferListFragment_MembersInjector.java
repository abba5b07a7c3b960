/*
 * Fills the six dependency fields of an offer list fragment from Dagger providers. The factory
 * stores one provider per dependency; injectMembers then calls get() on each in a fixed order and
 * assigns the result to the fragment's package-visible field, while the static inject methods set
 * a single field from a given provider. Each injection calls get() anew, so whether instances are
 * shared depends on the provider's scope.
 */
package com.elvivik.socsav.fragment;

import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class OfferListFragment_MembersInjector implements MembersInjector<OfferListFragment> {
  private final Provider<CartwheelService> cartwheelServiceProvider;

  private final Provider<Model> modelProvider;

  private final Provider<MyOffersRepository> myOffersRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<FireflyTracker> fireflyTrackerProvider;

  private OfferListFragment_MembersInjector(
      Provider<CartwheelService> cartwheelServiceProvider,
      Provider<Model> modelProvider,
      Provider<MyOffersRepository> myOffersRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<FireflyTracker> fireflyTrackerProvider) {
    // These asserts fire only when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later at get().
    assert cartwheelServiceProvider != null;
    this.cartwheelServiceProvider = cartwheelServiceProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert myOffersRepositoryProvider != null;
    this.myOffersRepositoryProvider = myOffersRepositoryProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert soundPlayerProvider != null;
    this.soundPlayerProvider = soundPlayerProvider;
    assert fireflyTrackerProvider != null;
    this.fireflyTrackerProvider = fireflyTrackerProvider;
  }

  /**
   * The constructor is private, so this factory is the only way to build the injector; arguments
   * must be non-null providers in this order.
   */
  public static MembersInjector<OfferListFragment> createMembersInjector(
      Provider<CartwheelService> cartwheelServiceProvider,
      Provider<Model> modelProvider,
      Provider<MyOffersRepository> myOffersRepositoryProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<FireflyTracker> fireflyTrackerProvider) {
    return new OfferListFragment_MembersInjector(
        cartwheelServiceProvider,
        modelProvider,
        myOffersRepositoryProvider,
        eventBusProvider,
        soundPlayerProvider,
        fireflyTrackerProvider);
  }

  @Override
  public void injectMembers(OfferListFragment instance) {
    // A null fragment is rejected before any provider is touched, so no get() call runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service provider fills a field whose name differs from the provider's, so a rename on
    // the fragment side must be mirrored here and in injectCartwheelService.
    instance.cartwheelOfferService = cartwheelServiceProvider.get();
    instance.model = modelProvider.get();
    instance.myOffersRepository = myOffersRepositoryProvider.get();
    instance.eventBus = eventBusProvider.get();
    instance.soundPlayer = soundPlayerProvider.get();
    instance.fireflyTracker = fireflyTrackerProvider.get();
  }

  /**
   * The single-field injectors do not check the instance first; get() still runs and the
   * assignment then throws NullPointerException for a null instance.
   */
  public static void injectCartwheelService(
      OfferListFragment instance, Provider<CartwheelService> cartwheelServiceProvider) {
    instance.cartwheelOfferService = cartwheelServiceProvider.get();
  }

  public static void injectModel(OfferListFragment instance, Provider<Model> modelProvider) {
    instance.model = modelProvider.get();
  }

  public static void injectMyOffersRepository(
      OfferListFragment instance, Provider<MyOffersRepository> myOffersRepositoryProvider) {
    instance.myOffersRepository = myOffersRepositoryProvider.get();
  }

  public static void injectEventBus(
      OfferListFragment instance, Provider<EventBus> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }

  public static void injectSoundPlayer(
      OfferListFragment instance, Provider<SoundPlayer> soundPlayerProvider) {
    instance.soundPlayer = soundPlayerProvider.get();
  }

  public static void injectFireflyTracker(
      OfferListFragment instance, Provider<FireflyTracker> fireflyTrackerProvider) {
    instance.fireflyTracker = fireflyTrackerProvider.get();
  }
}
