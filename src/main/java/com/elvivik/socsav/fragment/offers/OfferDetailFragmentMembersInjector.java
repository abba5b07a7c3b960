package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.sharing.ShareHandler;

import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class OfferDetailFragmentMembersInjector implements dagger.MembersInjector<OfferDetailFragment> {
    /**
     * The field order matches the constructor and create() parameter order. That order differs
     * from the list injectors: eventBus comes before model here.
     */
    private final Provider<CartwheelService> cartwheelApi;
    private final Provider<EventBus> eventBus;
    private final Provider<Model> model;
    private final Provider<MyOffersRepository> myOffersRepository;
    private final Provider<ShareHandler> sharingManager;
    private final Provider<SoundPlayer> soundPlayer;
    private final Provider<FireflyTracker> fireflyTracker;

    @Override
    public final void injectMembers(OfferDetailFragment instance) {
        // A null fragment is rejected before any get() runs, so no field of any instance is
        // assigned.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // One get() per field, in field order. myOffersHelper and shareHelper are filled from
            // myOffersRepository and sharingManager.
            instance.cartwheelApi = this.cartwheelApi.get();
            instance.eventBus = this.eventBus.get();
            instance.model = this.model.get();
            instance.myOffersHelper = this.myOffersRepository.get();
            instance.shareHelper = this.sharingManager.get();
            instance.soundPlayer = this.soundPlayer.get();
            instance.fireflyTracker = this.fireflyTracker.get();
        }
    }

    /**
     * Each provider is stored after an assert, which is checked only when the JVM runs with
     * assertions enabled; with them off, the argument is kept as passed.
     */
    private OfferDetailFragmentMembersInjector(Provider<CartwheelService> cartwheelApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Model> modelProvider,
            Provider<MyOffersRepository> myOffersRepositoryProvider,
            Provider<ShareHandler> sharingManagerProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<FireflyTracker> fireflyTrackerProvider) {
        assert cartwheelApiProvider != null;
        this.cartwheelApi = cartwheelApiProvider;
        assert eventBusProvider != null;
        this.eventBus = eventBusProvider;
        assert modelProvider != null;
        this.model = modelProvider;
        assert myOffersRepositoryProvider != null;
        this.myOffersRepository = myOffersRepositoryProvider;
        assert sharingManagerProvider != null;
        this.sharingManager = sharingManagerProvider;
        assert soundPlayerProvider != null;
        this.soundPlayer = soundPlayerProvider;
        assert fireflyTrackerProvider != null;
        this.fireflyTracker = fireflyTrackerProvider;
    }

    /**
     * Static factory and the only way to build the injector, since the constructor is private; it
     * passes the providers through unchanged.
     */
    public static dagger.MembersInjector<OfferDetailFragment> create(Provider<CartwheelService> cartwheelApiProvider,
            Provider<EventBus> eventBusProvider,
            Provider<Model> modelProvider,
            Provider<MyOffersRepository> myOffersRepositoryProvider,
            Provider<ShareHandler> sharingManagerProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<FireflyTracker> fireflyTrackerProvider) {
        return new OfferDetailFragmentMembersInjector(cartwheelApiProvider,
                eventBusProvider,
                modelProvider,
                myOffersRepositoryProvider,
                sharingManagerProvider,
                soundPlayerProvider,
                fireflyTrackerProvider);
    }
}
