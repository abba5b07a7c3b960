/*
 * Shows the user's perks profile and a catalog of rewards in one list, with loading, error and
 * content states. On start the fragment registers on the event bus and requests the perks profile.
 * The profile event resolves the reward state and the catalog type, then requests that type's
 * catalog, and the catalog event fills the adapter. Confirming a reward posts the selection, its
 * completion requests the profile again, and that profile event ends the wait and either keeps the
 * list or opens checkout. Results and failures reach the handlers only while the fragment is
 * registered, between onStart and onStop.
 */
package com.elvivik.socsav.fragment.dashboard;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.rewards.RewardViewHolder;
import com.elvivik.socsav.adapter.rewards.RewardsAdapter;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.response.SelectRewardResponse;
import com.elvivik.socsav.dialog.PerkConfirmDialogFragment;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.RewardsCatalogEvent;
import com.elvivik.socsav.events.events.SelectRewardEvent;
import com.elvivik.socsav.events.events.UserPerksEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.perks.PerksFilter;
import com.elvivik.socsav.fragment.perks.PerksTabView;
import com.elvivik.socsav.fragment.perks.RewardStateResolver;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Reward;
import com.elvivik.socsav.model.RewardsCatalog;
import com.elvivik.socsav.model.UserPerksProfile;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.ProgressDialogHelper;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.view.recyclerview.decoration.TypedDividerDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerksFragment extends BaseMainFragment
        implements PerkConfirmDialogFragment.PerkConfirmListener, PerksTabView {

    /**
     * Filled by the app component's inject call in onCreate, before any view callback or onStart
     * uses these fields.
     */
    EventBus eventBus;
    CartwheelService cartwheelService;
    Model model;

    @BindView(R.id.rewards_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.loading)
    View loadingView;
    @BindView(R.id.rewards_load_error)
    ViewStub errorStub;
    private View errorView;

    /**
     * Limits the automatic session error screen to one showing per fragment instance; see the end
     * of onApiCallFailed.
     */
    private boolean sessionErrorShown;
    private RewardsAdapter rewardsAdapter;

    private UserPerksProfile userPerksProfile;
    private RewardsCatalog rewardsCatalog;
    /**
     * Holds one of the PerksFilter values. It starts at NONE and is replaced by
     * RewardStateResolver whenever a profile is known.
     */
    private int rewardState;
    /**
     * First entry of the profile's available reward types. It is used to request the catalog and
     * to tag a selection, and it is compared with the restored value to decide whether a restored
     * catalog still applies.
     */
    private String rewardsCatalogType;
    private LinearLayoutManager layoutManager;
    /**
     * True from onRewardConfirmed until the next profile result, or until a profile or selection
     * failure clears it.
     */
    private boolean awaitingRewardSelection;
    /**
     * Holds the last selection result only when that result carried a message;
     * showRewardSelectedMessage reads it.
     */
    private SelectRewardResponse selectRewardResponse;
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first, because onViewCreated reads model and onStart registers on
        // eventBus.
        SocialSavingsApplication.getAppComponent().inject(this);

        rewardState = PerksFilter.NONE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dashboard_perks, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Title & Back
        title.setText(R.string.perks_title);
        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(PerksBackClickListener.create(this));
        setNavigationVisible(false);

        // Rewards List
        PerksFragment fragment = PerksFragment.this;
        // After the fragment come a listener that ignores clicks, the welcome handler, the reward
        // callback and the value false. The callback skips null rewards and shows a no-network
        // toast instead of the dialog when offline.
        rewardsAdapter = new RewardsAdapter(
                this,
                NoOpClickListener.getInstance(),
                PerksWelcomeClickListener.create(this),
                reward -> {
                    if (reward != null) {
                        if (SocialSavingsApplication.isNetworkConnected()) {
                            PerkConfirmDialogFragment confirmDialog =
                                    PerkConfirmDialogFragment.newInstance(reward);
                            // Makes this fragment, which implements PerkConfirmListener, the
                            // dialog's target, with request code 190.
                            confirmDialog.setTargetFragment(fragment, 190);
                            confirmDialog.show(getFragmentManager(), "confirmPerk");
                        } else {
                            Toasts.showNoNetworkError();
                        }
                    }
                },
                false
        );
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        TypedDividerDecoration listDecoration = new TypedDividerDecoration(getContext(),
            RewardViewHolder.class);
        recyclerView.addItemDecoration(listDecoration);
        // Item animations are turned off, so adapter updates redraw at once.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(rewardsAdapter);

        // rewardState was saved one lower and is read back as an index into
        // PerksFilter.getValues(). For example, a state of 2 is stored as 1 and restored as
        // getValues()[1].
        if (savedInstanceState != null) {
            rewardsCatalog = savedInstanceState.getParcelable("rewardsCatalog");
            rewardsCatalogType = savedInstanceState.getString("rewardsCatalogType");
            rewardState = PerksFilter.getValues()[savedInstanceState.getInt("rewardState")];
        }
        // A cached profile in the model replaces any restored rewardState. A restored catalog is
        // dropped when its type differs from the first available type: a saved type "A" with
        // available types ["B"] clears both the catalog and the type.
        userPerksProfile = model.getUserPerksProfile();
        if (userPerksProfile != null) {
            String[] rewardTypes = userPerksProfile.getAvailableRewardTypes();
            rewardState = RewardStateResolver.resolveRewardState(userPerksProfile.getAvailableRewardTypes());

            if ((rewardTypes != null) && (rewardTypes.length > 0) &&
                    !rewardTypes[0].equals(rewardsCatalogType)) {
                rewardsCatalog  = null;
                rewardsCatalogType = null;
            }
        }

        // Only a catalog that passed the checks above is shown at once; otherwise the list waits
        // for the catalog event.
        if (rewardsCatalog != null) {
            rewardsAdapter.setCatalog(rewardsCatalog.getCatalog());
        }
        rewardsAdapter.setRewardState(rewardState);
    }

    @Override
    public final void refresh() {
        // no-op
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);

        // The loading view is shown unless both a profile and a catalog are already held. The
        // profile is still requested on every start, so cached content gets refreshed.
        if (userPerksProfile == null || rewardsCatalog == null) {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            showContentState();
        }

        if (SocialSavingsApplication.isNetworkConnected()) {
            cartwheelService.getPerksProfile();
        } else {
            // When offline no request is made, and the error view replaces the loading state that
            // may have been set just above.
            showErrorState();
            Toasts.showNoNetworkError();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Once unregistered, events posted while the fragment is stopped are not delivered to it.
        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("rewardsCatalog", rewardsCatalog);
        outState.putString("rewardsCatalogType", rewardsCatalogType);
        // Stored one lower because onViewCreated uses it as an index into
        // PerksFilter.getValues().
        outState.putInt("rewardState", rewardState - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // errorView belonged to the destroyed view hierarchy. Clearing it makes showErrorState
        // inflate the new view's stub next time.
        errorView = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerksProfileRetrieved(UserPerksEvent userPerksEvent) {
        UserPerksProfile prevProfile = userPerksProfile;
        userPerksProfile = userPerksEvent.profile;

        // showGrowth is true for the first profile or when the goal or the current points changed.
        // For example, 40 of 100 before and 55 of 100 now gives true; unchanged values give false.
        boolean showGrowth = prevProfile == null ||
                (prevProfile.getPointsGoal() != userPerksProfile.getPointsGoal()) ||
                (prevProfile.getCurrentPoints() != userPerksProfile.getCurrentPoints());
        rewardsAdapter.setProfile(userPerksProfile, showGrowth);

        rewardState = RewardStateResolver
                        .resolveRewardState(userPerksProfile.getAvailableRewardTypes());
        rewardsAdapter.setRewardState(rewardState);

        // Stays null when no reward types are available; the catalog is then still requested below
        // with a null type.
        String newRewardsCatalogType = null;
        if ((userPerksProfile != null) &&
                (userPerksProfile.getAvailableRewardTypes() != null) &&
                (userPerksProfile.getAvailableRewardTypes().length > 0)) {
            newRewardsCatalogType = userPerksProfile.getAvailableRewardTypes()[0];
        }

        // Ends a pending selection: scroll to top, close the progress dialog and show the saved
        // message. If reward types remain, the cached catalog is cleared. With none left,
        // checkout opens instead. The catalog of the new type is requested below either way.
        if (awaitingRewardSelection) {
            awaitingRewardSelection = false;
            recyclerView.scrollToPosition(0);
            ProgressDialogHelper.dismiss();
            showRewardSelectedMessage();

            if  (userPerksEvent.profile.getAvailableRewardTypes() != null &&
                    userPerksEvent.profile.getAvailableRewardTypes().length > 0) {
                rewardsCatalog = null;
            } else {
                openCheckout();
            }
        }

        rewardsCatalogType = newRewardsCatalogType;
        cartwheelService.getRewardsCatalog(rewardsCatalogType);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardsCatalogRetrieved(RewardsCatalogEvent catalogEvent) {
        // Replaces any cached catalog and switches the screen from loading or error to the list.
        rewardsCatalog = catalogEvent.catalog;
        rewardsAdapter.setCatalog(rewardsCatalog.getCatalog());
        showContentState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent errorEvent) {
        // Each failed call is identified by its message string; any other message only reaches the
        // status-category check at the end.
        switch (errorEvent.message) {
            case "com.elvivik.socsav.getPerksProfile":
                showErrorState();
                // If the profile refresh after a selection fails, the wait still ends with the
                // saved message and a move to checkout.
                if (awaitingRewardSelection) {
                    ProgressDialogHelper.dismiss();
                    showRewardSelectedMessage();

                    openCheckout();
                    awaitingRewardSelection = false;
                }
                break;
            case "com.elvivik.socsav.getRewardsCatalog":
                showErrorState();
                break;
            case "com.elvivik.socsav.postSelectReward":
                ProgressDialogHelper.dismiss();
                awaitingRewardSelection = false;
                // On guest Wi-Fi the failure leads to the guest login redirect and a terms error
                // toast instead of the generic error.
                if (SocialSavingsApplication.isOnGuestWifi()) {
                    CartwheelService.redirectToGuestLogin();
                    Toasts.showErrorTitle(R.string.connectivity_accept_terms_error);
                } else if (errorEvent.statusCategory() == 5) {
                    // The first one is opened by the once-per-instance check below.
                    if (sessionErrorShown) {
                        showErrorFragment();
                    }
                } else {
                    Snackbar.make(recyclerView, R.string.generic_api_error, Snackbar.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
        // This runs for every error message, including those the switch ignores, so the first
        // category-5 failure of any call opens the error screen.
        if (errorEvent.statusCategory() == 5 && !sessionErrorShown) {
            showErrorFragment();
            sessionErrorShown = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectRewardComplete(SelectRewardEvent rewardEvent) {
        SelectRewardResponse reward = rewardEvent.reward;
        // Cleared first, so a response without a message leaves no stale text from an earlier
        // selection.
        selectRewardResponse = null;
        if ((reward != null) && (reward.message != null)) {
            selectRewardResponse = reward;
        }

        // refresh the perks profile
        cartwheelService.getPerksProfile();
    }

    @Override
    public final void onRewardConfirmed(Reward reward) {
        // The progress dialog shown here is dismissed only by the profile handler or by the
        // profile and selection failure cases.
        ProgressDialogHelper.show(getActivity(),
                getString(R.string.perks_selection_loading),
                false);

        // Set before the request, so the profile event that follows completion knows it must
        // finish the selection.
        awaitingRewardSelection = true;
        cartwheelService.selectReward(reward, rewardsCatalogType);
    }

    private void showRewardSelectedMessage() {
        if (selectRewardResponse != null) {
            Snackbar.make(getSnackbarHost(), selectRewardResponse.message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The stub is inflated only once per view; later calls just make the inflated view visible
     * again.
     */
    private void showErrorState() {
        if (errorView == null) {
            errorView = errorStub.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showContentState() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the checkout tab with showFirstCertificate set to true; the host activity must
     * implement TabNavigator or the cast throws.
     */
    private void openCheckout() {
        Bundle args = new Bundle();
        args.putBoolean("showFirstCertificate", true);
        ((TabNavigator) getActivity()).navigateToTab(TabNavigator.Tab.CHECKOUT, args);
    }
}
