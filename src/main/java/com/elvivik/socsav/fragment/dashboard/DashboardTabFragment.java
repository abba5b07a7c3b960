/*
 * Runs the dashboard tab: a two-column grid of tiles, a perks summary, a savings figure, a
 * nearest-store card and a search box with an overlay. Each time the fragment starts it registers
 * on the EventBus and asks the API for the dashboard and the perks profile; the answers come back
 * as events on the main thread and fill the adapter. Tiles, perks profile and nearest store are
 * kept in fields so a rebuilt view can show them again without waiting for a fresh load. Location
 * permission, its rationale dialog and the one-time perks celebration are driven from here as
 * well.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.dashboard.DashboardAdapter;
import com.elvivik.socsav.adapter.dashboard.DashboardTileListener;
import com.elvivik.socsav.adapter.dashboard.SelectPerkListener;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.DashboardTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.LocationHolder;
import com.elvivik.socsav.events.events.DashboardEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.UserPerksEvent;
import com.elvivik.socsav.wrappers.ApiCallHolder;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.offers.SearchOfferListFragment;
import com.elvivik.socsav.fragment.perks.PerksCelebrationFragment;
import com.elvivik.socsav.fragment.perks.PerksFilter;
import com.elvivik.socsav.fragment.perks.PerksTabView;
import com.elvivik.socsav.fragment.perks.RewardStateResolver;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.location.tracking.AnalyticsTracker;
import com.elvivik.socsav.location.store.NearestStoreInfo;
import com.elvivik.socsav.model.DashboardTile;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.model.UserPerksProfile;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.search.SuggestionListener;
import com.elvivik.socsav.search.ui.PositionedOverlayController;
import com.elvivik.socsav.search.ui.SearchBox;
import com.elvivik.socsav.search.ui.SearchOverlayController;
import com.elvivik.socsav.util.UserProfile;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.PerksDeepLink;
import com.elvivik.socsav.view.StoreInfoView;

import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Displays the content of the dashboard. This includes user perks, quick links, etc.
 */
