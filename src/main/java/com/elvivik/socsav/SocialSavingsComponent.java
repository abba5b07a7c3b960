package com.elvivik.socsav;

import android.content.Context;
import android.content.SharedPreferences;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.common.base.g_2;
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
import com.elvivik.socsav.api.cartwheel.CartwheelGsonFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelHttpClientFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelModule;
import com.elvivik.socsav.api.cartwheel.CartwheelRepositoryFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelRepositoryMembersInjector;
import com.elvivik.socsav.api.cartwheel.CartwheelRetrofitFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelSearch;
import com.elvivik.socsav.api.cartwheel.CartwheelSearchFactory;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.HeaderInterceptor;
import com.elvivik.socsav.api.cartwheel.HeaderInterceptorFactory;
import com.elvivik.socsav.api.cartwheel.HeaderInterceptorMembersInjector;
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
import com.elvivik.socsav.fragment.list.MyListFragmentMembersInjector;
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
import com.elvivik.socsav.notifications.TargetPushRegistrationServiceMembersInjector;
import com.elvivik.socsav.search.SearchHistoryManager;
import com.elvivik.socsav.search.SearchRepository;
import com.elvivik.socsav.search.SearchRepositoryFactory;
import com.elvivik.socsav.search.ui.PositionedOverlayController;
import com.elvivik.socsav.search.ui.RevealOverlayController;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.search.ui.SearchBoxMembersInjector;
import com.elvivik.socsav.service.ListFullActionService;
import com.elvivik.socsav.service.ListFullActionServiceInjector;
import com.elvivik.socsav.view.ContentSetter;
import com.elvivik.socsav.view.checkout.CheckoutCardGroup;
import com.elvivik.socsav.view.checkout.CheckoutCardGroupMembersInjector;

import f.m;

import retrofit2.Retrofit;

