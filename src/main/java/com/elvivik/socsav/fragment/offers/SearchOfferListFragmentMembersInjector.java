package com.elvivik.socsav.fragment.offers;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.fragment.OfferListFragment_MembersInjector;
import com.elvivik.socsav.model.Model;

import d.a.a_2;
import org.greenrobot.eventbus.c_2;

/**
 * Injects a SearchOfferListFragment. The shared offer-list fields go in first, then model6 and
 * cartwheelApi.
 */
public final class SearchOfferListFragmentMembersInjector implements b.b_2<SearchOfferListFragment> {
    private final a_2<CartwheelService> cartwheelApi;
    private final a_2<Model> model;
    private final a_2<MyOffersRepository> myOffersRepository;
    private final a_2<c_2> eventBus;
    private final a_2<SoundPlayer> sessionTracker;
    private final a_2<FireflyTracker> offerStore;

    @Override
    public final void injectMembers(SearchOfferListFragment instance) {
        // A null target throws here, before any source is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            // Base-class fields are injected before the fragment's own fields below.
            OfferListFragment_MembersInjector.injectCartwheelService(instance, this.cartwheelApi);
            OfferListFragment_MembersInjector.injectModel(instance, this.model);
            OfferListFragment_MembersInjector.injectMyOffersRepository(instance, this.myOffersRepository);
            OfferListFragment_MembersInjector.injectEventBus(instance, this.eventBus);
            OfferListFragment_MembersInjector.injectSessionManager(instance, this.sessionTracker);
            OfferListFragment_MembersInjector.injectAnalyticsTracker(instance, this.offerStore);
            // model6 and cartwheelApi call get() again on sources that were already handed to the
            // shared injection.
            instance.model6 = model.get();
            instance.cartwheelApi = cartwheelApi.get();
        }
    }

    private SearchOfferListFragmentMembersInjector(a_2<CartwheelService> cartwheelApiProvider,
            a_2<Model> modelProvider,
            a_2<MyOffersRepository> myOffersRepositoryProvider,
            a_2<c_2> eventBusProvider,
            a_2<SoundPlayer> sessionTrackerProvider,
            a_2<FireflyTracker> offerStoreProvider) {
        // These are Java asserts and run only with assertions enabled. Otherwise a null source
        // fails later, at get().
        assert cartwheelApiProvider != null;
        this.cartwheelApi = cartwheelApiProvider;
        assert modelProvider != null;
        this.model = modelProvider;
        assert myOffersRepositoryProvider != null;
        this.myOffersRepository = myOffersRepositoryProvider;
        assert eventBusProvider != null;
        this.eventBus = eventBusProvider;
        assert sessionTrackerProvider != null;
        this.sessionTracker = sessionTrackerProvider;
        assert offerStoreProvider != null;
        this.offerStore = offerStoreProvider;
    }

    public static b.b_2<SearchOfferListFragment> create(a_2<CartwheelService> cartwheelApiProvider,
            a_2<Model> modelProvider,
            a_2<MyOffersRepository> myOffersRepositoryProvider,
            a_2<c_2> eventBusProvider,
            a_2<SoundPlayer> sessionTrackerProvider,
            a_2<FireflyTracker> offerStoreProvider) {
        // Arguments follow the constructor's order.
        return new SearchOfferListFragmentMembersInjector(cartwheelApiProvider,
                modelProvider,
                myOffersRepositoryProvider,
                eventBusProvider,
                sessionTrackerProvider,
                offerStoreProvider);
    }
}
