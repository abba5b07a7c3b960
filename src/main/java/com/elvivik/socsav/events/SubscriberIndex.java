/*
 * Builds a fixed lookup table that tells EventBus, for each listed subscriber class, which of its
 * methods take which event type and on which thread, so registration does not have to scan those
 * classes by reflection. The static initializer fills one shared map through putIndex, once, when
 * the class is initialized. After that the bus calls getSubscriberInfo with a subscriber's class
 * when it registers and receives that class's entry or null. When building the handlers, EventBus
 * looks up each method name against the class together with its single parameter type, so every
 * name and type listed here must match a declared handler exactly. A class that is not listed gets
 * null, and EventBus's normal reflective scan handles it instead.
 */
package com.elvivik.socsav.events;

import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.MainActivity;
import com.elvivik.socsav.activity.ScanActivity;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.events.events.AccomplishmentsEvent;
import com.elvivik.socsav.events.navigation.ShowBadgesEvent;
import com.elvivik.socsav.events.events.AuthFailedEvent;
import com.elvivik.socsav.events.events.BarcodeSearchEvent;
import com.elvivik.socsav.events.events.CategoryEvent;
import com.elvivik.socsav.events.events.CategoryOffersEvent;
import com.elvivik.socsav.events.events.CheckoutEvent;
import com.elvivik.socsav.events.events.DashboardEvent;
import com.elvivik.socsav.events.events.DefaultResultEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.ExpiredOffersEvent;
import com.elvivik.socsav.events.events.LoginResultEvent;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.events.events.OfferListEvent;
import com.elvivik.socsav.events.events.RecommendedOffersEvent;
import com.elvivik.socsav.events.events.RemoveAccountEvent;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.events.events.RewardsCatalogEvent;
import com.elvivik.socsav.events.events.ScanReceiptEvent;
import com.elvivik.socsav.events.events.PlainResultEvent;
import com.elvivik.socsav.events.events.SelectRewardEvent;
import com.elvivik.socsav.events.events.BareResultEvent;
import com.elvivik.socsav.events.events.LoginEvent;
import com.elvivik.socsav.events.events.UserStatusEvent;
import com.elvivik.socsav.events.events.UserPreferencesEvent;
import com.elvivik.socsav.events.events.TwoStringEvent;
import com.elvivik.socsav.events.events.SessionEvent;
import com.elvivik.socsav.events.events.InitEventsEvent;
import com.elvivik.socsav.events.events.LocalOffersEvent;
import com.elvivik.socsav.events.events.EmptyResultEvent;
import com.elvivik.socsav.events.events.MigrationStatusEvent;
import com.elvivik.socsav.events.events.MyOffersEvent;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.events.events.OfferCodeEvent;
import com.elvivik.socsav.events.events.OfferListDetailsEvent;
import com.elvivik.socsav.events.events.OfferSearchEvent;
import com.elvivik.socsav.events.events.OrderHistoryEvent;
import com.elvivik.socsav.events.events.UserPerksEvent;
import com.elvivik.socsav.wrappers.ApiCallHolder;
import com.elvivik.socsav.wrappers.CollectionClickedEvent;
import com.elvivik.socsav.wrappers.NameSelectedEvent;
import com.elvivik.socsav.wrappers.NavigateScanEvent;
import com.elvivik.socsav.wrappers.RequestHolder;
import com.elvivik.socsav.events.offers.AddedOffersUpdatedEvent;
import com.elvivik.socsav.fragment.AccountMergeFragment;
import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.fragment.CollectionFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.fragment.UserPreferenceFragment;
import com.elvivik.socsav.fragment.checkout.CartwheelCheckoutDetailsFragment;
import com.elvivik.socsav.fragment.checkout.CheckoutTabFragment;
import com.elvivik.socsav.fragment.dashboard.DashboardTabFragment;
import com.elvivik.socsav.fragment.dashboard.PerksFragment;
import com.elvivik.socsav.fragment.list.MyListFragment;
import com.elvivik.socsav.fragment.offers.CategoriesFragment;
import com.elvivik.socsav.fragment.offers.ForYouFragment;
import com.elvivik.socsav.fragment.offers.GeoOfferListFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryOfferListFragment;
import com.elvivik.socsav.fragment.onboard.StoreSettingsFragment;
import com.elvivik.socsav.fragment.perks.PerksTabFragment;
import com.elvivik.socsav.fragment.profile.FriendDetailsFragment;
import com.elvivik.socsav.fragment.profile.HistoryFragment;
import com.elvivik.socsav.fragment.profile.ProfileTabFragment;
import com.elvivik.socsav.service.ListFullActionService;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to its subscriber methods so EventBus can skip reflection lookups. */
public final class SubscriberIndex implements SubscriberInfoIndex {