/** Component used to inject objects. */
public final class SocialSavingsComponent implements ApplicationComponent {
  /**
   * Every field below is assigned exactly once, in the constructor, in dependency order. The b.b_2
   * fields are only used through injectMembers, and the d.a.a_2 fields only through get() or by
   * being passed to other factories.
   */
  private d.a.a_2<Context> appContext;
  private d.a.a_2<SharedPreferences> sharedPreferences;
  private d.a.a_2<f.w> okHttpClient;
  private d.a.a_2<Retrofit> retrofit;
  private d.a.a_2 gspTokenService;
  private d.a.a_2 gspAccountService;
  private d.a.a_2 gspSessionService;
  private d.a.a_2<g_2<Integer>> optionalIntegerProvider;
  private d.a.a_2<g_2<m>> optionalMessageProvider;
  private d.a.a_2<g_2<String>> optionalStringProvider;
  private d.a.a_2<AuthManager> gspClientProvider;
  private b.b_2<AuthReceiverActivity> authReceiverInjector;
  private d.a.a_2 gspUserProvider;
  private b.b_2<AuthOptInDialog> gspInjector;
  private d.a.a_2 gspPreferences;
  private b.b_2<AuthSignInDialog> signInDialogInjector;
  private d.a.a_2<ServiceConfig> eventStoreProvider;
  private d.a.a_2<org.greenrobot.eventbus.c_2> eventBusProvider;
  private d.a.a_2<f.w> cartwheelOkHttp;
  private d.a.a_2<f.w> targetOkHttp;
  private d.a.a_2<com.google.gson.f_2> gsonProvider;
  private d.a.a_2<Retrofit> targetRetrofit;
  private d.a.a_2<TargetApi> targetApiProvider;
  private d.a.a_2<LoginSession> sessionStoreProvider;
  private d.a.a_2<SyncState> userStoreProvider;
  private b.b_2<HeaderInterceptor> cartwheelTokenRepo;
  private d.a.a_2<HeaderInterceptor> cartwheelTokenProvider;
  private d.a.a_2<PersistentCookieJar> cookieJarProvider;
  private d.a.a_2<f.w> cartwheelClientProvider;
  private d.a.a_2<com.google.gson.f_2> cartwheelGsonProvider;
  private d.a.a_2<Retrofit> cartwheelRetrofit;
  private d.a.a_2<CartwheelApi> cartwheelApiProvider;
  private b.b_2<CartwheelService> cartwheelRepositoryInjector;
  private d.a.a_2<CartwheelService> cartwheelRepositoryProvider;
  private d.a.a_2<ShareHandler> sharingManagerProvider;
  private d.a.a_2<Model> modelProvider;
  private d.a.a_2<MyOffersRepository> myOffersStoreProvider;
  private d.a.a_2<PreferenceStore> dataStoreProvider;
  private d.a.a_2<h.a.a_2.a_3> appDependenciesProvider;
  private b.b_2<SocialSavingsApplication> applicationInjector;
  private d.a.a_2<MemoryCache> settingsProvider;
  private d.a.a_2<DiskCache> diskCacheProvider;
  private b.b_2<BarcodeRepository> barcodeRepositoryInjector;
  private d.a.a_2<BarcodeRepository> barcodeRepositoryProvider;
  private b.b_2<BarcodeAppWidgetProvider> barcodeWidgetInjector;
  private b.b_2<GuestLoginRedirectTask> cartwheelTaskInjector;
  private d.a.a_2<FireflyTracker> checkoutCardProvider;
  private b.b_2<CheckoutCardGroup> checkoutCardGroupInjector;
  private d.a.a_2<DataStore> dataRepositoryProvider;
  private b.b_2<SessionBox> prefsRepoProvider;
  private d.a.a_2<SessionBox> prefsStoreProvider;
  private b.b_2<LocationTracker> profileHelperInjector;
  private d.a.a_2<LocationTracker> profileHelperProvider;
  private b.b_2<ConfigHolder> couponHelperInjector;
  private d.a.a_2<ConfigHolder> couponHelperProvider;
  private b.b_2<DependencyHolder> couponFragmentInjector;
  private b.b_2<ListFullActionService> listFullServiceInjector;
  private b.b_2<TargetPushRegistrationService> pushServiceInjector;
  private b.b_2<SessionConfigHolder> sessionConfigInjector;
  private d.a.a_2<ContentSetter> viewProvider;
  private d.a.a_2<CertificateStore> dataAccessProvider;
  private b.b_2<DeepLinks> sessionInjector;
  private d.a.a_2<DeepLinks> sessionProvider;
  private b.b_2<LoginActivity> loginInjector;
  private b.b_2<SoundPlayer> scanHelperInjector;
  private d.a.a_2<SoundPlayer> scanHelperProvider;
  private b.b_2<ScanActivity> scanInjector;
  private b.b_2<StoreSessionHolder> uiStoreInjector;
  private d.a.a_2<StoreSessionHolder> uiStoreProvider;
  private d.a.a_2<SearchHistoryManager> searchProvider;
  private b.b_2<SessionHolder> analyticsInjector;
  private d.a.a_2<SessionHolder> analyticsProvider;
  private b.b_2<MainActivity> mainInjector;
  private b.b_2<OnboardingActivity> onboardingInjector;
  private b.b_2<BarcodeProviderActivity> barcodeProviderInjector;
  private b.b_2<OffersTabFragment> offersTabInjector;
  private b.b_2<OfferListFragment> offerListInjector;
  private b.b_2<CategoriesFragment> categoriesInjector;
  private b.b_2<LoginFragment> loginFragmentInjector;
  private b.b_2<AccountMergeFragment> accountMergeInjector;
  private b.b_2<CategoryOfferListFragment> categoryOfferListInjector;
  private b.b_2<CollectionDetailFragment> collectionDetailInjector;
  private b.b_2<CollectionFragment> collectionInjector;
  private b.b_2<ForYouFragment> forYouInjector;
  private b.b_2<StoreHolder> helpCenterRepo;
  private d.a.a_2<StoreHolder> helpCenterRepoProvider;
  private b.b_2<HelpCenterFragment> helpCenterInjector;
  private b.b_2<ListFullFragment> listFullInjector;
  private b.b_2<SearchOfferListFragment> searchOfferListInjector;
  private d.a.a_2<SettingsStore> settingsStoreProvider;
  private d.a.a_2<AppPreferences> settingsRepoProvider;
  private b.b_2<SettingsFragment> settingsInjector;
  private b.b_2<CheckoutTabFragment> checkoutTabInjector;
  private b.b_2<ProfileTabFragment> profileTabInjector;
  private b.b_2<OfferDetailFragment> offerDetailInjector;
  private d.a.a_2<OfferPositionStore> myOffersRepoProvider;
  private b.b_2<MyListFragment> myListInjector;
  private b.b_2<HistoryFragment> historyInjector;
  private b.b_2<CategoryFragment> categoryInjector;
  private b.b_2<FriendDetailsFragment> friendDetailsInjector;
  private b.b_2<SettingsHelpFragment> settingsHelpInjector;
  private b.b_2<StoreSearchFragment> storeSearchInjector;
  private b.b_2<PerksTabFragment> perksTabInjector;
  private b.b_2<CartwheelCheckoutDetailsFragment> cartwheelCheckoutInjector;
  private b.b_2<CertificateDetailsFragment> certificateInjector;
  private b.b_2<CouponDetailsFragment> couponDetailsInjector;
  private b.b_2<PerksCelebrationFragment> perksCelebrationInjector;
  private b.b_2<SplashFragment> splashInjector;
  private b.b_2<BadgeEarnedDialogFragment> badgeEarnedInjector;
  private b.b_2<UserPreferenceFragment> userPreferenceInjector;
  private b.b_2<ThrottleDetailsFragment> throttleDetailsInjector;
  private b.b_2<PerksFragment> perksInjector;
  private d.a.a_2<UserProfile> userProfileProvider;
  private d.a.a_2<AnalyticsTracker> userProfileRepoProvider;
  private b.b_2<DashboardTabFragment> dashboardTabInjector;
  private b.b_2<GeoOfferListFragment> geoOfferListInjector;
  private b.b_2<LoginConfirmDialogFragment> dialogInjector;
  private d.a.a_2<CartwheelSearch> cartwheelSearchProvider;
  private d.a.a_2<SearchRepository> searchRepoProvider;
  private b.b_2<SearchBox> searchBoxInjector;
  private b.b_2<RemoveAccountDialogFragment> confirmDialogInjector;
  private b.b_2<NoNetworkDialogFragment> alertDialogInjector;
  private b.b_2<ClientHolder> barcodeViewInjector;
  private b.b_2<ContextSessionHolder> scannerViewInjector;
  private b.b_2<RequesterHolder> scannerDialogInjector;
  private b.b_2<GetCheckoutProfileCall> offerTaskInjector;
  private b.b_2<PerksProfileRequest> rewardTaskInjector;
  private b.b_2<RewardsCatalogCallback> couponTaskInjector;

