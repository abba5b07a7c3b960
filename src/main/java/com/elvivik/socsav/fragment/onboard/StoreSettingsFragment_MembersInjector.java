/*
 * Dagger members injector that fills nine dependencies into a StoreSettingsFragment: the API
 * clients, preferences, location helpers, model, event bus, offers repository and config holder.
 * create() captures one provider per dependency, and injectMembers then asks each provider for a
 * value and writes it into the matching fragment field. It must run before the fragment uses any
 * of these fields, and because it assigns them directly they must be visible within this package.
 */
package com.elvivik.socsav.fragment.onboard;

import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.di.location.ConfigHolder;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.settings.AppPreferences;
import com.elvivik.socsav.location.LocationProvider;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.model.Model;

import org.greenrobot.eventbus.EventBus;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class StoreSettingsFragment_MembersInjector implements MembersInjector<StoreSettingsFragment> {
    private final Provider<TargetApi> targetApiProvider;
    private final Provider<CartwheelService> cartwheelServiceProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    /**
     * Supplies the fragment's locationProvider field, which is named differently from this
     * provider.
     */
    private final Provider<LocationProvider> locationHelperProvider;
    private final Provider<Model> modelProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<MyOffersRepository> myOffersRepositoryProvider;
    private final Provider<LocationTracker> locationTrackerProvider;
    /**
     * Supplies the fragment's locationHolder field, not a field named after ConfigHolder.
     */
    private final Provider<ConfigHolder> configHolderProvider;

    /**
     * The constructor is private, so instances come only from create(). The asserts check
     * providers only when assertions are enabled; without them, a null provider shows up as a
     * NullPointerException at injection time.
     */
    private StoreSettingsFragment_MembersInjector(Provider<TargetApi> targetApiProvider, Provider<CartwheelService> cartwheelServiceProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LocationProvider> locationHelperProvider, Provider<Model> modelProvider, Provider<EventBus> eventBusProvider, Provider<MyOffersRepository> myOffersRepositoryProvider, Provider<LocationTracker> locationTrackerProvider, Provider<ConfigHolder> configHolderProvider) {
        assert targetApiProvider != null;
        this.targetApiProvider = targetApiProvider;
        assert cartwheelServiceProvider != null;
        this.cartwheelServiceProvider = cartwheelServiceProvider;
        assert appPreferencesProvider != null;
        this.appPreferencesProvider = appPreferencesProvider;
        assert locationHelperProvider != null;
        this.locationHelperProvider = locationHelperProvider;
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert eventBusProvider != null;
        this.eventBusProvider = eventBusProvider;
        assert myOffersRepositoryProvider != null;
        this.myOffersRepositoryProvider = myOffersRepositoryProvider;
        assert locationTrackerProvider != null;
        this.locationTrackerProvider = locationTrackerProvider;
        assert configHolderProvider != null;
        this.configHolderProvider = configHolderProvider;
    }

    public static MembersInjector<StoreSettingsFragment> create(Provider<TargetApi> targetApiProvider, Provider<CartwheelService> cartwheelServiceProvider, Provider<AppPreferences> appPreferencesProvider, Provider<LocationProvider> locationHelperProvider, Provider<Model> modelProvider, Provider<EventBus> eventBusProvider, Provider<MyOffersRepository> myOffersRepositoryProvider, Provider<LocationTracker> locationTrackerProvider, Provider<ConfigHolder> configHolderProvider) {
        return new StoreSettingsFragment_MembersInjector(targetApiProvider, cartwheelServiceProvider, appPreferencesProvider, locationHelperProvider, modelProvider, eventBusProvider, myOffersRepositoryProvider, locationTrackerProvider, configHolderProvider);
    }

    @Override
    public void injectMembers(StoreSettingsFragment instance) {
        // Rejecting null first means no provider is asked for a value when there is no target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each get() runs here, at injection time, so the fragment keeps whatever the providers
        // return now; picking up new values needs another injectMembers call.
        instance.api = targetApiProvider.get();
        instance.cartwheelApi = cartwheelServiceProvider.get();
        instance.appPreferences = appPreferencesProvider.get();
        instance.locationProvider = locationHelperProvider.get();
        instance.model = modelProvider.get();
        instance.eventBus = eventBusProvider.get();
        instance.offersRepository = myOffersRepositoryProvider.get();
        instance.locationTracker = locationTrackerProvider.get();
        // Each assignment reads only its own provider, so the fields do not depend on one
        // another's values.
        instance.locationHolder = configHolderProvider.get();
    }
}
