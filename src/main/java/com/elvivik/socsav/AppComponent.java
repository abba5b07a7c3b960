/*
 * Lists what the dependency graph exposes: getters for shared objects such as EventBus, Retrofit,
 * PreferenceStore and LoginSession; inject methods that fill the fields of activities, fragments,
 * dialogs, services, views and helper objects; and plus, which returns a fragment-level injector
 * for a FragmentModule. Callers reach it through SocialSavingsApplication.getAppComponent, as
 * BarcodeProviderActivity does in onCreate. They must call the matching inject before reading any
 * injected field. Every member of AuthComponent is inherited as well.
 */
package com.elvivik.socsav;

import com.elvivik.android.gsp.sdk.AuthComponent;
import com.elvivik.socsav.activity.BarcodeProviderActivity;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.OnboardingActivity;
import com.elvivik.socsav.activity.ScanActivity;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.calls.GetCheckoutProfileCall;
import com.elvivik.socsav.api.cartwheel.calls.PerksProfileRequest;
import com.elvivik.socsav.api.cartwheel.calls.RewardsCatalogCallback;
import com.elvivik.socsav.api.cartwheel.task.GuestLoginRedirectTask;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.appwidget.BarcodeAppWidgetProvider;
import com.elvivik.socsav.auth.AuthManager;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.dialog.BadgeEarnedDialogFragment;
import com.elvivik.socsav.dialog.LoginConfirmDialogFragment;
import com.elvivik.socsav.dialog.NoNetworkDialogFragment;
import com.elvivik.socsav.dialog.RemoveAccountDialogFragment;
import com.elvivik.socsav.di2.ClientHolder;
import com.elvivik.socsav.di2.ContextSessionHolder;
import com.elvivik.socsav.di2.RequesterHolder;
import com.elvivik.socsav.fragment.AccountMergeFragment;
import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.fragment.CollectionFragment;
import com.elvivik.socsav.fragment.ErrorFragment;
import com.elvivik.socsav.fragment.HelpCenterFragment;
import com.elvivik.socsav.fragment.LicenseFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.LoginFragment;
import com.elvivik.socsav.fragment.MigrationFragment;
import com.elvivik.socsav.fragment.MigrationSuccessFragment;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.ThrottleDetailsFragment;
import com.elvivik.socsav.fragment.ThrottleFragment;
import com.elvivik.socsav.fragment.UserPreferenceFragment;
import com.elvivik.socsav.fragment.WebViewFragment;
import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CertificateDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.checkout.CouponDetailsFragment;
import com.elvivik.socsav.fragment.dashboard.DashboardTabFragment;
import com.elvivik.socsav.fragment.dashboard.PerksFragment;
import com.elvivik.socsav.fragment.list.MyListFragment;
import com.elvivik.socsav.fragment.offers.CategoriesFragment;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.GeoOfferListFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OffersTabFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryOfferListFragment;
import com.elvivik.socsav.fragment.onboard.FragmentMembersInjector;
import com.elvivik.socsav.fragment.onboard.FragmentModule;
import com.elvivik.socsav.fragment.onboard.OnboardingPageFragment;
import com.elvivik.socsav.fragment.onboard.SplashFragment;
import com.elvivik.socsav.fragment.onboard.StoreSearchFragment;
import com.elvivik.socsav.fragment.perks.PerksCelebrationFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.perks.PerksWelcomeFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment;
import com.elvivik.socsav.fragment.profile.HistoryFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.loading.ServiceConfig;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.navigation.MainTabManager;
import com.elvivik.socsav.notifications.GcmInstanceIdListenerService;
import com.elvivik.socsav.notifications.TargetPushRegistrationService;
import com.elvivik.socsav.search.ui.PositionedOverlayController;
import com.elvivik.socsav.search.ui.RevealOverlayController;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.service.ListFullActionService;
import com.elvivik.socsav.session.SessionConfigHolder;
import com.elvivik.socsav.sharing.ShareHandler;
import com.elvivik.socsav.view.checkout.CheckoutCardGroup;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;

/**
 * Extending AuthComponent means any AppComponent can also be used wherever an AuthComponent is
 * expected.
 */
public interface AppComponent extends AuthComponent {
    /**
     * Returns a FragmentMembersInjector for the given FragmentModule; the caller supplies the
     * module on each call, so whatever the module carries is chosen per call.
     */
    FragmentMembersInjector plus(FragmentModule fragmentModule);

    /**
     * Getters are matched by return type, not by name.
     */
    EventBus getEventBus();
    /**
     * targetApi breaks the get naming pattern of its neighbours, so callers must use this exact
     * name.
     */
    TargetApi targetApi();
    CartwheelService getCartwheelService();
    ShareHandler getShareHandler();
    Model getModel();
    MyOffersRepository getMyOffersRepository();
    PreferenceStore getPreferenceStore();
    LoginSession getLoginSession();
    Retrofit getRetrofit();
    /**
     * AccountStoreProvider in this package is a factory for this type that yields
     * ServiceConfig.DEFAULT.
     */
    ServiceConfig getServiceConfig();
    /** The Facebook app id (AppConfig.getSettingValue). */
    String getSettingValue();