    /**
     * Holds one entry per listed subscriber class, keyed by that class. Only the static
     * initializer writes to it, and afterwards it is only read. The JVM's class-initialization
     * guarantee makes the finished map visible to any thread that later calls getSubscriberInfo,
     * so this plain HashMap needs no locking as long as nothing adds entries after initialization.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // This assignment must come before the first putIndex call, because putIndex writes into
        // this map. Because the field is final, this static block is the only place it can be
        // assigned.
        SUBSCRIBER_INDEX = new HashMap<>();

        // The true flag asks EventBus to look at the subscriber's superclasses as well.
        // UserPerksEvent is also handled by PerksFragment, DashboardTabFragment and
        // PerksTabFragment, so a single posted UserPerksEvent reaches the onPerksProfileRetrieved
        // of each of those four that is registered at that moment.
        putIndex(new SimpleSubscriberInfo(ProfileTabFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onPerksProfileRetrieved", UserPerksEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onProfileRetrieved", UserStatusResultEvent.class, ThreadMode.MAIN),
        }));

        // StringHolder and GoogleSignInErrorEvent are not imported, so Java resolves them to
        // classes in this events package. onWifiRedirect with StringHolder is also listed for
        // MainActivity and ScanActivity, so one StringHolder post reaches every one of the three
        // activities that is registered.
        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onMigrationStatusComplete", MigrationStatusEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMigrateAccountComplete", EmptyResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onWifiRedirect", StringHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onFacebookLoginComplete", LoginResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onGoogleLoginComplete", SessionEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onTargetLoginComplete", LoginEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onInitEventsComplete", InitEventsEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onAuthenticationFailed", AuthFailedEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onGoogleSignInError", GoogleSignInErrorEvent.class, ThreadMode.MAIN),
        }));

        // Like most entries here, this one pairs its result handler with onApiCallFailed taking
        // ErrorEvent. Any single ErrorEvent post is therefore delivered to every registered
        // subscriber that lists that type, not only to the screen that made the call.
        putIndex(new SimpleSubscriberInfo(HistoryFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onOrderHistoryRetrieved", OrderHistoryEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // The unqualified EmptyHolder resolves to the class in this package. MainActivity's
        // onNavigateHome names com.elvivik.socsav.wrappers.EmptyHolder, which is a different class
        // even though it has the same simple name. A handler registered for one of these types
        // does not match a post of the other.
        putIndex(new SimpleSubscriberInfo(MyListFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onRemoveOfferComplete", OfferMetaDataEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("myCartwheelUpdated", EmptyHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onExpiredOffersRetrieved", ExpiredOffersEvent.class, ThreadMode.MAIN),
        }));

        // This fragment's only success handler takes PlainResultEvent. Its type must match the
        // parameter of onSelectPreferencesComplete, or EventBus will fail to find the method when
        // the fragment registers.
        putIndex(new SimpleSubscriberInfo(UserPreferenceFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onSelectPreferencesComplete", PlainResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // UserStatusResultEvent is shared by several screens here: ProfileTabFragment,
        // LoginActivity, CartwheelCheckoutDetailsFragment, MainActivity, OfferDetailFragment and
        // SettingsFragment also list it. One profile result therefore fans out to all of them that
        // are registered.
        putIndex(new SimpleSubscriberInfo(CheckoutTabFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onCheckoutProfileRetrieved", CheckoutEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // CollectionClickedEvent comes from the wrappers package, unlike the result events, and it
        // is delivered on the main thread like the rest of this entry.
        putIndex(new SimpleSubscriberInfo(CollectionFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onCollectionListRetrieved", OfferListEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onCollectionClicked", CollectionClickedEvent.class, ThreadMode.MAIN),
        }));

        // OfferEvent and OfferMetaDataEvent are also handled by MyOffersRepository,
        // OfferListFragment, FriendDetailsFragment, OfferDetailFragment and ListFullActionService,
        // so one add or remove result reaches every one of those that is registered.
        putIndex(new SimpleSubscriberInfo(CollectionDetailFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onCollectionRetrieved", OfferListDetailsEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOfferAdded", OfferEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOfferRemoved", OfferMetaDataEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // This is the only listed subscriber outside the activity, fragment and service packages,
        // and it takes the widest set of offer results. The string onBarocdeSearchComplete must
        // stay exactly as the declared method is spelled, because renaming the method without
        // changing this string makes the lookup fail at registration. Its onLogout takes the same
        // FlagHolder type as MainActivity's onLogOut, so both receive the same post.
        putIndex(new SimpleSubscriberInfo(MyOffersRepository.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onOfferAdded", OfferEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOfferRemoved", OfferMetaDataEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onAllOffersRemoved", DefaultResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBarocdeSearchComplete", BarcodeSearchEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onCategoryOffersRetrieved", CategoryOffersEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOfferListDetailsRetrieved", OfferListDetailsEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onRecommendedOffersRetrieved", RecommendedOffersEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onSearchComplete", OfferSearchEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onExpiredOffersRetrieved", ExpiredOffersEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOfferDetailsRetrieved", OfferCodeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onLogout", FlagHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onAddedOffersUpdated", AddedOffersUpdatedEvent.class, ThreadMode.MAIN),
        }));

        // The name onCheckoutProfileRetreived is spelled differently from CheckoutTabFragment's
        // onCheckoutProfileRetrieved. Each string has to match the method declared in its own
        // class, not a common spelling.
        putIndex(new SimpleSubscriberInfo(CartwheelCheckoutDetailsFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onCheckoutProfileRetreived", CheckoutEvent.class, ThreadMode.MAIN),
        }));

        // PerksFragment and PerksTabFragment list the same four event types, so a rewards catalog
        // or reward selection result reaches both if both are registered.
        putIndex(new SimpleSubscriberInfo(PerksFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onPerksProfileRetrieved", UserPerksEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onRewardsCatalogRetrieved", RewardsCatalogEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onSelectRewardComplete", SelectRewardEvent.class, ThreadMode.MAIN),
        }));

        // This is the largest entry, with twenty handlers mixing navigation requests and API
        // results. FlagHolder, OfferWithFlag, StringHolder, BlankMarker, NoOpMarker and OfferPair
        // are unqualified, so they resolve to this package. With ThreadMode.MAIN, a post made from
        // a background thread is queued to the Android main thread, while a post made on the main
        // thread is delivered right away.
        putIndex(new SimpleSubscriberInfo(MainActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onNavigateHome", com.elvivik.socsav.wrappers.EmptyHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onLogOut", FlagHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onListFull", OfferWithFlag.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onWifiRedirect", StringHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onBadgesRetrieved", AccomplishmentsEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onUpdateProfileComplete", UserStatusEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onInitEventsComplete", InitEventsEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onUserPreferencesRetrieved", UserPreferencesEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onSignOutComplete", BareResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onAuthFailed", AuthFailedEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onUpdatePushRegistration", BlankMarker.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onNavigateScan", NavigateScanEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onNavigateFriendDetail", RequestHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onShowBadges", ShowBadgesEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onNavigateSearch", NameSelectedEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onNavigateDeepLink", ApiCallHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onStartVoiceSearch", NoOpMarker.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onListFullActionComplete", OfferPair.class, ThreadMode.MAIN),
        }));

        // Here the add and remove handlers are addOfferComplete and removeOfferComplete rather
        // than the onOfferAdded and onOfferRemoved names used elsewhere. Only the name and
        // parameter type listed in this entry matter for this class.
        putIndex(new SimpleSubscriberInfo(OfferDetailFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onOfferDetailsRetrieved", OfferCodeEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("addOfferComplete", OfferEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("removeOfferComplete", OfferMetaDataEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onAddedOffersUpdated", AddedOffersUpdatedEvent.class, ThreadMode.MAIN),
        }));

        // SortOptionHolder is unqualified and resolves to this package.
        putIndex(new SimpleSubscriberInfo(CategoryOfferListFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onSelectedSortChanged", SortOptionHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onCategoryOffersRetrieved", CategoryOffersEvent.class, ThreadMode.MAIN),
        }));

        // This fragment lists only the shared failure handler, so it reacts to every ErrorEvent
        // posted while it is registered.
        putIndex(new SimpleSubscriberInfo(StoreSettingsFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // LocationHolder is unqualified and resolves to this package.
        putIndex(new SimpleSubscriberInfo(DashboardTabFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onNearestTargetLocationChanged", LocationHolder.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onDashboardRetrieved", DashboardEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onPerksProfileRetrieved", UserPerksEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // The methods and event types are the same as PerksFragment's entry. The two are kept as
        // separate entries because lookup is by exact class.
        putIndex(new SimpleSubscriberInfo(PerksTabFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onPerksProfileRetrieved", UserPerksEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onRewardsCatalogRetrieved", RewardsCatalogEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onSelectRewardComplete", SelectRewardEvent.class, ThreadMode.MAIN),
        }));

        // The name onRecomendedOffersRetrieved is spelled differently from MyOffersRepository's
        // onRecommendedOffersRetrieved, and each string must match its own class's declared
        // method.
        putIndex(new SimpleSubscriberInfo(ForYouFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onRecomendedOffersRetrieved", RecommendedOffersEvent.class, ThreadMode.MAIN),
        }));

        // UserStatusEvent also reaches MainActivity's onUpdateProfileComplete and
        // AccountMergeFragment's onUpdateProfileComplete when those are registered.
        putIndex(new SimpleSubscriberInfo(SettingsFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onProfileUpdateComplete", UserStatusEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onMyProfileRetrieved", UserStatusResultEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // MyOffersEvent is also handled by MyListFragment and MyOffersRepository.
        putIndex(new SimpleSubscriberInfo(ListFullFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onMyOffersRetrieved", MyOffersEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // RemoveAccountEvent is listed only here, so only this fragment receives that result.
        putIndex(new SimpleSubscriberInfo(AccountMergeFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onRemoveAccountComplete", RemoveAccountEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onUpdateProfileComplete", UserStatusEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // LocalOffersEvent is listed only for this fragment.
        putIndex(new SimpleSubscriberInfo(GeoOfferListFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onLocalOffersRetrieved", LocalOffersEvent.class, ThreadMode.MAIN),
        }));

        // This fragment lists no success handler for loading its list, only add, remove and
        // failure.
        putIndex(new SimpleSubscriberInfo(OfferListFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onOfferAdded", OfferEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOfferRemoved", OfferMetaDataEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // TwoStringEvent is listed only here, as the result type for friend details.
        putIndex(new SimpleSubscriberInfo(FriendDetailsFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onFriendDetailsRetrieved", TwoStringEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOfferAdded", OfferEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onOfferRemoved", OfferMetaDataEvent.class, ThreadMode.MAIN),
        }));

        // onBarcodeSearchComplete is spelled correctly here, unlike MyOffersRepository's entry.
        // Both take BarcodeSearchEvent, so one post reaches both.
        putIndex(new SimpleSubscriberInfo(ScanActivity.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onBarcodeSearchComplete", BarcodeSearchEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onScanReceiptComplete", ScanReceiptEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onWifiRedirect", StringHolder.class, ThreadMode.MAIN),
        }));

        // OfferSearchEvent is also received by MyOffersRepository's onSearchComplete.
        putIndex(new SimpleSubscriberInfo(SearchOfferListFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onSearchComplete", OfferSearchEvent.class, ThreadMode.MAIN),
        }));

        // CategoryEvent is listed only for this fragment.
        putIndex(new SimpleSubscriberInfo(CategoriesFragment.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onCategoryListRetrieved", CategoryEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

        // The first handler uses the two-argument constructor, which in EventBus defaults to
        // ThreadMode.POSTING. onOfferRemoved therefore runs synchronously on whatever thread posts
        // the OfferMetaDataEvent, while the other two handlers are delivered on the main thread.
        putIndex(new SimpleSubscriberInfo(ListFullActionService.class, true,
                new SubscriberMethodInfo[]{
                        new SubscriberMethodInfo("onOfferRemoved", OfferMetaDataEvent.class),
                        new SubscriberMethodInfo("onOfferAdded", OfferEvent.class, ThreadMode.MAIN),
                        new SubscriberMethodInfo("onApiCallFailed", ErrorEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Only the static initializer calls this. The key comes from the info itself, so the class
     * passed to SimpleSubscriberInfo decides where the entry is stored.
     */
    private static void putIndex(SubscriberInfo info) {
        // HashMap.put replaces any earlier value for the same key. If a class were registered
        // twice, only the later entry would survive, so all of a class's handlers must be placed
        // in one entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus calls this when an object registers, passing the object's runtime class or, during
     * its superclass walk, one of its superclasses.
     */
    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // The lookup matches the Class object exactly. A subclass of a listed class gets null
        // here, and only an exact class listed above returns an entry.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        // Both branches return what the lookup produced: the stored entry when the class is listed
        // and null otherwise. For example, MainActivity.class yields its twenty-method entry, and
        // any unlisted class yields null.
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
