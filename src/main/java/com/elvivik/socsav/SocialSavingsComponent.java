/*
 * Builds and holds the app's object graph. The Builder collects the modules, requires AppModule
 * and fills the others with defaults. The private constructor then wires providers and member
 * injectors in dependency order. Providers wrapped in DoubleCheck create their object on the first
 * get() and return that same object afterwards; unwrapped providers go back to their factory on
 * each get(). Three network chains are built: an auth chain ending in AuthManager, a Target chain,
 * and a Cartwheel chain; the last two share the cartwheelOkHttp base client. Callers reach objects
 * through the getters or through inject overloads that hand an instance to its members injector,
 * and plus builds a nested component for StoreSettingsFragment that reuses the outer providers.
 */
package com.elvivik.socsav;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.common.base.Optional;
import com.elvivik.android.gsp.sdk.AuthFactory;
import com.elvivik.android.gsp.sdk.AuthManager;
import com.elvivik.android.gsp.sdk.AuthOptInDialog;
import com.elvivik.android.gsp.sdk.AuthOptInDialogMembersInjector;
import com.elvivik.android.gsp.sdk.AuthOptInPresenterFactory;
import com.elvivik.android.gsp.sdk.AuthReceiverActivity;
import com.elvivik.android.gsp.sdk.AuthReceiverActivityMembersInjector;
import com.elvivik.android.gsp.sdk.AuthSignInDialog;
import com.elvivik.android.gsp.sdk.AuthSignInDialogMembersInjector;
import com.elvivik.android.gsp.sdk.AuthSignInPresenterFactory;
import com.elvivik.android.gsp.sdk.AuthUriProvider;
import com.elvivik.android.gsp.sdk.AuthenticationApiProvider;
import com.elvivik.android.gsp.sdk.AuthorizationApiProvider;
import com.elvivik.android.gsp.sdk.FingerprintApiProvider;
import com.elvivik.android.gsp.sdk.HttpClientProvider;
import com.elvivik.android.gsp.sdk.RememberMeTokenProvider;
import com.elvivik.android.gsp.sdk.RetrofitProvider;
import com.elvivik.android.gsp.sdk.SocialUriProvider;
import com.elvivik.android.gsp.sdk.TokenUriFactory;
import com.elvivik.socsav.activity.BarcodeProviderActivity;
import com.elvivik.socsav.activity.BarcodeProviderActivityMembersInjector;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.LoginActivityMembersInjector;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.MainActivityMembersInjector;
import com.elvivik.socsav.activity.OnboardingActivity;
import com.elvivik.socsav.activity.OnboardingActivityMembersInjector;
import com.elvivik.socsav.activity.ScanActivity;
import com.elvivik.socsav.activity.ScanActivityMembersInjector;
import com.elvivik.socsav.api.CookieJarFactory;
import com.elvivik.socsav.api.HttpClientFactory;
import com.elvivik.socsav.api.cartwheel.ApplicationHelperFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelApi;
import com.elvivik.socsav.api.cartwheel.CartwheelApiFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelApiHolder;
import com.elvivik.socsav.api.cartwheel.CartwheelApiHolderFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelHttpClientFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelModule;
import com.elvivik.socsav.api.cartwheel.CartwheelRepositoryFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelRepositoryMembersInjector;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.GsonFactory;
import com.elvivik.socsav.api.cartwheel.HeaderInterceptor;
import com.elvivik.socsav.api.cartwheel.HeaderInterceptorFactory;
import com.elvivik.socsav.api.cartwheel.HeaderInterceptorMembersInjector;
import com.elvivik.socsav.api.cartwheel.RetrofitFactory;
import com.elvivik.socsav.api.cartwheel.calls.GetCheckoutProfileCall;
import com.elvivik.socsav.api.cartwheel.calls.GetCheckoutProfileCallMembersInjector;
import com.elvivik.socsav.api.cartwheel.calls.PerksProfileRequest;
import com.elvivik.socsav.api.cartwheel.calls.PerksProfileRequest_MembersInjector;
import com.elvivik.socsav.api.cartwheel.calls.RewardsCatalogCallback;
import com.elvivik.socsav.api.cartwheel.calls.RewardsCatalogCallbackMembersInjector;
import com.elvivik.socsav.api.cartwheel.task.GuestLoginRedirectTask;
import com.elvivik.socsav.api.cartwheel.task.GuestLoginRedirectTask_MembersInjector;
import com.elvivik.socsav.api.target.OkHttpClientFactory;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.api.target.TargetApiFactory;
import com.elvivik.socsav.api.target.TargetGsonFactory;
import com.elvivik.socsav.api.target.TargetRetrofitFactory;
import com.elvivik.socsav.appwidget.BarcodeAppWidgetProvider;
import com.elvivik.socsav.appwidget.BarcodeAppWidgetProvider_MembersInjector;
import com.elvivik.socsav.barcode.BarcodeGeneratorFactory;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.barcode.BarcodeRepositoryFactory;
import com.elvivik.socsav.barcode.BarcodeRepositoryMembersInjector;
import com.elvivik.socsav.barcode.DiskCache;
import com.elvivik.socsav.barcode.DiskCacheFactory;
import com.elvivik.socsav.barcode.MemoryCache;
import com.elvivik.socsav.barcode.MemoryCacheFactory;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.DataStoreFactory;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.data.certificate.CertificateStore;
import com.elvivik.socsav.data.certificate.CertificateStoreFactory;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.data.myoffers.MyOffersRepositoryFactory;
import com.elvivik.socsav.data.myoffers.OfferPositionStore;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragment;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragment_MembersInjector;
import com.elvivik.socsav.dialog.LoginConfirmDialogFragment;
import com.elvivik.socsav.dialog.LoginConfirmDialogFragment_MembersInjector;
import com.elvivik.socsav.dialog.NoNetworkDialogFragment;
import com.elvivik.socsav.dialog.NoNetworkDialogFragment_MembersInjector;
import com.elvivik.socsav.dialog.RemoveAccountDialogFragment;
import com.elvivik.socsav.dialog.RemoveAccountDialogFragment_MembersInjector;
import com.elvivik.socsav.events.EventBusModule;
import com.elvivik.socsav.events.EventBusProvider;
import com.elvivik.socsav.di.AppCacheFactory;
import com.elvivik.socsav.firefly.DataModule;
import com.elvivik.socsav.di.DependencyHolder;
import com.elvivik.socsav.di.DependencyHolder_MembersInjector;
import com.elvivik.socsav.di.location.ConfigHolder;
import com.elvivik.socsav.di.location.ConfigHolderFactory;
import com.elvivik.socsav.di.location.ConfigHolderMembersInjector;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.fragment.AccountMergeFragment;
import com.elvivik.socsav.fragment.AccountMergeFragmentInjector;
import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.fragment.CollectionDetailFragmentInjector;
import com.elvivik.socsav.fragment.CollectionFragment;
import com.elvivik.socsav.fragment.CollectionFragmentInjector;
import com.elvivik.socsav.fragment.ErrorFragment;
import com.elvivik.socsav.fragment.HelpCenterFragment;
import com.elvivik.socsav.fragment.HelpCenterFragmentInjector;
import com.elvivik.socsav.fragment.LicenseFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.ListFullFragmentInjector;
import com.elvivik.socsav.fragment.LoginFragment;
import com.elvivik.socsav.fragment.LoginFragmentInjector;
import com.elvivik.socsav.fragment.MigrationFragment;
import com.elvivik.socsav.fragment.MigrationSuccessFragment;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.fragment.OfferListFragment_MembersInjector;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.ThrottleDetailsFragment;
import com.elvivik.socsav.fragment.ThrottleFragment;
import com.elvivik.socsav.fragment.UserPreferenceFragment;
import com.elvivik.socsav.fragment.WebViewFragment;
import com.elvivik.socsav.fragment.SettingsFragment_MembersInjector;
import com.elvivik.socsav.fragment.ThrottleDetailsFragment_MembersInjector;
import com.elvivik.socsav.fragment.UserPreferenceFragment_MembersInjector;
import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragmentMembersInjector;
import com.elvivik.socsav.fragment.checkout.CertificateDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CertificateDetailsFragment_MembersInjector;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment_MembersInjector;
import com.elvivik.socsav.fragment.checkout.CouponDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CouponDetailsFragment_MembersInjector;
import com.elvivik.socsav.fragment.dashboard.DashboardTabFragment;
import com.elvivik.socsav.fragment.dashboard.DashboardTabFragment_MembersInjector;
import com.elvivik.socsav.fragment.dashboard.PerksFragment;
import com.elvivik.socsav.fragment.dashboard.PerksFragment_MembersInjector;
import com.elvivik.socsav.fragment.list.MyListFragment;
import com.elvivik.socsav.fragment.list.MyListFragment_MembersInjector;
import com.elvivik.socsav.fragment.offers.CategoriesFragment;
import com.elvivik.socsav.fragment.offers.CategoriesFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.ForYouFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.GeoOfferListFragment;
import com.elvivik.socsav.fragment.offers.GeoOfferListFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.category.CategoryFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryFragmentMembersInjector;
import com.elvivik.socsav.fragment.offers.category.CategoryOfferListFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryOfferListFragmentMembersInjector;
import com.elvivik.socsav.fragment.onboard.FragmentMembersInjector;
import com.elvivik.socsav.fragment.onboard.FragmentModule;
import com.elvivik.socsav.fragment.onboard.LocationHelperFactory;
import com.elvivik.socsav.fragment.onboard.OnboardingPageFragment;
import com.elvivik.socsav.fragment.onboard.SplashFragment;
import com.elvivik.socsav.fragment.onboard.SplashFragment_MembersInjector;
import com.elvivik.socsav.fragment.onboard.StoreSearchFragment;
import com.elvivik.socsav.fragment.onboard.StoreSearchFragment_MembersInjector;
import com.elvivik.socsav.fragment.onboard.StoreSettingsFragment;
import com.elvivik.socsav.fragment.onboard.StoreSettingsFragment_MembersInjector;
import com.elvivik.socsav.fragment.perks.PerksCelebrationFragment;
import com.elvivik.socsav.fragment.perks.PerksCelebrationFragment_MembersInjector;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragment_MembersInjector;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment_MembersInjector;
import com.elvivik.socsav.fragment.profile.HistoryFragment;
import com.elvivik.socsav.fragment.profile.HistoryFragment_MembersInjector;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment_MembersInjector;
import com.elvivik.socsav.fragment.profile.settings.SettingsHelpFragment;
import com.elvivik.socsav.fragment.profile.settings.SettingsHelpFragment_MembersInjector;
import com.elvivik.socsav.di2.ClientHolder;
import com.elvivik.socsav.di2.ClientHolderMembersInjector;
import com.elvivik.socsav.di2.ContextSessionHolder;
import com.elvivik.socsav.di2.ContextSessionHolderMembersInjector;
import com.elvivik.socsav.di2.RequesterHolder;
import com.elvivik.socsav.di2.RequesterHolderMembersInjector;
import com.elvivik.socsav.di2.SessionHolder;
import com.elvivik.socsav.di2.SessionHolderFactory;
import com.elvivik.socsav.di2.SessionHolderMembersInjector;
import com.elvivik.socsav.location.LocationProvider;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.location.LocationTracker_Factory;
import com.elvivik.socsav.location.LocationTracker_MembersInjector;
import com.elvivik.socsav.location.tracking.AnalyticsTracker;
import com.elvivik.socsav.location.tracking.AnalyticsTrackerFactory;
import com.elvivik.socsav.session.DeepLinks;
import com.elvivik.socsav.session.DeepLinksFactory;
import com.elvivik.socsav.session.DeepLinksMembersInjector;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.session.SessionConfigHolder;
import com.elvivik.socsav.session.SessionConfigHolderMembersInjector;
import com.elvivik.socsav.settings.AppPreferences;
import com.elvivik.socsav.settings.AppPreferencesFactory;
import com.elvivik.socsav.settings.SettingsStore;
import com.elvivik.socsav.settings.SettingsStoreFactory;
import com.elvivik.socsav.sharing.ShareHandler;
import com.elvivik.socsav.sharing.ShareModule;
import com.elvivik.socsav.sharing.ShareModuleProvideFactory;
import com.elvivik.socsav.sound.SessionFactory;
import com.elvivik.socsav.sound.SessionMembersInjector;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.SessionBox;
import com.elvivik.socsav.util.SessionBoxFactory;
import com.elvivik.socsav.util.SessionBoxMembersInjector;
import com.elvivik.socsav.util.StoreHolder;
import com.elvivik.socsav.util.StoreHolderFactory;
import com.elvivik.socsav.util.StoreHolderMembersInjector;
import com.elvivik.socsav.util.StoreSessionHolder;
import com.elvivik.socsav.util.StoreSessionHolderFactory;
import com.elvivik.socsav.util.StoreSessionHolderMembersInjector;
import com.elvivik.socsav.util.SyncState;
import com.elvivik.socsav.util.UserProfile;
import com.elvivik.socsav.util.UserProfileFactory;
import com.elvivik.socsav.loading.ServiceConfig;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.MainTabManager;
import com.elvivik.socsav.notifications.TargetPushRegistrationService;
import com.elvivik.socsav.notifications.PushRegistrationServiceMembersInjector;
import com.elvivik.socsav.notifications.GcmInstanceIdListenerService;
import com.elvivik.socsav.notifications.GcmInstanceIdListenerServiceMembersInjector;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchRequest;
import com.elvivik.socsav.search.SearchRequestFactory;
import com.elvivik.socsav.search.ui.PositionedOverlayController;
import com.elvivik.socsav.search.ui.RevealOverlayController;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.search.ui.SearchBox_MembersInjector;
import com.elvivik.socsav.service.ListFullActionService;
import com.elvivik.socsav.service.ListFullActionServiceInjector;
import com.elvivik.socsav.view.ContentSetter;
import com.elvivik.socsav.view.checkout.CheckoutCardGroup;
import com.elvivik.socsav.view.checkout.CheckoutCardGroupMembersInjector;