public class DashboardTabFragment extends BaseMainFragment implements DashboardTileListener,
    SelectPerkListener, PerksTabView, SuggestionListener
{
    @BindView(R.id.recycler_view)
    RecyclerView dashboardView;

    @BindView(R.id.loading)
    View loadingView;

    @BindView(R.id.rewards_load_error)
    ViewStub errorStub;

    @BindView(R.id.search_box)
    SearchBox searchBox;

    @BindView(R.id.store_info)
    StoreInfoView storeInfo;

    @BindView(R.id.location_button)
    View locationButton;

    /**
     * This field and the ones below up to userProfile are set by the inject call in onCreate and
     * are null before it.
     */
    Model model;

    EventBus eventBus;

    CartwheelService cartwheelApi;

    LocationTracker locationTracker;

    AnalyticsTracker analyticsTracker;

    PreferenceStore preferences;

    UserProfile userProfile;

    private Unbinder unbinder;
    private View errorView;
    private DashboardAdapter adapter;
    /**
     * Stays null until the first DashboardEvent arrives; onViewCreated reads null as "still
     * loading".
     */
    private List<DashboardTile> dashboardTiles;
    private UserPerksProfile perksProfile;
    private boolean celebrationShown;
    public boolean celebrationBlocked;
    private int rewardType;
    private NearestStoreInfo nearestStore;
    private SearchOverlayController searchOverlay;
    private DashboardSpanSizeLookup spanSizeLookup;
    /**
     * Becomes true once the profile has been passed to the adapter with pointsChanged true, so a
     * later view rebuild does not flag the same points as changed again.
     */
    private boolean perksChanged;
    /**
     * Keeps showErrorFragment to at most one call per fragment instance.
     */
    private boolean errorReported;
    /**
     * Mirrors the stored preference, so the rationale dialog appears at most once across app
     * launches.
     */
    private boolean rationaleShown;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come first, because the preferences field read on the next line is null
        // until it runs.
        SocialSavingsApplication.getAppComponent().inject(this);
        rationaleShown = preferences.getBoolean(PreferenceStore.LOCATION_RATIONALE_SHOWN);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_dashboard_tab, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The activity must have a view with the id activity_root. The overlay is inflated against
        // it for layout params but is not attached here.
        final ViewGroup root = (ViewGroup) getActivity().findViewById(R.id.activity_root);
        final View overlay = inflater.inflate(R.layout.search_overlay, root, false);
        searchOverlay = new PositionedOverlayController(overlay, searchBox, root, this);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        adapter = new DashboardAdapter(this, this, this,
                DashboardWelcomeClickListener.create(this));
        spanSizeLookup = new DashboardSpanSizeLookup();
        // Two spans per row; spanSizeLookup reads its tiles list to decide how wide each position
        // is.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        dashboardView.setLayoutManager(layoutManager);
        dashboardView.setAdapter(adapter);
        // Item animations are turned off, so replacing the tiles redraws them with no animation.
        dashboardView.setItemAnimator(null);
        storeInfo.setStoreMapClickListener(DashboardMapClickListener.create(this));

        // With no tiles yet, the spinner is shown. If tiles were already loaded before this view
        // was rebuilt, they are handed straight back to the adapter.
        if (dashboardTiles == null)
        {
            if (errorView != null)
            {
                errorView.setVisibility(View.GONE);
            }
            loadingView.setVisibility(View.VISIBLE);
            dashboardView.setVisibility(View.GONE);
        } else
        {
            // The lookup and the adapter must hold the same list, or span sizes would be computed
            // for the wrong positions.
            spanSizeLookup.tiles = dashboardTiles;
            adapter.setTiles(dashboardTiles);
        }

        if (nearestStore != null)
        {
            storeInfo.setVisibility(View.VISIBLE);
            showNearestStore(nearestStore);
        }

        perksProfile = model.getUserPerksProfile();
        if (perksProfile != null)
        {
            // Example: on the first view with no saved state and perksChanged false, this is true,
            // perksChanged becomes true and no celebration is tried; when the view is later
            // rebuilt, it is false and showPerksCelebration runs.
            boolean pointsChanged =
                    savedInstanceState == null && !perksChanged;
            adapter.setProfile(perksProfile, pointsChanged);
            perksChanged = perksChanged || pointsChanged;
            if (!pointsChanged)
            {
                showPerksCelebration();
            }

            // showPerksCelebration reads rewardType, but it is computed only after that call, so a
            // celebration attempt here checks the value left from an earlier profile.
            rewardType = RewardStateResolver.resolveRewardState(perksProfile.getAvailableRewardTypes());
            adapter.setFilter(rewardType);
        }

        // User metadata takes precedence over the profile for the savings figure; if both are
        // null, no savings text is set.
        if (model.getUserMetaData() != null)
        {
            adapter.setSavingsText(model.getUserMetaData().totalSaved);
        } else if (model.getMyProfile() != null)
        {
            adapter.setSavingsText(model.getMyProfile().totalSaved);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Registration comes before the requests, so events posted in response to them reach this
        // fragment.
        eventBus.register(this);
        if (SocialSavingsApplication.isNetworkConnected())
        {
            // Request the dashboard, then the perks profile
            CartwheelService api = cartwheelApi;
            // The request id is the low 64 bits of a random UUID.
            long requestId = UUID.randomUUID().getLeastSignificantBits();
            // The dashboard request runs inside a SessionRefreshTask; the perks profile call is
            // made directly.
            new SessionRefreshTask(new DashboardTask(api, requestId)).execute();
            cartwheelApi.getPerksProfile();
        } else
        {
            // Offline, nothing is requested, so a first-time view keeps showing the loading view.
            Toasts.showNoNetworkError();
        }
    }

    @Override
    public final void deliverPending(final DeepLink deepLink)
    {
        // Only a PerksDeepLink is acted on; any other link is dropped. The activity must implement
        // TabNavigator.
        if (deepLink instanceof PerksDeepLink)
        {
            ((TabNavigator) getActivity())
                    .showFragment(new PerksFragment());
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Pairs with the register in onStart, so the subscribers below only run while started and
        // their view fields are bound.
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        if (unbinder != null)
        {
            unbinder.unbind();
            // errorView belongs to the view being destroyed; clearing it makes the next view
            // inflate its own stub. This only happens when a binding was made.
            errorView = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults)
    {
        switch (requestCode)
        {
            // Only request code 200 is handled; results for any other code are ignored.
            case 200:
                // An empty grantResults array, which comes from an interrupted request, is treated
                // as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    {
                        Slide transition = new Slide(Gravity.RIGHT);
                        // The transition starts before the button is hidden, so the hide slides
                        // out on Lollipop and newer.
                        TransitionManager.beginDelayedTransition((ViewGroup) locationButton.getParent(), transition);
                    }
                    locationButton.setVisibility(View.GONE);
                    locationTracker.updateLocation(getContext());
                    loadNearestStore();
                } else if (!rationaleShown)
                {
                    showLocationRationale(false);
                }

                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNearestTargetLocationChanged(final LocationHolder location)
    {
        // Location events with no location are ignored.
        if (location.location != null)
        {
            showNearestStore(new NearestStoreInfo(
                    location.location, userProfile, analyticsTracker));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDashboardRetrieved(final DashboardEvent dashboard)
    {
        dashboardTiles = dashboard.tiles;
        spanSizeLookup.tiles = dashboardTiles;
        adapter.setTiles(dashboardTiles);

        if (errorView != null)
        {
            errorView.setVisibility(View.GONE);
        }

        loadingView.setVisibility(View.GONE);
        dashboardView.setVisibility(View.VISIBLE);

        // With fine location already granted, the store loads at once. On Android M and newer
        // without it, a button is offered to ask for it; on older versions nothing is shown.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED)
        {
            loadNearestStore();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            locationButton.setVisibility(View.VISIBLE);
            locationButton.setOnClickListener(LocationPermissionClickListener.create(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerksProfileRetrieved(final UserPerksEvent event)
    {
        UserPerksProfile oldProfile = perksProfile;
        perksProfile = event.profile;

        // Example: an old profile of 40 of 100 points and a new one of 55 of 100 gives true;
        // identical goal and points give false. Unlike onViewCreated, no celebration is tried
        // here.
        boolean pointsChanged =
                oldProfile == null ||
                        oldProfile.getPointsGoal() != perksProfile.getPointsGoal() ||
                        oldProfile.getCurrentPoints() != perksProfile.getCurrentPoints();
        adapter.setProfile(perksProfile, pointsChanged);
        perksChanged = perksChanged || pointsChanged;
        rewardType = RewardStateResolver.resolveRewardState(perksProfile.getAvailableRewardTypes());
        adapter.setFilter(rewardType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent error)
    {
        // Failures of the two calls made in onStart swap in the error view; any other message only
        // reaches the status check below.
        switch (error.message)
        {
            case "com.elvivik.socsav.getDashboard":
                showErrorView();
                break;

            case "com.elvivik.socsav.getPerksProfile":
                showErrorView();
                break;
        }

        // A failure with status category 5 opens the error fragment once per fragment instance,
        // whatever its message.
        if (error.statusCategory() == 5 && !errorReported)
        {
            showErrorFragment();
            errorReported = true;
        }
    }

    private void showErrorView()
    {
        // A ViewStub inflates only once, so the inflated view is cached and reused until
        // onDestroyView clears it.
        if (errorView == null)
        {
            errorView = errorStub.inflate();
        }

        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        dashboardView.setVisibility(View.GONE);
    }

    private void loadNearestStore()
    {
        com.elvivik.socsav.api.target.model.Location location = locationTracker.nearbyStore;
        // If the tracker has no nearby store yet, nothing changes.
        if (location != null)
        {
            showNearestStore(new NearestStoreInfo(
                    location, userProfile, analyticsTracker));
        }
    }

    private void showNearestStore(NearestStoreInfo storeInfo)
    {
        // Kept in a field even when it is too far to show, so onViewCreated can pass it back
        // through this method after a rebuild.
        nearestStore = storeInfo;
        boolean hadStoreBefore = false;

        // The card is bound and shown only at a distance of 10.0 or less. Example: 4.2 shows it
        // and 12.5 hides it, in the same units getDistance returns.
        if (nearestStore.getDistance() <= 10.0)
        {
            hadStoreBefore = true;
            this.storeInfo.bindStore(nearestStore);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // The transition begins before the visibility change so that showing or hiding the
            // card slides.
            TransitionManager.beginDelayedTransition(this.storeInfo, new Slide(Gravity.RIGHT));
        }

        if (hadStoreBefore)
        {
            this.storeInfo.setVisibility(View.VISIBLE);
        } else
        {
            this.storeInfo.setVisibility(View.GONE);
        }
    }

    private void showPerksCelebration()
    {
        // celebrationBlocked is public and can be set from outside; celebrationShown limits this
        // fragment instance to one celebration.
        if (perksProfile == null || celebrationBlocked || celebrationShown)
        {
            return;
        }

        if (rewardType == PerksFilter.REWARD)
        {
            // The flag is set before the fragment is shown, so a second call in the meantime
            // cannot show it twice. This fragment is set as its target.
            celebrationShown = true;
            PerksCelebrationFragment fragment =
                    PerksCelebrationFragment.newInstance();
            fragment.setTargetFragment(this, 0);
            ((TabNavigator) getActivity()).showFragment(fragment);
        }
    }

    final void showLocationRationale(final boolean requestPermission)
    {
        // The flag is stored before the dialog opens, so it counts as shown even if the dialog is
        // dismissed without a tap on OK.
        rationaleShown = true;
        preferences.putBoolean(PreferenceStore.LOCATION_RATIONALE_SHOWN, true);

        new AlertDialog.Builder(getContext())
                .setTitle(R.string.in_store_map_permission_rationale_title)
                .setMessage(R.string.in_store_map_permission_rationale_body)
                .setPositiveButton(android.R.string.ok, LocationPermissionDialogListener.create(this, requestPermission)).show();
    }

    @Override
    public final void onTileClicked(DashboardTile tile)
    {
        DeepLink link = tile.getDeepLink();
        // Tile clicks do not navigate here; the tile's deep link is wrapped and posted on the bus.
        eventBus.post(new ApiCallHolder(link));
    }

    @Override
    public final void onSuggestion(String suggestion, String query, int index)
    {
        // A selection arriving while not added does not navigate, since there may be no activity.
        // It is wrapped with the term, query and index and passed to CrashReporter.logException.
        if (!isAdded())
        {
            String message = String.format(Locale.US,
                    "Attempted to select search item while not added. " +
                            "Term: %s, Typed query: %s, selection index: %d",
                    suggestion, query, index);
            Exception ex = new IllegalStateException(message);
            com.crash.report.CrashReporter.logException(ex);
        } else
        {
            ((TabNavigator) getActivity()).showFragment(
                    SearchOfferListFragment.newInstance(
                            suggestion, SortOption.SORT_TYPE_RELEVANCE, query, index, false));
            // The overlay is hidden after navigation is requested, and only on this branch.
            searchOverlay.hide();
        }
    }

    @OnClick(R.id.search_box)
    public void onSearchBoxClicked()
    {
        // Called through the debounced click listener that the view binding attaches to the search
        // box.
        searchOverlay.show();
    }

    @Override
    public final void refresh()
    {
        // The celebration is tried only while the fragment is attached and visible, and it still
        // passes the guards in showPerksCelebration.
        if (!isDetached() && isVisible())
        {
            showPerksCelebration();
        }
    }

    @Override
    public final void onSelectPerk()
    {
        ((TabNavigator) getActivity())
                .showFragment(new PerksFragment());
    }

}