  private static final d.a.a_2 absentOptionalProvider;
  
  /**
   * All wiring happens here, once per component. A factory call reads each provider field at the
   * moment it runs. Moving an assignment below its first use passes null instead of a provider,
   * and the compiler does not catch this.
   */
  private SocialSavingsComponent(Builder builder) {  	
    // This check runs only when Java assertions are enabled. Otherwise a null builder fails at the
    // first builder field read, two lines down.
    assert builder != null;

    // This comes first because the preferences, Cartwheel, disk cache, settings and store-settings
    // factories all take appContext.
    this.appContext = ContextFactory.create(builder.appModule);

    this.sharedPreferences =
        b.a.a_2.a(
            AuthPreferencesProvider.create(appContext));

    this.okHttpClient =
        b.a.a_2.a(
            HttpClientProvider.create(
                b.a.f_2.a()));

    this.retrofit =
        b.a.a_2.a(
            RetrofitProvider.create(
                okHttpClient));

    // All three auth services share the one retrofit built just above.
    this.gspTokenService =
        b.a.a_2.a(
            AuthenticationApiProvider.create(
                retrofit));

    this.gspAccountService =
        b.a.a_2.a(
            AuthorizationApiProvider.create(
                retrofit));

    this.gspSessionService =
        b.a.a_2.a(
            FingerprintApiProvider.create(
                retrofit));

    // OptionalProvider keeps no value. Each get() calls ConstantIntegerProvider again and wraps
    // the result with g_2.a.
    this.optionalIntegerProvider =
        new OptionalProvider<Integer>(ConstantIntegerProvider.create());

    // This is always the one shared absentOptionalProvider, so every component hands
    // RememberMeTokenProvider the same provider object.
    this.optionalMessageProvider = absentOptionalProvider;

    this.optionalStringProvider =
        RememberMeTokenProvider.create(
            optionalMessageProvider);

    // AuthFactory takes its twelve arguments by position. gspTokenService, gspAccountService and
    // gspSessionService are held without a type argument, so swapping any two of them still
    // compiles but wires the wrong service.
    this.gspClientProvider =
        b.a.a_2.a(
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

    this.authReceiverInjector =
        AuthReceiverActivityMembersInjector.create(
            gspClientProvider);

    // Both the opt-in and the sign-in presenters are built from gspSessionService alone.
    this.gspUserProvider =
        AuthOptInPresenterFactory.create(
            gspSessionService);

    this.gspInjector =
        AuthOptInDialogMembersInjector.create(
            sharedPreferences,
            gspUserProvider);

    this.gspPreferences =
        AuthSignInPresenterFactory.create(
            gspSessionService);

    this.signInDialogInjector =
        AuthSignInDialogMembersInjector.create(
            sharedPreferences,
            gspPreferences);

    this.eventStoreProvider =
        AccountStoreProvider.create(
            builder.eventModule);

    this.eventBusProvider =
        b.a.a_2.a(
            EventBusProvider.create(
                builder.cacheModule));

    this.cartwheelOkHttp =
        b.a.a_2.a(
            HttpClientFactory.create(
                builder.apiModule));
    
    // The Target client is derived from cartwheelOkHttp, so builder.apiModule shapes both the
    // Target and the Cartwheel clients.
    this.targetOkHttp = OkHttpClientFactory.create(builder.targetApiModule, cartwheelOkHttp);
    this.gsonProvider = TargetGsonFactory.create(builder.targetApiModule);

    // targetOkHttp and gsonProvider must already be assigned here, which is why they come on the
    // two lines above.
    this.targetRetrofit = TargetRetrofitFactory.create(builder.targetApiModule, targetOkHttp, gsonProvider);

    this.targetApiProvider = 
    	b.a.a_2.a(
    		TargetApiFactory.create(
    			builder.targetApiModule, 
    			targetRetrofit));
    
    this.sessionStoreProvider =
        b.a.a_2.a(
            AdIdManagerFactory.create(
                builder.appModule));

    this.userStoreProvider =
        b.a.a_2.a(
            ApplicationHelperFactory.create(
                builder.cartwheelModule,
                appContext));

    // The interceptor's members come from sessionStoreProvider and eventStoreProvider, so both
    // must be assigned before this line.
    this.cartwheelTokenRepo =
        HeaderInterceptorMembersInjector.create(
            sessionStoreProvider, eventStoreProvider);

    this.cartwheelTokenProvider =
        HeaderInterceptorFactory.create(
            cartwheelTokenRepo);

    this.cookieJarProvider =
        CookieJarFactory.create(
            builder.apiModule,
            appContext);

    // The Cartwheel client combines the shared base client with the header interceptor and the
    // cookie jar. All three must be built first.
    this.cartwheelClientProvider =
        CartwheelHttpClientFactory.create(
            builder.cartwheelModule,
            cartwheelOkHttp,
            cartwheelTokenProvider,
            cookieJarProvider);

    this.cartwheelGsonProvider = CartwheelGsonFactory.create(builder.cartwheelModule);

    this.cartwheelRetrofit =
        CartwheelRetrofitFactory.create(
            builder.cartwheelModule,
            cartwheelClientProvider,
            eventStoreProvider, cartwheelGsonProvider);

    this.cartwheelApiProvider =
        b.a.a_2.a(
            CartwheelApiFactory.create(
                builder.cartwheelModule,
                cartwheelRetrofit));

    // The repository injector reads six providers, from appContext through eventBusProvider. Each
    // of them is assigned above this line.
    this.cartwheelRepositoryInjector =
        CartwheelRepositoryMembersInjector.create(
            this.appContext,
            this.sessionStoreProvider,
            this.gspClientProvider,
            this.userStoreProvider,
            this.cartwheelApiProvider,
            this.eventBusProvider);

    // From here on, almost every injector takes cartwheelRepositoryProvider. It has to stay ahead
    // of all of them.
    this.cartwheelRepositoryProvider =
        b.a.a_2.a(
            CartwheelRepositoryFactory.create(
                cartwheelRepositoryInjector));

    this.sharingManagerProvider =
        ShareModuleProvideFactory.create(
            builder.sharingModule);

    this.modelProvider =
        b.a.a_2.a(
            ModelFactory.create(
                builder.appModule));

    this.myOffersStoreProvider =
        b.a.a_2.a(
            MyOffersRepositoryFactory.create(
                eventBusProvider));

    this.dataStoreProvider =
        b.a.a_2.a(
            PreferenceStoreFactory.create(
                builder.appModule));

    // The application injector takes this LoggingTreeProvider result from builder.eventModule,
    // together with dataStoreProvider.
    this.appDependenciesProvider = LoggingTreeProvider.create(builder.eventModule);
    this.applicationInjector =
        SocialSavingsApplication_MembersInjector.create(appDependenciesProvider, dataStoreProvider);

    this.settingsProvider = b.a.a_2.a(
    	MemoryCacheFactory.create());
    
    this.diskCacheProvider =
        DiskCacheFactory.create(
        	appContext);

    // The barcode repository's members come from a new BarcodeGeneratorFactory, plus the memory
    // and disk caches built just above.
    this.barcodeRepositoryInjector =
        BarcodeRepositoryMembersInjector.create(
        	BarcodeGeneratorFactory.create(),
            settingsProvider,
            diskCacheProvider);

    this.barcodeRepositoryProvider =
        b.a.a_2.a(
            BarcodeRepositoryFactory.create(
                barcodeRepositoryInjector));

    this.barcodeWidgetInjector =
        BarcodeAppWidgetProvider_MembersInjector.create(
            dataStoreProvider,
            barcodeRepositoryProvider);

    this.cartwheelTaskInjector =
        GuestLoginRedirectTask_MembersInjector.create(
            eventBusProvider,
            cartwheelOkHttp);

    this.checkoutCardProvider =
        b.a.a_2.a(
            AppCacheFactory.create(
                builder.dataModule,
                appContext,
                dataStoreProvider));

    this.checkoutCardGroupInjector =
        CheckoutCardGroupMembersInjector.create(
            checkoutCardProvider,
            modelProvider);

    // dataRepositoryProvider is created from appContext alone. SessionBox, SoundPlayer,
    // StoreSessionHolder, SessionHolder and several injectors take it directly.
    this.dataRepositoryProvider = DataStoreFactory.create(appContext);

    this.prefsRepoProvider =
        SessionBoxMembersInjector.create(
            dataRepositoryProvider);

    this.prefsStoreProvider =
        SessionBoxFactory.create(
            prefsRepoProvider);

    this.profileHelperInjector =
        LocationTracker_MembersInjector.create(
            targetApiProvider,
            eventBusProvider);

    this.profileHelperProvider =
        b.a.a_2.a(
            LocationTracker_Factory.create(
                profileHelperInjector));

    this.couponHelperInjector =
        ConfigHolderMembersInjector.create(
            profileHelperProvider);

    this.couponHelperProvider =
        b.a.a_2.a(
            ConfigHolderFactory.create(
                couponHelperInjector));

    this.couponFragmentInjector =
        DependencyHolder_MembersInjector.create(
            dataRepositoryProvider,
            prefsStoreProvider,
            couponHelperProvider);

    this.listFullServiceInjector =
        ListFullActionServiceInjector.create(
            eventBusProvider,
            cartwheelRepositoryProvider,
            myOffersStoreProvider,
            checkoutCardProvider);

    this.pushServiceInjector =
        TargetPushRegistrationServiceMembersInjector.create(
            targetApiProvider, dataRepositoryProvider);

    this.sessionConfigInjector =
        SessionConfigHolderMembersInjector.create(
            eventStoreProvider);

    this.viewProvider =
        b.a.a_2.a(
            ViewProvider.create(
                builder.gspModule));

    this.dataAccessProvider =
        b.a.a_2.a(
            CertificateStoreFactory.create());

    // DeepLinks pulls together the model, preference, certificate and disk-cache providers plus
    // appContext. All of them must be assigned above.
    this.sessionInjector =
        DeepLinksMembersInjector.create(
            modelProvider,
            dataStoreProvider,
            dataAccessProvider,
            diskCacheProvider,
            appContext);

    this.sessionProvider =
        DeepLinksFactory.create(
            sessionInjector);

    this.loginInjector =
        LoginActivityMembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            sessionStoreProvider,
            viewProvider,
            dataStoreProvider,
            profileHelperProvider,
            checkoutCardProvider,
            sessionProvider);

    this.scanHelperInjector =
        SessionMembersInjector.create(
            dataRepositoryProvider);

    this.scanHelperProvider =
        SessionFactory.create(
            scanHelperInjector);

    this.scanInjector =
        ScanActivityMembersInjector.create(
            eventBusProvider,
            cartwheelRepositoryProvider,
            modelProvider,
            sessionStoreProvider,
            scanHelperProvider,
            dataStoreProvider);

    this.uiStoreInjector =
        StoreSessionHolderMembersInjector.create(
            dataStoreProvider,
            dataRepositoryProvider);

    this.uiStoreProvider =
        StoreSessionHolderFactory.create(
            uiStoreInjector);

    this.searchProvider =
        b.a.a_2.a(
            SearchFactory.create(
                builder.appModule));

    this.analyticsInjector =
        SessionHolderMembersInjector.create(
            dataRepositoryProvider);

    this.analyticsProvider =
        SessionHolderFactory.create(
            analyticsInjector);

    // This injector takes thirteen providers, the widest of any here. Each of them must already be
    // assigned, including uiStoreProvider, analyticsProvider and sessionProvider.
    this.mainInjector =
        MainActivityMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            eventBusProvider,
            sessionStoreProvider,
            dataStoreProvider,
            dataRepositoryProvider,
            uiStoreProvider,
            prefsStoreProvider,
            searchProvider,
            viewProvider,
            analyticsProvider,
            profileHelperProvider,
            sessionProvider);