import okhttp3.CookieJar;

import retrofit2.Retrofit;

/** Component used to inject objects. */
public final class SocialSavingsComponent implements AppComponent {
  /**
   * Every field below is assigned exactly once, in the constructor, in dependency order. The dagger.MembersInjector
   * fields are only used through injectMembers, and the javax.inject.Provider fields only through get() or by
   * being passed to other factories.
   */
  private javax.inject.Provider<Context> appContext;
  /**
   * Memoized by DoubleCheck, so AuthFactory and the AuthOptInDialog and AuthSignInDialog injectors
   * all receive the one SharedPreferences object that AuthPreferencesProvider creates from
   * appContext on first use.
   */
  private javax.inject.Provider<SharedPreferences> sharedPreferences;
  /**
   * Root of the auth chain: it feeds retrofit, which in turn feeds the three raw service providers
   * below. The Target and Cartwheel clients are built from cartwheelOkHttp instead and do not take
   * this one.
   */
  private javax.inject.Provider<okhttp3.OkHttpClient> okHttpClient;
  private javax.inject.Provider<Retrofit> retrofit;
  /**
   * Declared without a type argument, so get() is typed as Object here. This provider,
   * gspAccountService and gspSessionService are each memoized on their own over the same retrofit
   * instance.
   */
  private javax.inject.Provider gspTokenService;
  private javax.inject.Provider gspAccountService;
  private javax.inject.Provider gspSessionService;
  /**
   * One of AuthFactory's twelve inputs; unlike most of the auth providers around it, its value is
   * not cached between calls.
   */
  private javax.inject.Provider<Optional<Integer>> optionalIntegerProvider;
  /**
   * Set to the static absentOptionalProvider in the constructor, so the cookie-jar input handed to
   * RememberMeTokenProvider is an absent Optional.
   */
  private javax.inject.Provider<Optional<CookieJar>> optionalCookieJarProvider;
  private javax.inject.Provider<Optional<String>> optionalStringProvider;
  /**
   * The single AuthManager of this component. The AuthReceiverActivity injector and
   * cartwheelRepositoryInjector both read it, which links the auth chain to the Cartwheel
   * repository.
   */
  private javax.inject.Provider<AuthManager> gspClientProvider;
  private dagger.MembersInjector<AuthReceiverActivity> authReceiverInjector;
  /**
   * gspUserProvider and gspPreferences are both built from gspSessionService and are not memoized,
   * so each dialog injection calls their presenter factory again.
   */
  private javax.inject.Provider gspUserProvider;
  private dagger.MembersInjector<AuthOptInDialog> gspInjector;
  private javax.inject.Provider gspPreferences;
  private dagger.MembersInjector<AuthSignInDialog> signInDialogInjector;
  /**
   * Not memoized; read by the header interceptor's injector, the Cartwheel Retrofit, the
   * SessionConfigHolder injector, getServiceConfig and getSettingValue.
   */
  private javax.inject.Provider<ServiceConfig> serviceConfigProvider;
  private javax.inject.Provider<org.greenrobot.eventbus.EventBus> eventBusProvider;
  /**
   * Memoized base client. targetOkHttp, cartwheelClientProvider and the GuestLoginRedirectTask
   * injector all start from this same instance.
   */
  private javax.inject.Provider<okhttp3.OkHttpClient> cartwheelOkHttp;
  private javax.inject.Provider<okhttp3.OkHttpClient> targetOkHttp;
  /**
   * Target-side Gson from TargetGsonFactory, separate from cartwheelGsonProvider; targetRetrofit
   * is its one consumer.
   */
  private javax.inject.Provider<com.google.gson.Gson> gsonProvider;
  private javax.inject.Provider<Retrofit> targetRetrofit;
  /**
   * Memoized; returned by targetApi() and read by the LocationTracker, push registration and
   * StoreSettingsFragment injectors.
   */
  private javax.inject.Provider<TargetApi> targetApiProvider;
  /**
   * Built by AdIdManagerFactory from appModule and memoized; getLoginSession returns it, and the
   * header interceptor and many screen injectors take it.
   */
  private javax.inject.Provider<LoginSession> sessionStoreProvider;
  /**
   * Read by cartwheelRepositoryInjector alone.
   */
  private javax.inject.Provider<SyncState> syncStateProvider;
  private dagger.MembersInjector<HeaderInterceptor> headerInterceptorInjector;
  /**
   * Not memoized: each get() goes back to HeaderInterceptorFactory, which receives
   * headerInterceptorInjector to fill the interceptor's members.
   */
  private javax.inject.Provider<HeaderInterceptor> headerInterceptorProvider;
  private javax.inject.Provider<PersistentCookieJar> cookieJarProvider;
  /**
   * The client the Cartwheel Retrofit uses. It is assembled from the base cartwheelOkHttp client,
   * the header interceptor provider and the cookie jar provider.
   */
  private javax.inject.Provider<okhttp3.OkHttpClient> cartwheelClientProvider;
  private javax.inject.Provider<com.google.gson.Gson> cartwheelGsonProvider;
  /**
   * This Cartwheel Retrofit is what getRetrofit returns; neither the auth retrofit nor
   * targetRetrofit is returned by any getter.
   */
  private javax.inject.Provider<Retrofit> cartwheelRetrofit;
  private javax.inject.Provider<CartwheelApi> cartwheelApiProvider;
  private dagger.MembersInjector<CartwheelService> cartwheelRepositoryInjector;
  /**
   * Memoized CartwheelService, returned by getCartwheelService and passed to most screen
   * injectors, so they all share one repository.
   */
  private javax.inject.Provider<CartwheelService> cartwheelRepositoryProvider;
  private javax.inject.Provider<ShareHandler> sharingManagerProvider;
  /**
   * Memoized Model from appModule; most screen injectors and the three call injectors at the end
   * of the constructor read it.
   */
  private javax.inject.Provider<Model> modelProvider;
  private javax.inject.Provider<MyOffersRepository> myOffersStoreProvider;
  private javax.inject.Provider<PreferenceStore> preferenceStoreProvider;
  private javax.inject.Provider<timber.log.Timber.Tree> timberTreeProvider;
  private dagger.MembersInjector<SocialSavingsApplication> applicationInjector;
  /**
   * The memory cache is memoized and read by barcodeRepositoryInjector alone; the disk cache below
   * is not memoized and is also passed to the DeepLinks and RequesterHolder injectors.
   */
  private javax.inject.Provider<MemoryCache> memoryCacheProvider;
  private javax.inject.Provider<DiskCache> diskCacheProvider;
  private dagger.MembersInjector<BarcodeRepository> barcodeRepositoryInjector;
  private javax.inject.Provider<BarcodeRepository> barcodeRepositoryProvider;
  private dagger.MembersInjector<BarcodeAppWidgetProvider> barcodeWidgetInjector;
  private dagger.MembersInjector<GuestLoginRedirectTask> cartwheelTaskInjector;
  /**
   * Memoized tracker built by AppCacheFactory from dataModule, appContext and
   * preferenceStoreProvider.
   */
  private javax.inject.Provider<FireflyTracker> fireflyTrackerProvider;
  private dagger.MembersInjector<CheckoutCardGroup> checkoutCardGroupInjector;
  private javax.inject.Provider<DataStore> dataStoreProvider;
  private dagger.MembersInjector<SessionBox> sessionBoxInjector;
  /**
   * SessionBox, SoundPlayer, StoreSessionHolder, SessionHolder, StoreHolder and DeepLinks follow
   * one pattern: a members injector is built first, then a factory that receives it, with no
   * DoubleCheck wrapper.
   */
  private javax.inject.Provider<SessionBox> sessionBoxProvider;
  private dagger.MembersInjector<LocationTracker> locationTrackerInjector;
  /**
   * LocationTracker and ConfigHolder use the same injector-then-factory pattern but are memoized,
   * and ConfigHolder's injector takes the LocationTracker provider.
   */
  private javax.inject.Provider<LocationTracker> locationTrackerProvider;
  private dagger.MembersInjector<ConfigHolder> configHolderInjector;
  private javax.inject.Provider<ConfigHolder> configHolderProvider;
  private dagger.MembersInjector<DependencyHolder> dependencyHolderInjector;
  private dagger.MembersInjector<ListFullActionService> listFullServiceInjector;
  private dagger.MembersInjector<TargetPushRegistrationService> pushServiceInjector;
  private dagger.MembersInjector<GcmInstanceIdListenerService> tokenRefreshInjector;
  private dagger.MembersInjector<SessionConfigHolder> sessionConfigInjector;
  private javax.inject.Provider<ContentSetter> contentSetterProvider;
  private javax.inject.Provider<CertificateStore> certificateStoreProvider;
  private dagger.MembersInjector<DeepLinks> deepLinksInjector;
  private javax.inject.Provider<DeepLinks> deepLinksProvider;
  private dagger.MembersInjector<LoginActivity> loginInjector;
  private dagger.MembersInjector<SoundPlayer> soundPlayerInjector;
  private javax.inject.Provider<SoundPlayer> soundPlayerProvider;
  private dagger.MembersInjector<ScanActivity> scanInjector;
  private dagger.MembersInjector<StoreSessionHolder> storeSessionHolderInjector;
  private javax.inject.Provider<StoreSessionHolder> storeSessionHolderProvider;
  /**
   * Memoized SearchHistoryManager from appModule, shared by the MainActivity, SearchRequest and
   * SearchBox wiring.
   */
  private javax.inject.Provider<SearchHistoryManager> searchProvider;
  private dagger.MembersInjector<SessionHolder> sessionHolderInjector;
  private javax.inject.Provider<SessionHolder> sessionHolderProvider;
  private dagger.MembersInjector<MainActivity> mainInjector;
  private dagger.MembersInjector<OnboardingActivity> onboardingInjector;
  private dagger.MembersInjector<BarcodeProviderActivity> barcodeProviderInjector;
  private dagger.MembersInjector<OffersTabFragment> offersTabInjector;
  private dagger.MembersInjector<OfferListFragment> offerListInjector;
  private dagger.MembersInjector<CategoriesFragment> categoriesInjector;
  private dagger.MembersInjector<LoginFragment> loginFragmentInjector;
  private dagger.MembersInjector<AccountMergeFragment> accountMergeInjector;
  private dagger.MembersInjector<CategoryOfferListFragment> categoryOfferListInjector;
  private dagger.MembersInjector<CollectionDetailFragment> collectionDetailInjector;
  private dagger.MembersInjector<CollectionFragment> collectionInjector;
  private dagger.MembersInjector<ForYouFragment> forYouInjector;
  private dagger.MembersInjector<StoreHolder> storeHolderInjector;
  private javax.inject.Provider<StoreHolder> storeHolderProvider;
  private dagger.MembersInjector<HelpCenterFragment> helpCenterInjector;
  private dagger.MembersInjector<ListFullFragment> listFullInjector;
  private dagger.MembersInjector<SearchOfferListFragment> searchOfferListInjector;
  /**
   * Memoized SettingsStore, read by AppPreferencesFactory alone.
   */
  private javax.inject.Provider<SettingsStore> settingsStoreProvider;
  private javax.inject.Provider<AppPreferences> appPreferencesProvider;
  private dagger.MembersInjector<SettingsFragment> settingsInjector;
  private dagger.MembersInjector<CheckoutTabFragment> checkoutTabInjector;
  private dagger.MembersInjector<ProfileTabFragment> profileTabInjector;
  private dagger.MembersInjector<OfferDetailFragment> offerDetailInjector;
  /**
   * Read by the MyListFragment injector alone.
   */
  private javax.inject.Provider<OfferPositionStore> offerPositionStoreProvider;
  private dagger.MembersInjector<MyListFragment> myListInjector;
  private dagger.MembersInjector<HistoryFragment> historyInjector;
  private dagger.MembersInjector<CategoryFragment> categoryInjector;
  private dagger.MembersInjector<FriendDetailsFragment> friendDetailsInjector;
  private dagger.MembersInjector<SettingsHelpFragment> settingsHelpInjector;
  private dagger.MembersInjector<StoreSearchFragment> storeSearchInjector;
  private dagger.MembersInjector<PerksTabFragment> perksTabInjector;
  private dagger.MembersInjector<CartwheelCheckoutDetailsFragment> cartwheelCheckoutInjector;
  private dagger.MembersInjector<CertificateDetailsFragment> certificateInjector;
  private dagger.MembersInjector<CouponDetailsFragment> couponDetailsInjector;
  private dagger.MembersInjector<PerksCelebrationFragment> perksCelebrationInjector;
  private dagger.MembersInjector<SplashFragment> splashInjector;
  private dagger.MembersInjector<BadgeEarnedDialogFragment> badgeEarnedInjector;
  private dagger.MembersInjector<UserPreferenceFragment> userPreferenceInjector;
  private dagger.MembersInjector<ThrottleDetailsFragment> throttleDetailsInjector;
  private dagger.MembersInjector<PerksFragment> perksInjector;
  /**
   * UserProfile is memoized; AnalyticsTracker wraps it without memoization, and
   * DashboardTabFragment injection takes both.
   */
  private javax.inject.Provider<UserProfile> userProfileProvider;
  private javax.inject.Provider<AnalyticsTracker> analyticsTrackerProvider;
  private dagger.MembersInjector<DashboardTabFragment> dashboardTabInjector;
  private dagger.MembersInjector<GeoOfferListFragment> geoOfferListInjector;
  private dagger.MembersInjector<LoginConfirmDialogFragment> dialogInjector;
  /**
   * Holder around the memoized CartwheelApi, read by SearchRequestFactory alone.
   */
  private javax.inject.Provider<CartwheelApiHolder> cartwheelApiHolderProvider;
  private javax.inject.Provider<SearchRequest> searchRequestProvider;
  private dagger.MembersInjector<SearchBox> searchBoxInjector;
  private dagger.MembersInjector<RemoveAccountDialogFragment> confirmDialogInjector;
  private dagger.MembersInjector<NoNetworkDialogFragment> alertDialogInjector;
  private dagger.MembersInjector<ClientHolder> clientHolderInjector;
  private dagger.MembersInjector<ContextSessionHolder> contextSessionHolderInjector;
  private dagger.MembersInjector<RequesterHolder> requesterHolderInjector;
  private dagger.MembersInjector<GetCheckoutProfileCall> getCheckoutProfileCallInjector;
  private dagger.MembersInjector<PerksProfileRequest> perksProfileRequestInjector;
  private dagger.MembersInjector<RewardsCatalogCallback> rewardsCatalogCallbackInjector;

