package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.fragment.OfferListFragment_MembersInjector;
import com.elvivik.socsav.model.Model;

import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class SearchOfferListFragmentMembersInjector implements dagger.MembersInjector<SearchOfferListFragment> {
    /**
     * Providers fixed at construction. myOffersRepository, eventBus, soundPlayer and
     * fireflyTracker reach the fragment only through the shared helpers.
     */
    private final Provider<CartwheelService> cartwheelApi;
    private final Provider<Model> model;
    private final Provider<MyOffersRepository> myOffersRepository;
    private final Provider<EventBus> eventBus;
    private final Provider<SoundPlayer> soundPlayer;
    private final Provider<FireflyTracker> fireflyTracker;

    @Override
    public final void injectMembers(SearchOfferListFragment instance) {
        // A null fragment throws before any helper or get() call runs, so nothing is partly
        // injected.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The helpers receive the provider objects rather than values, so the number of get()
            // calls made there is decided inside them.
            OfferListFragment_MembersInjector.injectCartwheelService(instance, this.cartwheelApi);
            OfferListFragment_MembersInjector.injectModel(instance, this.model);
            OfferListFragment_MembersInjector.injectMyOffersRepository(instance, this.myOffersRepository);
            OfferListFragment_MembersInjector.injectEventBus(instance, this.eventBus);
            OfferListFragment_MembersInjector.injectSoundPlayer(instance, this.soundPlayer);
            OfferListFragment_MembersInjector.injectFireflyTracker(instance, this.fireflyTracker);
            // model and cartwheelApi call get() again on sources that were already handed to the
            // shared injection.
            instance.model = model.get();
            instance.cartwheelApi = cartwheelApi.get();
        }
    }

    private SearchOfferListFragmentMembersInjector(Provider<CartwheelService> cartwheelApiProvider,
            Provider<Model> modelProvider,
            Provider<MyOffersRepository> myOffersRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<FireflyTracker> fireflyTrackerProvider) {
        // Each assert is checked only when the JVM runs with assertions enabled; with them off,
        // the argument is stored as given.
        assert cartwheelApiProvider != null;
        this.cartwheelApi = cartwheelApiProvider;
        assert modelProvider != null;
        this.model = modelProvider;
        assert myOffersRepositoryProvider != null;
        this.myOffersRepository = myOffersRepositoryProvider;
        assert eventBusProvider != null;
        this.eventBus = eventBusProvider;
        assert soundPlayerProvider != null;
        this.soundPlayer = soundPlayerProvider;
        assert fireflyTrackerProvider != null;
        this.fireflyTracker = fireflyTrackerProvider;
    }

    /**
     * Static factory and the only way to build the injector, since the constructor is private; it
     * forwards the providers unchanged.
     */
    public static dagger.MembersInjector<SearchOfferListFragment> create(Provider<CartwheelService> cartwheelApiProvider,
            Provider<Model> modelProvider,
            Provider<MyOffersRepository> myOffersRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<FireflyTracker> fireflyTrackerProvider) {
        return new SearchOfferListFragmentMembersInjector(cartwheelApiProvider,
                modelProvider,
                myOffersRepositoryProvider,
                eventBusProvider,
                soundPlayerProvider,
                fireflyTrackerProvider);
    }
}
