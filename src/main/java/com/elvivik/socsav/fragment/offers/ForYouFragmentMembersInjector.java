/*
 * Fills a ForYouFragment's injected fields from seven providers. injectMembers first hands six
 * providers to the shared OfferListFragment_MembersInjector helpers. It then calls get() on four
 * providers to set fields declared on the fragment itself: cartwheelApi, eventBus, userSession and
 * fireflyTracker2. The providers are fixed when create() builds the injector, so one injector can
 * fill many fragments, and each fragment gets its own get() calls.
 */
package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.fragment.OfferListFragment_MembersInjector;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.model.Model;

import javax.inject.Provider;
import org.greenrobot.eventbus.EventBus;

public final class ForYouFragmentMembersInjector implements dagger.MembersInjector<ForYouFragment> {
    /**
     * Providers kept for the injector's lifetime. model, myOffersRepository and soundPlayer reach
     * the fragment only through the shared helpers. cartwheelApi, eventBus and fireflyTracker are
     * used there and again for the fragment's own fields.
     */
    private final Provider<CartwheelService> cartwheelApi;
    private final Provider<Model> model;
    private final Provider<MyOffersRepository> myOffersRepository;
    private final Provider<EventBus> eventBus;
    private final Provider<SoundPlayer> soundPlayer;
    private final Provider<FireflyTracker> fireflyTracker;
    private final Provider<LoginSession> loginSession;

    @Override
    public final void injectMembers(ForYouFragment instance) {
        // A null fragment is rejected before any helper runs or any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // The shared helpers run first and receive the provider objects, not values; the
            // direct field assignments below come after them.
            OfferListFragment_MembersInjector.injectCartwheelService(instance, this.cartwheelApi);
            OfferListFragment_MembersInjector.injectModel(instance, this.model);
            OfferListFragment_MembersInjector.injectMyOffersRepository(instance, this.myOffersRepository);
            OfferListFragment_MembersInjector.injectEventBus(instance, this.eventBus);
            OfferListFragment_MembersInjector.injectSoundPlayer(instance, this.soundPlayer);
            OfferListFragment_MembersInjector.injectFireflyTracker(instance, this.fireflyTracker);
            instance.cartwheelApi = this.cartwheelApi.get();
            instance.eventBus = this.eventBus.get();
            // loginSession is read only here; none of the shared fields use it.
            instance.userSession = this.loginSession.get();
            // fireflyTracker2 takes its own get() from the same provider that was already handed
            // to injectFireflyTracker above.
            instance.fireflyTracker2 = this.fireflyTracker.get();
        }
    }

    private ForYouFragmentMembersInjector(Provider<CartwheelService> cartwheelApiProvider,
            Provider<Model> modelProvider,
            Provider<MyOffersRepository> myOffersRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<FireflyTracker> fireflyTrackerProvider,
            Provider<LoginSession> loginSessionProvider) {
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
        assert loginSessionProvider != null;
        this.loginSession = loginSessionProvider;
    }

    /**
     * Static factory and the only way to build the injector, since the constructor is private; it
     * adds no checks of its own.
     */
    public static dagger.MembersInjector<ForYouFragment> create(Provider<CartwheelService> cartwheelApiProvider,
            Provider<Model> modelProvider,
            Provider<MyOffersRepository> myOffersRepositoryProvider,
            Provider<EventBus> eventBusProvider,
            Provider<SoundPlayer> soundPlayerProvider,
            Provider<FireflyTracker> fireflyTrackerProvider,
            Provider<LoginSession> loginSessionProvider) {
        return new ForYouFragmentMembersInjector(cartwheelApiProvider,
                modelProvider,
                myOffersRepositoryProvider,
                eventBusProvider,
                soundPlayerProvider,
                fireflyTrackerProvider,
                loginSessionProvider);
    }
}