    /**
     * Each inject overload takes one object and must run before that object reads its injected
     * fields, as BarcodeProviderActivity shows. SocialSavingsApplication_MembersInjector shows
     * what this means for the application: it sets logTree and preferenceStore.
     */
    void inject(SocialSavingsApplication socialSavingsApplication);
    void inject(BarcodeProviderActivity barcodeProviderActivity);
    void inject(LoginActivity loginActivity);
    void inject(MainActivity mainActivity);
    void inject(OnboardingActivity onboardingActivity);
    void inject(ScanActivity scanActivity);
    /**
     * Besides Android components, API call objects and a login task also receive injection, so the
     * overload set covers plain objects and not only lifecycle classes.
     */
    void inject(RewardsCatalogCallback rewardsCatalogCallback);
    void inject(GetCheckoutProfileCall getCheckoutProfileCall);
    void inject(PerksProfileRequest perksProfileRequest);
    void inject(GuestLoginRedirectTask guestLoginRedirectTask);
    void inject(BarcodeAppWidgetProvider barcodeAppWidgetProvider);
    void inject(BadgeEarnedDialogFragment badgeEarnedDialogFragment);
    void inject(LoginConfirmDialogFragment loginConfirmDialogFragment);
    void inject(NoNetworkDialogFragment noNetworkDialogFragment);
    void inject(RemoveAccountDialogFragment removeAccountDialogFragment);
    void inject(AccountMergeFragment accountMergeFragment);
    void inject(CollectionDetailFragment collectionDetailFragment);
    void inject(CollectionFragment collectionFragment);
    void inject(ErrorFragment errorFragment);
    void inject(HelpCenterFragment helpCenterFragment);
    void inject(LicenseFragment licenseFragment);
    void inject(ListFullFragment listFullFragment);
    void inject(MigrationFragment migrationFragment);
    void inject(MigrationSuccessFragment migrationSuccessFragment);
    /**
     * Overloads are chosen by the argument's compile-time type. For example, a subclass of
     * OfferListFragment with no overload of its own resolves to inject(OfferListFragment). A new
     * injectable class therefore needs an overload here with its exact type.
     */
    void inject(OfferListFragment offerListFragment);
    void inject(SettingsFragment settingsFragment);
    void inject(ThrottleDetailsFragment throttleDetailsFragment);
    void inject(ThrottleFragment throttleFragment);
    void inject(UserPreferenceFragment userPreferenceFragment);
    void inject(WebViewFragment webViewFragment);
    void inject(CartwheelCheckoutDetailsFragment cartwheelCheckoutDetailsFragment);
    void inject(CertificateDetailsFragment certificateDetailsFragment);
    void inject(CheckoutTabFragment checkoutTabFragment);
    void inject(CouponDetailsFragment couponDetailsFragment);
    void inject(DashboardTabFragment dashboardTabFragment);
    void inject(PerksFragment perksFragment);
    void inject(MyListFragment myListFragment);
    void inject(CategoriesFragment categoriesFragment);
    void inject(ForYouFragment forYouFragment);
    void inject(GeoOfferListFragment geoOfferListFragment);
    void inject(OfferDetailFragment offerDetailFragment);
    void inject(OffersTabFragment offersTabFragment);
    void inject(SearchOfferListFragment searchOfferListFragment);
    void inject(CategoryFragment categoryFragment);
    void inject(CategoryOfferListFragment categoryOfferListFragment);
    /**
     * The onboard package fragments have direct overloads here, separate from the
     * FragmentMembersInjector that plus returns.
     */
    void inject(OnboardingPageFragment onboardingPageFragment);
    void inject(SplashFragment splashFragment);
    void inject(StoreSearchFragment storeSearchFragment);
    void inject(LoginFragment loginFragment);
    void inject(PerksCelebrationFragment perksCelebrationFragment);
    void inject(PerksTabFragment perksTabFragment);
    void inject(PerksWelcomeFragment perksWelcomeFragment);
    void inject(FriendDetailsFragment friendDetailsFragment);
    void inject(HistoryFragment historyFragment);
    void inject(ProfileTabFragment profileTabFragment);
    /**
     * Unlike the overloads, AuthManager's method is named injectAuthManager, so callers must use
     * this name. A call to inject(authManager) resolves only if some other overload, such as one
     * inherited from AuthComponent, accepts it.
     */
    void injectAuthManager(AuthManager authManager);
    /**
     * The di2 holder objects go through the same overload set, so code that builds them must call
     * the matching inject before reading their fields.
     */
    void inject(ClientHolder clientHolder);
    void inject(ContextSessionHolder contextSessionHolder);
    void inject(RequesterHolder requesterHolder);
    void inject(MainTabManager mainTabManager);
    /**
     * Services get overloads just like activities do. A service must call its overload itself,
     * since this interface does nothing until it is called.
     */
    void inject(TargetPushRegistrationService targetPushRegistrationService);
    void inject(GcmInstanceIdListenerService gcmInstanceIdListenerService);
    void inject(SessionConfigHolder sessionConfigHolder);
    /**
     * Custom views and overlay controllers take injection too; each must be passed with its exact
     * type so the right overload is picked.
     */
    void inject(SearchBox searchBox);
    void inject(PositionedOverlayController positionedOverlayController);
    void inject(RevealOverlayController revealOverlayController);
    void inject(ListFullActionService listFullActionService);
    void inject(CheckoutCardGroup checkoutCardGroup);
}