  /**
   * Static, so all component instances share this one provider of Optional.absent(); it is
   * assigned in the static initializer near the end of the class.
   */
  private static final javax.inject.Provider absentOptionalProvider;
  
  /**
   * Private and reached only through Builder.build, which has already filled in every module. Each
   * create call receives the current value of the fields named in it, so a field not yet assigned
   * would be passed as null. That is why the statements run in dependency order, and why a new
   * binding must go after everything it consumes.
   */
  private SocialSavingsComponent(Builder builder) {  	
    // A plain Java assert, so it is checked only when assertions are enabled.
    assert builder != null;

    // Not memoized. This is the root context that the shared preferences, disk cache, data store,
    // cookie jar, settings store, deep links and several other consumers take.
    this.appContext = ContextFactory.create(builder.appModule);

    // DoubleCheck makes the first get() call AuthPreferencesProvider, and every later get()
    // returns that cached SharedPreferences.
    this.sharedPreferences =
        dagger.internal.DoubleCheck.provider(
            AuthPreferencesProvider.create(appContext));

    // HttpClientProvider receives SetFactory.empty(), a provider whose get() returns an empty set,
    // so no elements are contributed to that set input of the auth client.
    this.okHttpClient =
        dagger.internal.DoubleCheck.provider(
            HttpClientProvider.create(
                dagger.internal.SetFactory.empty()));

    // Memoized Retrofit over the auth client. The three service providers that follow depend on
    // it, so it must be assigned first.
    this.retrofit =
        dagger.internal.DoubleCheck.provider(
            RetrofitProvider.create(
                okHttpClient));

    // The three services are built in turn from the same memoized retrofit. Each is memoized
    // separately, giving one instance per service for this component.
    this.gspTokenService =
        dagger.internal.DoubleCheck.provider(
            AuthenticationApiProvider.create(
                retrofit));

    this.gspAccountService =
        dagger.internal.DoubleCheck.provider(
            AuthorizationApiProvider.create(
                retrofit));

    this.gspSessionService =
        dagger.internal.DoubleCheck.provider(
            FingerprintApiProvider.create(
                retrofit));

    // OptionalProvider keeps no value. Each get() calls ConstantIntegerProvider again and wraps
    // the result with Optional.a.
    this.optionalIntegerProvider =
        new OptionalProvider<Integer>(ConstantIntegerProvider.create());

    // The auth chain gets no cookie jar from any module: this field is the shared absent-Optional
    // provider rather than an OptionalProvider around a real jar.
    this.optionalCookieJarProvider = absentOptionalProvider;

    // Not memoized; each get() reruns RememberMeTokenProvider over the absent cookie-jar input.
    this.optionalStringProvider =
        RememberMeTokenProvider.create(
            optionalCookieJarProvider);

    // AuthFactory takes twelve inputs. Six of them, the URI, redirect, client version and client
    // key providers, are created inline and stored in no field, so no other consumer receives
    // those provider objects. Memoization makes one AuthManager per component.
    this.gspClientProvider =
        dagger.internal.DoubleCheck.provider(
            AuthFactory.create(
                sharedPreferences,
                gspTokenService,
                gspAccountService,
                gspSessionService,
                AuthUriProvider.create(),
                SocialUriProvider.create(),
                TokenUriFactory.create(),
                RedirectUriProvider.create(),
                ClientVersionProvider.create(),
                ClientKeyProvider.create(),
                optionalIntegerProvider,
                optionalStringProvider));

    // Needs gspClientProvider, which is why it follows the AuthFactory step.
    this.authReceiverInjector =
        AuthReceiverActivityMembersInjector.create(
            gspClientProvider);

    // Presenter factory over gspSessionService; the AuthOptInDialog injector below pairs it with
    // sharedPreferences.
    this.gspUserProvider =
        AuthOptInPresenterFactory.create(
            gspSessionService);

    this.gspInjector =
        AuthOptInDialogMembersInjector.create(
            sharedPreferences,
            gspUserProvider);

    // The sign-in dialog gets the same shape: a presenter factory over gspSessionService, then an
    // injector pairing it with sharedPreferences.
    this.gspPreferences =
        AuthSignInPresenterFactory.create(
            gspSessionService);

    this.signInDialogInjector =
        AuthSignInDialogMembersInjector.create(
            sharedPreferences,
            gspPreferences);

    // AccountStoreProvider reads appModule2; the result is not memoized.
    this.serviceConfigProvider =
        AccountStoreProvider.create(
            builder.appModule2);

    // EventBusProvider builds from cacheModule, an EventBusModule. Memoization gives one EventBus
    // shared by the repository, the services, the search box and most fragments.
    this.eventBusProvider =
        dagger.internal.DoubleCheck.provider(
            EventBusProvider.create(
                builder.cacheModule));

    // Base client from apiModule, memoized so that the Target and Cartwheel clients both derive
    // from one instance.
    this.cartwheelOkHttp =
        dagger.internal.DoubleCheck.provider(
            HttpClientFactory.create(
                builder.apiModule));
    
    // The Target client, Gson and Retrofit providers are not memoized. targetApiProvider below is,
    // so targetApi() returns one cached TargetApi even though these intermediate providers cache
    // nothing.
    this.targetOkHttp = OkHttpClientFactory.create(builder.targetApiModule, cartwheelOkHttp);
    this.gsonProvider = TargetGsonFactory.create(builder.targetApiModule);

    this.targetRetrofit = TargetRetrofitFactory.create(builder.targetApiModule, targetOkHttp, gsonProvider);

    // targetApiModule is passed to all four Target factories, so the module set on the Builder
    // governs the whole Target chain.
    this.targetApiProvider = 
    	dagger.internal.DoubleCheck.provider(
    		TargetApiFactory.create(
    			builder.targetApiModule, 
    			targetRetrofit));
    
    // Must precede headerInterceptorInjector and cartwheelRepositoryInjector, which both take it.
    this.sessionStoreProvider =
        dagger.internal.DoubleCheck.provider(
            AdIdManagerFactory.create(
                builder.appModule));

    // Memoized SyncState from cartwheelModule and appContext.
    this.syncStateProvider =
        dagger.internal.DoubleCheck.provider(
            ApplicationHelperFactory.create(
                builder.cartwheelModule,
                appContext));

    // The interceptor's members come from sessionStoreProvider and serviceConfigProvider, so both
    // must be assigned before this line.
    this.headerInterceptorInjector =
        HeaderInterceptorMembersInjector.create(
            sessionStoreProvider, serviceConfigProvider);

    // The factory receives the injector rather than the two providers directly.
    this.headerInterceptorProvider =
        HeaderInterceptorFactory.create(
            headerInterceptorInjector);

    // Cookie jar from apiModule and appContext. It is not memoized, so each get() on this provider
    // calls CookieJarFactory again.
    this.cookieJarProvider =
        CookieJarFactory.create(
            builder.apiModule,
            appContext);

    // cartwheelModule, the shared base client, the header interceptor provider and the cookie jar
    // provider come together here. The Retrofit below uses this client, not cartwheelOkHttp
    // directly.
    this.cartwheelClientProvider =
        CartwheelHttpClientFactory.create(
            builder.cartwheelModule,
            cartwheelOkHttp,
            headerInterceptorProvider,
            cookieJarProvider);

    // Cartwheel Gson from cartwheelModule, separate from the Target Gson.
    this.cartwheelGsonProvider = GsonFactory.create(builder.cartwheelModule);

    // Besides the client and Gson, the Retrofit factory takes serviceConfigProvider, the same
    // unmemoized ServiceConfig source the header interceptor reads.
    this.cartwheelRetrofit =
        RetrofitFactory.create(
            builder.cartwheelModule,
            cartwheelClientProvider,
            serviceConfigProvider, cartwheelGsonProvider);

    // Memoized CartwheelApi; the repository injector and cartwheelApiHolderProvider both receive
    // this one cached provider.
    this.cartwheelApiProvider =
        dagger.internal.DoubleCheck.provider(
            CartwheelApiFactory.create(
                builder.cartwheelModule,
                cartwheelRetrofit));

    // Takes six providers: the context, the login session, the auth manager, sync state, the
    // Cartwheel API and the event bus. Every one of them must be assigned above this statement.
    this.cartwheelRepositoryInjector =
        CartwheelRepositoryMembersInjector.create(
            this.appContext,
            this.sessionStoreProvider,
            this.gspClientProvider,
            this.syncStateProvider,
            this.cartwheelApiProvider,
            this.eventBusProvider);

    // Memoized, so getCartwheelService and all screen injectors share the one repository built
    // through CartwheelRepositoryFactory.
    this.cartwheelRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            CartwheelRepositoryFactory.create(
                cartwheelRepositoryInjector));