    this.onboardingInjector =
        OnboardingActivityMembersInjector.create(
            dataRepositoryProvider);

    this.barcodeProviderInjector =
        BarcodeProviderActivityMembersInjector.create(
            dataStoreProvider,
            sessionStoreProvider);

    this.offersTabInjector =
        OffersTabFragmentMembersInjector.create(
            eventBusProvider,
            modelProvider,
            dataStoreProvider);

    this.offerListInjector =
        OfferListFragment_MembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            scanHelperProvider,
            checkoutCardProvider);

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
            dataStoreProvider);

    this.categoryOfferListInjector =
        CategoryOfferListFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            scanHelperProvider,
            checkoutCardProvider,
            dataStoreProvider);

    this.collectionDetailInjector =
        CollectionDetailFragmentInjector.create(
            modelProvider,
            eventBusProvider,
            cartwheelRepositoryProvider,
            sharingManagerProvider,
            myOffersStoreProvider,
            scanHelperProvider,
            checkoutCardProvider);

    this.collectionInjector =
        CollectionFragmentInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider);

    this.forYouInjector =
        ForYouFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            scanHelperProvider,
            checkoutCardProvider,
            sessionStoreProvider);

    this.helpCenterRepo =
        StoreHolderMembersInjector.create(
            dataStoreProvider);

    this.helpCenterRepoProvider =
        StoreHolderFactory.create(
            helpCenterRepo);

    this.helpCenterInjector =
        HelpCenterFragmentInjector.create(
            cartwheelRepositoryProvider,
            helpCenterRepoProvider);

    this.listFullInjector =
        ListFullFragmentInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            myOffersStoreProvider,
            checkoutCardProvider);

    this.searchOfferListInjector =
        SearchOfferListFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            scanHelperProvider,
            checkoutCardProvider);

    this.settingsStoreProvider =
        b.a.a_2.a(
            SettingsStoreFactory.create(
                appContext));

    this.settingsRepoProvider =
        b.a.a_2.a(
            AppPreferencesFactory.create(
                cartwheelRepositoryProvider,
                settingsStoreProvider));

    this.settingsInjector =
        SettingsFragment_MembersInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            dataRepositoryProvider,
            settingsRepoProvider,
            profileHelperProvider);

    this.checkoutTabInjector =
        CheckoutTabFragment_MembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider,
            sessionStoreProvider,
            dataStoreProvider,
            barcodeRepositoryProvider,
            dataAccessProvider,
            checkoutCardProvider);

    this.profileTabInjector =
        ProfileTabFragment_MembersInjector.create(
            modelProvider,
            dataStoreProvider,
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
            scanHelperProvider,
            checkoutCardProvider);

    this.myOffersRepoProvider =
        b.a.a_2.a(
            OfferPositionStoreFactory.create(
                builder.appModule));

    this.myListInjector =
        MyListFragmentMembersInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            scanHelperProvider,
            myOffersRepoProvider,
            myOffersStoreProvider,
            dataRepositoryProvider,
            sharingManagerProvider,
            checkoutCardProvider);

    this.historyInjector =
        HistoryFragment_MembersInjector.create(
            modelProvider,
            eventBusProvider,
            cartwheelRepositoryProvider);

    this.categoryInjector =
        CategoryFragmentMembersInjector.create(
            dataStoreProvider);

    this.friendDetailsInjector =
        FriendDetailsFragment_MembersInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider,
            myOffersStoreProvider,
            scanHelperProvider);

    this.settingsHelpInjector =
        SettingsHelpFragment_MembersInjector.create(
            modelProvider,
            cartwheelRepositoryProvider,
            eventBusProvider);

    this.storeSearchInjector =
        StoreSearchFragment_MembersInjector.create(
            settingsRepoProvider);

    this.perksTabInjector =
        PerksTabFragment_MembersInjector.create(
            eventBusProvider,
            cartwheelRepositoryProvider,
            modelProvider);

    this.cartwheelCheckoutInjector =
        CartwheelCheckoutDetailsFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider,
            dataStoreProvider,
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

    this.splashInjector =
        SplashFragment_MembersInjector.create(
        	dataRepositoryProvider, dataStoreProvider);

    this.badgeEarnedInjector =
        BadgeEarnedDialogFragment_MembersInjector.create(
            scanHelperProvider);

    this.userPreferenceInjector =
        UserPreferenceFragment_MembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            prefsStoreProvider);

    this.throttleDetailsInjector =
        ThrottleDetailsFragment_MembersInjector.create(
            barcodeRepositoryProvider, dataStoreProvider);

    this.perksInjector =
        PerksFragment_MembersInjector.create(
            eventBusProvider,
            cartwheelRepositoryProvider,
            modelProvider);

    // One userProfileProvider object goes both into AnalyticsTracker and directly into the
    // dashboard injector.
    this.userProfileProvider =
        b.a.a_2.a(
            UserProfileFactory.create());

    this.userProfileRepoProvider =
        AnalyticsTrackerFactory.create(
            userProfileProvider);

    this.dashboardTabInjector =
        DashboardTabFragment_MembersInjector.create(
            cartwheelRepositoryProvider,
            eventBusProvider,
            modelProvider,
            profileHelperProvider,
            userProfileProvider,
            userProfileRepoProvider,
            dataStoreProvider);

    this.geoOfferListInjector =
        GeoOfferListFragmentMembersInjector.create(
            cartwheelRepositoryProvider,
            modelProvider,
            myOffersStoreProvider,
            eventBusProvider,
            scanHelperProvider,
            checkoutCardProvider);

    this.dialogInjector =
        LoginConfirmDialogFragment_MembersInjector.create(
            sessionStoreProvider,
            cartwheelRepositoryProvider,
            eventBusProvider);

    // The search chain runs in this order: the API, then CartwheelSearch, then SearchRepository,
    // then SearchBox. Each step reads the one before it.
    this.cartwheelSearchProvider =
        b.a.a_2.a(
            CartwheelSearchFactory.create(
                cartwheelApiProvider));

    this.searchRepoProvider =
        b.a.a_2.a(
            SearchRepositoryFactory.create(
                searchProvider,
                cartwheelSearchProvider));

    this.searchBoxInjector =
        SearchBoxMembersInjector.create(
            searchRepoProvider,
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
            dataStoreProvider, 
            modelProvider);

    this.barcodeViewInjector =
        ClientHolderMembersInjector.create(
            settingsRepoProvider,
            cartwheelRepositoryProvider,
            appContext);

    this.scannerViewInjector =
        ContextSessionHolderMembersInjector.create(
            appContext,
            dataRepositoryProvider);

    this.scannerDialogInjector =
        RequesterHolderMembersInjector.create(
            diskCacheProvider);

    this.offerTaskInjector =
        GetCheckoutProfileCallMembersInjector.create(
            dataAccessProvider,
            modelProvider);

    this.rewardTaskInjector =
        PerksProfileRequest_MembersInjector.create(
            modelProvider);

    // This is the last assignment. Only after it returns can inject calls and
    // newOnboardingComponent see fully set fields.
    this.couponTaskInjector =
        RewardsCatalogCallbackMembersInjector.create(modelProvider);
  }

  /**
   * Every module field of the new Builder starts as null. The constructor reads each one directly,
   * so any module a factory above uses must be set first.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override public void inject(AuthReceiverActivity authReceiverActivity) {
    authReceiverInjector.injectMembers(authReceiverActivity);
  }

  @Override public void inject(AuthOptInDialog authOptInDialog) {
    gspInjector.injectMembers(authOptInDialog);
  }

  @Override public void inject(AuthSignInDialog authSignInDialog) {
    signInDialogInjector.injectMembers(authSignInDialog);
  }

  /**
   * eventStoreProvider is not passed through b.a.a_2.a. Each call here goes straight to the
   * AccountStoreProvider result.
   */
  @Override public ServiceConfig serviceConfig() {
    return eventStoreProvider.get();
  }

  @Override public org.greenrobot.eventbus.c_2 eventBus() {
    return eventBusProvider.get();
  }

  @Override public TargetApi targetApi() {
    return targetApiProvider.get();
  }

  @Override public CartwheelService cartwheelService() {
    return cartwheelRepositoryProvider.get();
  }

  @Override public ShareHandler shareHandler() {
    return sharingManagerProvider.get();
  }

  @Override public Model model() {
    return modelProvider.get();
  }

  @Override public MyOffersRepository myOffersRepository() {
    return myOffersStoreProvider.get();
  }

  @Override public PreferenceStore preferenceStore() {
    return dataStoreProvider.get();
  }

  @Override public LoginSession loginSession() {
    return sessionStoreProvider.get();
  }

  /**
   * This returns the Cartwheel Retrofit, not the retrofit field that backs the auth services.
   */
  @Override public Retrofit retrofit() {
    return cartwheelRetrofit.get();
  }

  @Override public void inject(SocialSavingsApplication socialSavingsApplication) {
    applicationInjector.injectMembers(socialSavingsApplication);
  }

  @Override public void inject(MainTabManager mainTabManager) {
    // MainTabManager and the other types that use INSTANCE share this single injector instead of a
    // field built in the constructor.
    b.a.d_2.a_2.INSTANCE.injectMembers(mainTabManager);
  }

  @Override public void inject(PositionedOverlayController positionedOverlayController) {
    b.a.d_2.a_2.INSTANCE.injectMembers(positionedOverlayController);
  }

  @Override public void inject(RevealOverlayController revealOverlayController) {
    b.a.d_2.a_2.INSTANCE.injectMembers(revealOverlayController);
  }

  @Override public void inject(BarcodeAppWidgetProvider barcodeAppWidgetProvider) {
    barcodeWidgetInjector.injectMembers(barcodeAppWidgetProvider);
  }

  @Override public void inject(GuestLoginRedirectTask guestLoginRedirectTask) {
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
    mainInjector.injectMembers(mainActivity);
  }

  @Override public void inject(OnboardingActivity onboardingActivity) {
    onboardingInjector.injectMembers(onboardingActivity);
  }

  @Override public void inject(BarcodeProviderActivity barcodeProviderActivity) {
    barcodeProviderInjector.injectMembers(barcodeProviderActivity);
  }

  @Override public void inject(MigrationFragment migrationFragment) {
    b.a.d_2.a_2.INSTANCE.injectMembers(migrationFragment);
  }

  @Override public void inject(MigrationSuccessFragment migrationSuccessFragment) {
    b.a.d_2.a_2.INSTANCE.injectMembers(migrationSuccessFragment);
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
    b.a.d_2.a_2.INSTANCE.injectMembers(licenseFragment);
  }

  @Override public void inject(WebViewFragment webViewFragment) {
    b.a.d_2.a_2.INSTANCE.injectMembers(webViewFragment);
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
    b.a.d_2.a_2.INSTANCE.injectMembers(perksWelcomeFragment);
  }

  @Override public void inject(PerksCelebrationFragment perksCelebrationFragment) {
    perksCelebrationInjector.injectMembers(perksCelebrationFragment);
  }

  @Override public void inject(SplashFragment splashFragment) {
    splashInjector.injectMembers(splashFragment);
  }

  @Override public void inject(OnboardingPageFragment onboardingPageFragment) {
    b.a.d_2.a_2.INSTANCE.injectMembers(onboardingPageFragment);
  }

  @Override public void inject(BadgeEarnedDialogFragment badgeEarnedDialogFragment) {
    badgeEarnedInjector.injectMembers(badgeEarnedDialogFragment);
  }

  @Override public void inject(ErrorFragment errorFragment) {
    b.a.d_2.a_2.INSTANCE.injectMembers(errorFragment);
  }

  @Override public void inject(UserPreferenceFragment userPreferenceFragment) {
    userPreferenceInjector.injectMembers(userPreferenceFragment);
  }

  @Override public void inject(ThrottleFragment throttleFragment) {
    b.a.d_2.a_2.INSTANCE.injectMembers(throttleFragment);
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
    barcodeViewInjector.injectMembers(clientHolder);
  }

  @Override public void inject(ContextSessionHolder contextSessionHolder) {
    scannerViewInjector.injectMembers(contextSessionHolder);
  }

  @Override public void inject(RequesterHolder requesterHolder) {
    scannerDialogInjector.injectMembers(requesterHolder);
  }

  @Override public void inject(GetCheckoutProfileCall getCheckoutProfileCall) {
    offerTaskInjector.injectMembers(getCheckoutProfileCall);
  }

  @Override public void inject(PerksProfileRequest perksProfileRequest) {
    rewardTaskInjector.injectMembers(perksProfileRequest);
  }

  @Override public void inject(RewardsCatalogCallback rewardsCatalogCallback) {
    couponTaskInjector.injectMembers(rewardsCatalogCallback);
  }

  /**
   * Each call builds a new StoreSettingsComponent, so its location provider is a separate object
   * for every module passed in.
   */
  @Override public FragmentMembersInjector newOnboardingComponent(FragmentModule module) {
    return new StoreSettingsComponent(module);
  }

  /**
   * The fields are package-private, so code in this package sets the modules, and the private
   * constructor keeps instances coming only from builder().
   */
  public static final class Builder {
    AppModule appModule;
    com.elvivik.socsav.api.ApiModule apiModule;
    com.elvivik.socsav.api.target.TargetApiModule targetApiModule;
    CartwheelModule cartwheelModule;
    EventBusModule cacheModule;
    AppModule2 eventModule;
    ViewModule gspModule;
    ShareModule sharingModule;
    DataModule dataModule;
    
    private Builder() {
    	
    }
  }

  private static final class OptionalProvider<T> implements d.a.a_2 {
    private final d.a.a_2<T> delegate;

    OptionalProvider(d.a.a_2<T> delegate) {
      // The delegate passes through b.a.e_2.a once, here, and is never replaced afterwards.
      this.delegate = b.a.e_2.a(delegate);
    }

    @Override public Object get() {
      // This wraps a fresh delegate.get() on every call, so two calls can yield two distinct
      // wrapped values.
      return g_2.a(delegate.get());
    }
  }
  
  static {
    g_2 absent = g_2.d();
    // A null here fails class loading, so no component can ever be built with a null shared
    // provider.
    if (absent == null) {
      throw new NullPointerException();
    }
    absentOptionalProvider = new b.a.c_2<>(absent);
  }
  
  /**
   * This is an inner class. It reads the outer component's fields, so it can only be created after
   * the outer constructor has finished.
   */
  private final class StoreSettingsComponent implements FragmentMembersInjector {
    private d.a.a_2<LocationProvider> storeSettingsProvider;

    private final FragmentModule storeSettingsModule;

    private b.b_2<StoreSettingsFragment> storeSettingsInjector;

    private StoreSettingsComponent(FragmentModule module) {
      // The module passes through b.a.e_2.a before LocationHelperFactory uses it on the next line.
      this.storeSettingsModule = b.a.e_2.a(module);
      this.storeSettingsProvider =
          b.a.a_2.a(
              LocationHelperFactory.create(
                  storeSettingsModule,
                  appContext));
      // This injector combines the one local location provider with eight providers from the outer
      // component.
      this.storeSettingsInjector =
          StoreSettingsFragment_MembersInjector.create(
              targetApiProvider,
              cartwheelRepositoryProvider,
              settingsRepoProvider,
              storeSettingsProvider,
              modelProvider,
              eventBusProvider,
              myOffersStoreProvider,
              profileHelperProvider,
              couponHelperProvider);
    }

    @Override public void injectMembers(StoreSettingsFragment storeSettingsFragment) {
      storeSettingsInjector.injectMembers(storeSettingsFragment);
    }
  }
}
