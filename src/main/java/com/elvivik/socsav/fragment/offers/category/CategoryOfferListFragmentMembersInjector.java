/*
 * Dagger members injector for CategoryOfferListFragment, built only through create with seven
 * providers. injectMembers first fills the base OfferListFragment fields through that class's
 * static injector helpers, then sets this class's own three fields.
 */
package com.elvivik.socsav.fragment.offers.category;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.fragment.OfferListFragment_MembersInjector;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sound.SoundPlayer;
import dagger.MembersInjector;
import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

/**
 * Fills both the OfferListFragment base fields and this class's own cartwheelService, preferences
 * and eventBus.
 */
public final class CategoryOfferListFragmentMembersInjector implements MembersInjector {

  /**
   * Read twice per injection, once by the base helper and once for the subclass field.
   */
  private final Provider<CartwheelService> cartwheelServiceProvider;

  private final Provider<Model> modelProvider;

  private final Provider<MyOffersRepository> myOffersProvider;

  /**
   * Like the service provider, used for both the base field and the subclass field.
   */
  private final Provider<EventBus> eventBusProvider;

  private final Provider<SoundPlayer> soundPlayerProvider;

  private final Provider<FireflyTracker> fireflyTrackerProvider;

  /**
   * Serves only this class's preferences field; the base helpers receive no preference provider.
   */
  private final Provider<PreferenceStore> preferencesProvider;

  @Override
  public final void injectMembers(Object instance) {
    CategoryOfferListFragment categoryOfferListFragment = (CategoryOfferListFragment) instance;
    // The cast runs first; null passes it and is rejected here before any provider is called.
    if (categoryOfferListFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each helper is given the provider itself and calls get on its own; base fields are filled
    // before subclass fields.
    OfferListFragment_MembersInjector.injectCartwheelService(categoryOfferListFragment, cartwheelServiceProvider);
    OfferListFragment_MembersInjector.injectModel(categoryOfferListFragment, modelProvider);
    OfferListFragment_MembersInjector.injectMyOffersRepository(categoryOfferListFragment, myOffersProvider);
    OfferListFragment_MembersInjector.injectEventBus(categoryOfferListFragment, eventBusProvider);
    OfferListFragment_MembersInjector.injectSoundPlayer(categoryOfferListFragment, soundPlayerProvider);
    OfferListFragment_MembersInjector.injectFireflyTracker(categoryOfferListFragment, fireflyTrackerProvider);
    // cartwheelService and eventBus use the same providers as base fields. Each get call may return
    // a separate instance unless the binding is scoped.
    categoryOfferListFragment.cartwheelService = cartwheelServiceProvider.get();
    // preferences has no base counterpart and gets a single get call.
    categoryOfferListFragment.preferences = preferencesProvider.get();
    categoryOfferListFragment.eventBus = eventBusProvider.get();
  }

  private CategoryOfferListFragmentMembersInjector(Provider<CartwheelService> cartwheelServiceProvider,
      Provider<Model> modelProvider,
      Provider<MyOffersRepository> myOffersProvider,
      Provider<EventBus> eventBusProvider,
      Provider<SoundPlayer> soundPlayerProvider,
      Provider<FireflyTracker> fireflyTrackerProvider,
      Provider<PreferenceStore> preferencesProvider) {
    // These asserts check only when assertions are enabled; otherwise a null provider fails at the
    // first injection.
    assert cartwheelServiceProvider != null;
    this.cartwheelServiceProvider = cartwheelServiceProvider;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert myOffersProvider != null;
    this.myOffersProvider = myOffersProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
    assert soundPlayerProvider != null;
    this.soundPlayerProvider = soundPlayerProvider;
    assert fireflyTrackerProvider != null;
    this.fireflyTrackerProvider = fireflyTrackerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The only way to obtain an instance, since the constructor is private; arguments are passed
   * through in the same order.
   */
  public static MembersInjector<CategoryOfferListFragment> create(
      Provider<CartwheelService> cartwheelServiceProvider, 
      Provider<Model> modelProvider, 
      Provider<MyOffersRepository> myOffersProvider, 
      Provider<EventBus> eventBusProvider, 
      Provider<SoundPlayer> soundPlayerProvider, 
      Provider<FireflyTracker> fireflyTrackerProvider, 
      Provider<PreferenceStore> preferencesProvider) {
    return new CategoryOfferListFragmentMembersInjector(cartwheelServiceProvider, modelProvider, myOffersProvider, eventBusProvider, soundPlayerProvider, fireflyTrackerProvider, preferencesProvider);
  }
}