    // Not memoized, so getShareHandler returns whatever ShareModuleProvideFactory gives on that
    // call.
    this.sharingManagerProvider =
        ShareModuleProvideFactory.create(
            builder.sharingModule);

    // Memoized Model from appModule, read by getModel and most screen injectors.
    this.modelProvider =
        dagger.internal.DoubleCheck.provider(
            ModelFactory.create(
                builder.appModule));

    // MyOffersRepository takes only the event bus and is memoized.
    this.myOffersStoreProvider =
        dagger.internal.DoubleCheck.provider(
            MyOffersRepositoryFactory.create(
                eventBusProvider));

    // Memoized PreferenceStore from appModule; the application, widget, deep links and many
    // screens share it.
    this.preferenceStoreProvider =
        dagger.internal.DoubleCheck.provider(
            PreferenceStoreFactory.create(
                builder.appModule));

    // The application injector takes this LoggingTreeProvider result from builder.appModule2,
    // together with preferenceStoreProvider.
    this.timberTreeProvider = LoggingTreeProvider.create(builder.appModule2);
    // Application injection has just these two inputs and does not depend on any of the network
    // chains above.
    this.applicationInjector =
        SocialSavingsApplication_MembersInjector.create(timberTreeProvider, preferenceStoreProvider);

    // MemoryCacheFactory takes no inputs.
    this.memoryCacheProvider = dagger.internal.DoubleCheck.provider(
    	MemoryCacheFactory.create());
    
    // Not memoized; the barcode repository, DeepLinks and RequesterHolder injectors all take this
    // provider.
    this.diskCacheProvider =
        DiskCacheFactory.create(
        	appContext);

    // BarcodeGeneratorFactory is created inline and kept in no field.
    this.barcodeRepositoryInjector =
        BarcodeRepositoryMembersInjector.create(
        	BarcodeGeneratorFactory.create(),
            memoryCacheProvider,
            diskCacheProvider);

    // Memoized BarcodeRepository, shared by the widget, the checkout, certificate, coupon and
    // throttle screens, and the no-network dialog.
    this.barcodeRepositoryProvider =
        dagger.internal.DoubleCheck.provider(
            BarcodeRepositoryFactory.create(
                barcodeRepositoryInjector));

    // The app widget gets preferences and barcodes, nothing from the network chains.
    this.barcodeWidgetInjector =
        BarcodeAppWidgetProvider_MembersInjector.create(
            preferenceStoreProvider,
            barcodeRepositoryProvider);

    // Gets the base cartwheelOkHttp client, not cartwheelClientProvider, which is the client that
    // receives the header interceptor and cookie jar.
    this.cartwheelTaskInjector =
        GuestLoginRedirectTask_MembersInjector.create(
            eventBusProvider,
            cartwheelOkHttp);

    // builder.dataModule is read at this step alone.
    this.fireflyTrackerProvider =
        dagger.internal.DoubleCheck.provider(
            AppCacheFactory.create(
                builder.dataModule,
                appContext,
                preferenceStoreProvider));

    // CheckoutCardGroup gets the tracker and the model.
    this.checkoutCardGroupInjector =
        CheckoutCardGroupMembersInjector.create(
            fireflyTrackerProvider,
            modelProvider);

    // dataStoreProvider is created from appContext alone. SessionBox, SoundPlayer,
    // StoreSessionHolder, SessionHolder and several injectors take it directly.
    this.dataStoreProvider = DataStoreFactory.create(appContext);

    // SessionBox's injector takes the data store; the factory below wraps the injector.
    this.sessionBoxInjector =
        SessionBoxMembersInjector.create(
            dataStoreProvider);

    this.sessionBoxProvider =
        SessionBoxFactory.create(
            sessionBoxInjector);

    // LocationTracker needs targetApiProvider, so it must come after the Target chain.
    this.locationTrackerInjector =
        LocationTracker_MembersInjector.create(
            targetApiProvider,
            eventBusProvider);

    this.locationTrackerProvider =
        dagger.internal.DoubleCheck.provider(
            LocationTracker_Factory.create(
                locationTrackerInjector));

    // ConfigHolder depends on the memoized LocationTracker, and both are memoized, so the
    // DependencyHolder and StoreSettingsFragment injectors see one ConfigHolder.
    this.configHolderInjector =
        ConfigHolderMembersInjector.create(
            locationTrackerProvider);

    this.configHolderProvider =
        dagger.internal.DoubleCheck.provider(
            ConfigHolderFactory.create(
                configHolderInjector));

    // DependencyHolder gets the data store, the session box and the config holder.
    this.dependencyHolderInjector =
        DependencyHolder_MembersInjector.create(
            dataStoreProvider,
            sessionBoxProvider,
            configHolderProvider);

    // The list-full service receives the same repository, offers store, tracker and event bus
    // providers as the fragments.
    this.listFullServiceInjector =
        ListFullActionServiceInjector.create(
            eventBusProvider,
            cartwheelRepositoryProvider,
            myOffersStoreProvider,
            fireflyTrackerProvider);

    // Push registration takes the Target API and the data store; the instance-id listener below
    // takes the event bus in place of the Target API.
    this.pushServiceInjector =
        PushRegistrationServiceMembersInjector.create(
            targetApiProvider, dataStoreProvider);

    this.tokenRefreshInjector =
        GcmInstanceIdListenerServiceMembersInjector.create(
            eventBusProvider, dataStoreProvider);

    // SessionConfigHolder's one input is serviceConfigProvider.
    this.sessionConfigInjector =
        SessionConfigHolderMembersInjector.create(
            serviceConfigProvider);

    // ContentSetter from ViewProvider over gspModule, a ViewModule; memoized and passed to the
    // login and main activity injectors.
    this.contentSetterProvider =
        dagger.internal.DoubleCheck.provider(
            ViewProvider.create(
                builder.gspModule));

    // CertificateStoreFactory takes no inputs; memoization lets deep links, the checkout tab and
    // the checkout profile call share one store.
    this.certificateStoreProvider =
        dagger.internal.DoubleCheck.provider(
            CertificateStoreFactory.create());

    // DeepLinks reads five providers, including the unmemoized disk cache and appContext.
    this.deepLinksInjector =
        DeepLinksMembersInjector.create(
            modelProvider,
            preferenceStoreProvider,
            certificateStoreProvider,
            diskCacheProvider,
            appContext);

    this.deepLinksProvider =
        DeepLinksFactory.create(
            deepLinksInjector);

    // LoginActivity injection needs deepLinksProvider, so DeepLinks is built just before it.
    this.loginInjector =
        LoginActivityMembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            sessionStoreProvider,
            contentSetterProvider,
            preferenceStoreProvider,
            locationTrackerProvider,
            fireflyTrackerProvider,
            deepLinksProvider);

    // SoundPlayer is built by SessionMembersInjector and SessionFactory from the sound package
    // over the data store, and is not memoized.
    this.soundPlayerInjector =
        SessionMembersInjector.create(
            dataStoreProvider);

    this.soundPlayerProvider =
        SessionFactory.create(
            soundPlayerInjector);

    // Needs soundPlayerProvider, which is assigned just above.
    this.scanInjector =
        ScanActivityMembersInjector.create(
            eventBusProvider,
            cartwheelRepositoryProvider,
            modelProvider,
            sessionStoreProvider,
            soundPlayerProvider,
            preferenceStoreProvider);

    // StoreSessionHolder takes preferences and the data store.
    this.storeSessionHolderInjector =
        StoreSessionHolderMembersInjector.create(
            preferenceStoreProvider,
            dataStoreProvider);

    this.storeSessionHolderProvider =
        StoreSessionHolderFactory.create(
            storeSessionHolderInjector);

    // Memoized SearchHistoryManager from appModule.
    this.searchProvider =
        dagger.internal.DoubleCheck.provider(
            SearchFactory.create(
                builder.appModule));

    // SessionHolder takes the data store alone; MainActivity injection needs it.
    this.sessionHolderInjector =
        SessionHolderMembersInjector.create(
            dataStoreProvider);

    this.sessionHolderProvider =
        SessionHolderFactory.create(
            sessionHolderInjector);

    // This injector takes thirteen providers, the widest of any here. Each of them must already be
    // assigned, including storeSessionHolderProvider, sessionHolderProvider and deepLinksProvider.
    this.mainInjector =
        MainActivityMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            eventBusProvider,
            sessionStoreProvider,
            preferenceStoreProvider,
            dataStoreProvider,
            storeSessionHolderProvider,
            sessionBoxProvider,
            searchProvider,
            contentSetterProvider,
            sessionHolderProvider,
            locationTrackerProvider,
            deepLinksProvider);

    // Onboarding takes only the data store.
    this.onboardingInjector =
        OnboardingActivityMembersInjector.create(
            dataStoreProvider);

    // The barcode provider activity reads preferences and the login session.
    this.barcodeProviderInjector =
        BarcodeProviderActivityMembersInjector.create(
            preferenceStoreProvider,
            sessionStoreProvider);

    // The fragment injectors from here on take providers that are already assigned. Within this
    // group, storeHolderProvider, appPreferencesProvider, offerPositionStoreProvider,
    // userProfileProvider, analyticsTrackerProvider, cartwheelApiHolderProvider and
    // searchRequestProvider each come before the injectors that read them.
    this.offersTabInjector =
        OffersTabFragmentMembersInjector.create(
            eventBusProvider,
            modelProvider,
            preferenceStoreProvider);

    // Uses createMembersInjector rather than create. Its six inputs match the search and geo offer
    // list injectors in kind and order.
    this.offerListInjector =
        OfferListFragment_MembersInjector.createMembersInjector(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            soundPlayerProvider,
            fireflyTrackerProvider);

    this.categoriesInjector =
        CategoriesFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider);

    this.loginFragmentInjector =
    	LoginFragmentInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            sessionStoreProvider);

    this.accountMergeInjector =
    	AccountMergeFragmentInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            sessionStoreProvider,
            eventBusProvider,
            preferenceStoreProvider);

    // The same six inputs as the offer list injector, plus preferenceStoreProvider at the end.
    this.categoryOfferListInjector =
        CategoryOfferListFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            soundPlayerProvider,
            fireflyTrackerProvider,
            preferenceStoreProvider);

    this.collectionDetailInjector =
        CollectionDetailFragmentInjector.create(
            modelProvider,
            eventBusProvider,
            cartwheelRepositoryProvider,
            sharingManagerProvider,
            myOffersStoreProvider,
            soundPlayerProvider,
            fireflyTrackerProvider);

    this.collectionInjector =
        CollectionFragmentInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider);

    // The same six inputs as the offer list injector, plus sessionStoreProvider.
    this.forYouInjector =
        ForYouFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            soundPlayerProvider,
            fireflyTrackerProvider,
            sessionStoreProvider);

    // StoreHolder takes preferences and is not memoized; HelpCenterFragment injection is its one
    // reader.
    this.storeHolderInjector =
        StoreHolderMembersInjector.create(
            preferenceStoreProvider);

    this.storeHolderProvider =
        StoreHolderFactory.create(
            storeHolderInjector);

    this.helpCenterInjector =
        HelpCenterFragmentInjector.create(
            cartwheelRepositoryProvider,
            storeHolderProvider);

    // Gets the same four providers as the list-full service, plus the model.
    this.listFullInjector =
        ListFullFragmentInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            myOffersStoreProvider,
            fireflyTrackerProvider);

    this.searchOfferListInjector =
        SearchOfferListFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            soundPlayerProvider,
            fireflyTrackerProvider);

    // Memoized SettingsStore from appContext.
    this.settingsStoreProvider =
        dagger.internal.DoubleCheck.provider(
            SettingsStoreFactory.create(
                appContext));

    // AppPreferences combines the repository with the settings store and is memoized. The
    // settings, store search, ClientHolder and StoreSettingsFragment injectors read it.
    this.appPreferencesProvider =
        dagger.internal.DoubleCheck.provider(
            AppPreferencesFactory.create(
                cartwheelRepositoryProvider,
                settingsStoreProvider));

    // The settings screen takes six providers, including appPreferences and the location tracker.
    this.settingsInjector =
        SettingsFragment_MembersInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            dataStoreProvider,
            appPreferencesProvider,
            locationTrackerProvider);

    // The checkout tab has eight inputs, including barcodes and certificates.
    this.checkoutTabInjector =
        CheckoutTabFragment_MembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider,
            sessionStoreProvider,
            preferenceStoreProvider,
            barcodeRepositoryProvider,
            certificateStoreProvider,
            fireflyTrackerProvider);

    this.profileTabInjector =
        ProfileTabFragment_MembersInjector.create(
            modelProvider,
            preferenceStoreProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            sessionStoreProvider);

    this.offerDetailInjector =
        OfferDetailFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider,
            myOffersStoreProvider,
            sharingManagerProvider,
            soundPlayerProvider,
            fireflyTrackerProvider);

    // Memoized OfferPositionStore from appModule, built right before its one consumer.
    this.offerPositionStoreProvider =
        dagger.internal.DoubleCheck.provider(
            OfferPositionStoreFactory.create(
                builder.appModule));

    // Takes nine providers, the most of any fragment injector in this component, tied with the
    // StoreSettingsFragment injector.
    this.myListInjector =
        MyListFragment_MembersInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            soundPlayerProvider,
            offerPositionStoreProvider,
            myOffersStoreProvider,
            dataStoreProvider,
            sharingManagerProvider,
            fireflyTrackerProvider);

    this.historyInjector =
        HistoryFragment_MembersInjector.create(
            modelProvider,
            eventBusProvider,
            cartwheelRepositoryProvider);

    // The category fragment reads only preferences.
    this.categoryInjector =
        CategoryFragmentMembersInjector.create(
            preferenceStoreProvider);

    this.friendDetailsInjector =
        FriendDetailsFragment_MembersInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            myOffersStoreProvider,
            soundPlayerProvider);

    this.settingsHelpInjector =
        SettingsHelpFragment_MembersInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider);

    // Store search reads only appPreferences.
    this.storeSearchInjector =
        StoreSearchFragment_MembersInjector.create(
            appPreferencesProvider);

    this.perksTabInjector =
        PerksTabFragment_MembersInjector.create(
            eventBusProvider,
            cartwheelRepositoryProvider,
            modelProvider);

    // Takes the checkout tab's inputs without the certificate store and the tracker.
    this.cartwheelCheckoutInjector =
        CartwheelCheckoutDetailsFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider,
            preferenceStoreProvider,
            barcodeRepositoryProvider,
            sessionStoreProvider);

    this.certificateInjector =
        CertificateDetailsFragment_MembersInjector.create(
            modelProvider,
            barcodeRepositoryProvider);

    this.couponDetailsInjector =
        CouponDetailsFragment_MembersInjector.create(
            barcodeRepositoryProvider);

    this.perksCelebrationInjector =
        PerksCelebrationFragment_MembersInjector.create(
            eventBusProvider);

    // Splash reads the data store and preferences.
    this.splashInjector =
        SplashFragment_MembersInjector.create(
        	dataStoreProvider, preferenceStoreProvider);

    this.badgeEarnedInjector =
        BadgeEarnedDialogFragment_MembersInjector.create(
            soundPlayerProvider);

    this.userPreferenceInjector =
        UserPreferenceFragment_MembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            sessionBoxProvider);

    // Throttle details read barcodes and preferences.
    this.throttleDetailsInjector =
        ThrottleDetailsFragment_MembersInjector.create(
            barcodeRepositoryProvider, preferenceStoreProvider);

    this.perksInjector =
        PerksFragment_MembersInjector.create(
            eventBusProvider,
            cartwheelRepositoryProvider,
            modelProvider);

    // UserProfileFactory takes no inputs; memoized.
    this.userProfileProvider =
        dagger.internal.DoubleCheck.provider(
            UserProfileFactory.create());

    // Not memoized; it wraps the memoized user profile.
    this.analyticsTrackerProvider =
        AnalyticsTrackerFactory.create(
            userProfileProvider);

    this.dashboardTabInjector =
        DashboardTabFragment_MembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider,
            locationTrackerProvider,
            userProfileProvider,
            analyticsTrackerProvider,
            preferenceStoreProvider);

    // The same six inputs as the offer list and search offer list injectors.
    this.geoOfferListInjector =
        GeoOfferListFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            soundPlayerProvider,
            fireflyTrackerProvider);

    this.dialogInjector =
        LoginConfirmDialogFragment_MembersInjector.create(
            sessionStoreProvider,
            cartwheelRepositoryProvider,
            eventBusProvider);

    // Memoized holder around the one cached CartwheelApi.
    this.cartwheelApiHolderProvider =
        dagger.internal.DoubleCheck.provider(
            CartwheelApiHolderFactory.create(
                cartwheelApiProvider));

    // Memoized SearchRequest built from the search history and the API holder. SearchBox injection
    // below receives it together with the history manager.
    this.searchRequestProvider =
        dagger.internal.DoubleCheck.provider(
            SearchRequestFactory.create(
                searchProvider,
                cartwheelApiHolderProvider));

    this.searchBoxInjector =
        SearchBox_MembersInjector.create(
            searchRequestProvider,
            searchProvider,
            eventBusProvider);

    this.confirmDialogInjector =
        RemoveAccountDialogFragment_MembersInjector.create(
            modelProvider,
            sessionStoreProvider,
            cartwheelRepositoryProvider);

    this.alertDialogInjector =
        NoNetworkDialogFragment_MembersInjector.create(
            barcodeRepositoryProvider, 
            preferenceStoreProvider, 
            modelProvider);

    // ClientHolder takes appPreferences, the repository and appContext.
    this.clientHolderInjector =
        ClientHolderMembersInjector.create(
            appPreferencesProvider,
            cartwheelRepositoryProvider,
            appContext);

    this.contextSessionHolderInjector =
        ContextSessionHolderMembersInjector.create(
            appContext,
            dataStoreProvider);

    this.requesterHolderInjector =
        RequesterHolderMembersInjector.create(
            diskCacheProvider);

    // The three call injectors at the end read the model; the checkout profile call also reads the
    // certificate store.
    this.getCheckoutProfileCallInjector =
        GetCheckoutProfileCallMembersInjector.create(
            certificateStoreProvider,
            modelProvider);

    this.perksProfileRequestInjector =
        PerksProfileRequest_MembersInjector.create(
            modelProvider);

    // This is the last assignment. Only after it returns can inject calls and
    // plus see fully set fields.
    this.rewardsCatalogCallbackInjector =
        RewardsCatalogCallbackMembersInjector.create(modelProvider);
  }

  public static Builder builder() {
    // Returns a Builder whose module fields are all null; build() fills in the defaults.
    return new Builder();
  }

  @Override public void inject(AuthReceiverActivity authReceiverActivity) {
    // Forwards to authReceiverInjector, which supplies the memoized AuthManager.
    authReceiverInjector.injectMembers(authReceiverActivity);
  }

  @Override public void inject(AuthOptInDialog authOptInDialog) {
    gspInjector.injectMembers(authOptInDialog);
  }

  @Override public void inject(AuthSignInDialog authSignInDialog) {
    signInDialogInjector.injectMembers(authSignInDialog);
  }

  /**
   * serviceConfigProvider is not passed through dagger.internal.DoubleCheck.a. Each call here goes straight to the
   * AccountStoreProvider result.
   */
  @Override public ServiceConfig getServiceConfig() {
    return serviceConfigProvider.get();
  }

  @Override public org.greenrobot.eventbus.EventBus getEventBus() {
    // Memoized, so repeated calls return one EventBus.
    return eventBusProvider.get();
  }

  @Override public TargetApi targetApi() {
    // Memoized, so repeated calls return one TargetApi.
    return targetApiProvider.get();
  }

  @Override public CartwheelService getCartwheelService() {
    // The same repository instance the screen injectors receive.
    return cartwheelRepositoryProvider.get();
  }

  @Override public ShareHandler getShareHandler() {
    // Not memoized; see sharingManagerProvider.
    return sharingManagerProvider.get();
  }

  @Override public Model getModel() {
    return modelProvider.get();
  }

  @Override public MyOffersRepository getMyOffersRepository() {
    return myOffersStoreProvider.get();
  }

  @Override public PreferenceStore getPreferenceStore() {
    return preferenceStoreProvider.get();
  }

  @Override public LoginSession getLoginSession() {
    return sessionStoreProvider.get();
  }

  @Override public Retrofit getRetrofit() {
    // Returns the Cartwheel Retrofit, not the auth retrofit field or targetRetrofit.
    return cartwheelRetrofit.get();
  }

  /**
   * The app id of the ServiceConfig, which is also the Facebook app id.
   */
  @Override public String getSettingValue() {
    // Calls serviceConfigProvider.get() on each call; a null ServiceConfig would raise
    // NullPointerException on getAppId.
    return serviceConfigProvider.get().getAppId();
  }

  @Override public void injectAuthManager(com.elvivik.socsav.auth.AuthManager authManager) {
    // The type here is com.elvivik.socsav.auth.AuthManager, not the SDK AuthManager held by
    // gspClientProvider; the no-op injector sets nothing on it.
    dagger.internal.MembersInjectors.noOp().injectMembers(authManager);
  }

  @Override public void inject(SocialSavingsApplication socialSavingsApplication) {
    // Supplies the Timber tree and the preference store to the application.
    applicationInjector.injectMembers(socialSavingsApplication);
  }

  @Override public void inject(MainTabManager mainTabManager) {
    // No-op injector: MainTabManager receives nothing from this component.
    dagger.internal.MembersInjectors.noOp().injectMembers(mainTabManager);
  }

  @Override public void inject(PositionedOverlayController positionedOverlayController) {
    // The two overlay controllers, like MainTabManager, go through the no-op injector.
    dagger.internal.MembersInjectors.noOp().injectMembers(positionedOverlayController);
  }

  @Override public void inject(RevealOverlayController revealOverlayController) {
    dagger.internal.MembersInjectors.noOp().injectMembers(revealOverlayController);
  }

  @Override public void inject(BarcodeAppWidgetProvider barcodeAppWidgetProvider) {
    // Supplies preferences and the barcode repository to the widget.
    barcodeWidgetInjector.injectMembers(barcodeAppWidgetProvider);
  }

  @Override public void inject(GuestLoginRedirectTask guestLoginRedirectTask) {
    // Supplies the event bus and the base cartwheelOkHttp client.
    cartwheelTaskInjector.injectMembers(guestLoginRedirectTask);
  }

  @Override public void inject(CheckoutCardGroup checkoutCardGroup) {
    checkoutCardGroupInjector.injectMembers(checkoutCardGroup);
  }

  @Override public void inject(ListFullActionService listFullActionService) {
    listFullServiceInjector.injectMembers(listFullActionService);
  }

  @Override public void inject(TargetPushRegistrationService targetPushRegistrationService) {
    pushServiceInjector.injectMembers(targetPushRegistrationService);
  }

  @Override public void inject(GcmInstanceIdListenerService gcmInstanceIdListenerService) {
    tokenRefreshInjector.injectMembers(gcmInstanceIdListenerService);
  }

  @Override public void inject(SessionConfigHolder sessionConfigHolder) {
    sessionConfigInjector.injectMembers(sessionConfigHolder);
  }

  @Override public void inject(LoginActivity loginActivity) {
    loginInjector.injectMembers(loginActivity);
  }

  @Override public void inject(ScanActivity scanActivity) {
    scanInjector.injectMembers(scanActivity);
  }

  @Override public void inject(MainActivity mainActivity) {
    // Forwards to the thirteen-input MainActivity injector.
    mainInjector.injectMembers(mainActivity);
  }

  @Override public void inject(OnboardingActivity onboardingActivity) {
    onboardingInjector.injectMembers(onboardingActivity);
  }

  @Override public void inject(BarcodeProviderActivity barcodeProviderActivity) {
    barcodeProviderInjector.injectMembers(barcodeProviderActivity);
  }

  @Override public void inject(MigrationFragment migrationFragment) {
    // The migration fragments receive nothing; both use the no-op injector.
    dagger.internal.MembersInjectors.noOp().injectMembers(migrationFragment);
  }

  @Override public void inject(MigrationSuccessFragment migrationSuccessFragment) {
    dagger.internal.MembersInjectors.noOp().injectMembers(migrationSuccessFragment);
  }

  @Override public void inject(OffersTabFragment offersTabFragment) {
    offersTabInjector.injectMembers(offersTabFragment);
  }

  @Override public void inject(OfferListFragment offerListFragment) {
    offerListInjector.injectMembers(offerListFragment);
  }

  @Override public void inject(CategoriesFragment categoriesFragment) {
    categoriesInjector.injectMembers(categoriesFragment);
  }

  @Override public void inject(LoginFragment loginFragment) {
    loginFragmentInjector.injectMembers(loginFragment);
  }

  @Override public void inject(AccountMergeFragment accountMergeFragment) {
    accountMergeInjector.injectMembers(accountMergeFragment);
  }

  @Override public void inject(CategoryOfferListFragment categoryOfferListFragment) {
    categoryOfferListInjector.injectMembers(categoryOfferListFragment);
  }

  @Override public void inject(CollectionDetailFragment collectionDetailFragment) {
    collectionDetailInjector.injectMembers(collectionDetailFragment);
  }

  @Override public void inject(CollectionFragment collectionFragment) {
    collectionInjector.injectMembers(collectionFragment);
  }

  @Override public void inject(ForYouFragment forYouFragment) {
    forYouInjector.injectMembers(forYouFragment);
  }

  @Override public void inject(HelpCenterFragment helpCenterFragment) {
    helpCenterInjector.injectMembers(helpCenterFragment);
  }

  @Override public void inject(ListFullFragment listFullFragment) {
    listFullInjector.injectMembers(listFullFragment);
  }

  @Override public void inject(SearchOfferListFragment searchOfferListFragment) {
    searchOfferListInjector.injectMembers(searchOfferListFragment);
  }

  @Override public void inject(SettingsFragment settingsFragment) {
    settingsInjector.injectMembers(settingsFragment);
  }

  @Override public void inject(CheckoutTabFragment checkoutTabFragment) {
    checkoutTabInjector.injectMembers(checkoutTabFragment);
  }

  @Override public void inject(ProfileTabFragment profileTabFragment) {
    profileTabInjector.injectMembers(profileTabFragment);
  }

  @Override public void inject(OfferDetailFragment offerDetailFragment) {
    offerDetailInjector.injectMembers(offerDetailFragment);
  }

  @Override public void inject(MyListFragment myListFragment) {
    myListInjector.injectMembers(myListFragment);
  }

  @Override public void inject(HistoryFragment historyFragment) {
    historyInjector.injectMembers(historyFragment);
  }

  @Override public void inject(CategoryFragment categoryFragment) {
    categoryInjector.injectMembers(categoryFragment);
  }

  @Override public void inject(FriendDetailsFragment friendDetailsFragment) {
    friendDetailsInjector.injectMembers(friendDetailsFragment);
  }

  @Override public void inject(StoreSearchFragment storeSearchFragment) {
    storeSearchInjector.injectMembers(storeSearchFragment);
  }

  @Override public void inject(LicenseFragment licenseFragment) {
    // LicenseFragment and WebViewFragment use the no-op injector.
    dagger.internal.MembersInjectors.noOp().injectMembers(licenseFragment);
  }

  @Override public void inject(WebViewFragment webViewFragment) {
    dagger.internal.MembersInjectors.noOp().injectMembers(webViewFragment);
  }

  @Override public void inject(PerksTabFragment perksTabFragment) {
    perksTabInjector.injectMembers(perksTabFragment);
  }

  @Override public void inject(CartwheelCheckoutDetailsFragment cartwheelCheckoutDetailsFragment) {
    cartwheelCheckoutInjector.injectMembers(cartwheelCheckoutDetailsFragment);
  }

  @Override public void inject(CertificateDetailsFragment certificateDetailsFragment) {
    certificateInjector.injectMembers(certificateDetailsFragment);
  }

  @Override public void inject(CouponDetailsFragment couponDetailsFragment) {
    couponDetailsInjector.injectMembers(couponDetailsFragment);
  }

  @Override public void inject(PerksWelcomeFragment perksWelcomeFragment) {
    // No-op injector for PerksWelcomeFragment.
    dagger.internal.MembersInjectors.noOp().injectMembers(perksWelcomeFragment);
  }

  @Override public void inject(PerksCelebrationFragment perksCelebrationFragment) {
    perksCelebrationInjector.injectMembers(perksCelebrationFragment);
  }

  @Override public void inject(SplashFragment splashFragment) {
    splashInjector.injectMembers(splashFragment);
  }

  @Override public void inject(OnboardingPageFragment onboardingPageFragment) {
    // OnboardingPageFragment, ErrorFragment and ThrottleFragment also use the no-op injector.
    dagger.internal.MembersInjectors.noOp().injectMembers(onboardingPageFragment);
  }

  @Override public void inject(BadgeEarnedDialogFragment badgeEarnedDialogFragment) {
    badgeEarnedInjector.injectMembers(badgeEarnedDialogFragment);
  }

  @Override public void inject(ErrorFragment errorFragment) {
    dagger.internal.MembersInjectors.noOp().injectMembers(errorFragment);
  }

  @Override public void inject(UserPreferenceFragment userPreferenceFragment) {
    userPreferenceInjector.injectMembers(userPreferenceFragment);
  }

  @Override public void inject(ThrottleFragment throttleFragment) {
    dagger.internal.MembersInjectors.noOp().injectMembers(throttleFragment);
  }

  @Override public void inject(ThrottleDetailsFragment throttleDetailsFragment) {
    throttleDetailsInjector.injectMembers(throttleDetailsFragment);
  }

  @Override public void inject(PerksFragment perksFragment) {
    perksInjector.injectMembers(perksFragment);
  }

  @Override public void inject(DashboardTabFragment dashboardTabFragment) {
    dashboardTabInjector.injectMembers(dashboardTabFragment);
  }

  @Override public void inject(GeoOfferListFragment geoOfferListFragment) {
    geoOfferListInjector.injectMembers(geoOfferListFragment);
  }

  @Override public void inject(LoginConfirmDialogFragment loginConfirmDialogFragment) {
    dialogInjector.injectMembers(loginConfirmDialogFragment);
  }

  @Override public void inject(SearchBox searchBox) {
    searchBoxInjector.injectMembers(searchBox);
  }

  @Override public void inject(RemoveAccountDialogFragment removeAccountDialogFragment) {
    confirmDialogInjector.injectMembers(removeAccountDialogFragment);
  }

  @Override public void inject(NoNetworkDialogFragment noNetworkDialogFragment) {
    alertDialogInjector.injectMembers(noNetworkDialogFragment);
  }

  @Override public void inject(ClientHolder clientHolder) {
    clientHolderInjector.injectMembers(clientHolder);
  }

  @Override public void inject(ContextSessionHolder contextSessionHolder) {
    contextSessionHolderInjector.injectMembers(contextSessionHolder);
  }

  @Override public void inject(RequesterHolder requesterHolder) {
    requesterHolderInjector.injectMembers(requesterHolder);
  }

  @Override public void inject(GetCheckoutProfileCall getCheckoutProfileCall) {
    getCheckoutProfileCallInjector.injectMembers(getCheckoutProfileCall);
  }

  @Override public void inject(PerksProfileRequest perksProfileRequest) {
    perksProfileRequestInjector.injectMembers(perksProfileRequest);
  }

  @Override public void inject(RewardsCatalogCallback rewardsCatalogCallback) {
    // Forwards to the last injector the constructor assigns.
    rewardsCatalogCallbackInjector.injectMembers(rewardsCatalogCallback);
  }

  @Override public FragmentMembersInjector plus(FragmentModule module) {
    // Each call builds a new StoreSettingsComponent tied to this outer instance. Its location
    // provider is memoized per nested component, while the providers it borrows are the outer
    // ones.
    return new StoreSettingsComponent(module);
  }

  /**
   * The module fields are package-private and have no setter here, so code in this package assigns
   * them before build().
   */
  public static final class Builder {
    AppModule appModule;
    com.elvivik.socsav.api.ApiModule apiModule;
    com.elvivik.socsav.api.target.TargetApiModule targetApiModule;
    CartwheelModule cartwheelModule;
    EventBusModule cacheModule;
    AppModule2 appModule2;
    ViewModule gspModule;
    ShareModule sharingModule;
    DataModule dataModule;
    
    /**
     * Private, so builder() is the way to obtain one.
     */
    private Builder() {
    	
    }

    /**
     * Modules left unset are made here with their no-argument constructors; appModule holds the
     * application and has to be set before this call.
     */
    public AppComponent build() {
      // AppModule has no default, so build() fails fast when it is missing.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Each of the other modules that is still null gets a default instance, which is stored back
      // on the Builder.
      if (apiModule == null) {
        this.apiModule = new com.elvivik.socsav.api.ApiModule();
      }
      if (targetApiModule == null) {
        this.targetApiModule = new com.elvivik.socsav.api.target.TargetApiModule();
      }
      if (cartwheelModule == null) {
        this.cartwheelModule = new CartwheelModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new EventBusModule();
      }
      if (appModule2 == null) {
        this.appModule2 = new AppModule2();
      }
      if (gspModule == null) {
        this.gspModule = new ViewModule();
      }
      if (sharingModule == null) {
        this.sharingModule = new ShareModule();
      }
      if (dataModule == null) {
        this.dataModule = new DataModule();
      }
      // Each build() returns a new component with its own memoized instances. A second build on
      // the same Builder reuses the module objects but not the singletons.
      return new SocialSavingsComponent(this);
    }
  }

  /**
   * Implements the raw Provider, so get() returns Object; the field it is assigned to relies on
   * the raw type conversion.
   */
  private static final class OptionalProvider<T> implements javax.inject.Provider {
    private final javax.inject.Provider<T> delegate;

    OptionalProvider(javax.inject.Provider<T> delegate) {
      // The delegate passes through dagger.internal.Preconditions.a once, here, and is never replaced afterwards.
      this.delegate = dagger.internal.Preconditions.checkNotNull(delegate);
    }

    /**
     * Optional.of throws NullPointerException if the delegate returns null, so a null Integer
     * fails here instead of becoming an absent Optional.
     */
    @Override public Object get() {
      return Optional.of(delegate.get());
    }
  }
  
  static {
    // The static initializer runs once, when the class loads, before any component exists.
    Optional absent = Optional.absent();
    if (absent == null) {
      throw new NullPointerException();
    }
    // InstanceFactory returns a provider that hands back this same Optional on every get.
    absentOptionalProvider = dagger.internal.InstanceFactory.create(absent);
  }
  
  /**
   * An inner, non-static class, so it reads the outer component's provider fields directly.
   */
  private final class StoreSettingsComponent implements FragmentMembersInjector {
    /**
     * Memoized per nested component, so two plus calls give two separate location providers.
     */
    private javax.inject.Provider<LocationProvider> locationProviderProvider;

    private final FragmentModule storeSettingsModule;

    private dagger.MembersInjector<StoreSettingsFragment> storeSettingsInjector;

    private StoreSettingsComponent(FragmentModule module) {
      // The module passes through dagger.internal.Preconditions.a before LocationHelperFactory uses it on the next line.
      this.storeSettingsModule = dagger.internal.Preconditions.checkNotNull(module);
      // LocationHelperFactory combines the module with the outer appContext.
      this.locationProviderProvider =
          dagger.internal.DoubleCheck.provider(
              LocationHelperFactory.create(
                  storeSettingsModule,
                  appContext));
      // Nine inputs: eight providers from the outer component plus this component's own
      // locationProviderProvider.
      this.storeSettingsInjector =
          StoreSettingsFragment_MembersInjector.create(
              targetApiProvider,
              cartwheelRepositoryProvider,
              appPreferencesProvider,
              locationProviderProvider,
              modelProvider,
              eventBusProvider,
              myOffersStoreProvider,
              locationTrackerProvider,
              configHolderProvider);
    }

    @Override public void injectMembers(StoreSettingsFragment storeSettingsFragment) {
      // Forwards to the injector built in the constructor.
      storeSettingsInjector.injectMembers(storeSettingsFragment);
    }
  }
}
