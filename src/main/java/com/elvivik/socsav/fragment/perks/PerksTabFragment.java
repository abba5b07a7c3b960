/*
 * Runs the perks tab, showing the user's perks profile and a reward catalog in a RecyclerView.
 * onStart registers for events and requests the profile; the profile event requests the catalog
 * for the first reward type, and the catalog event fills the adapter and shows the list.
 * Confirming a reward sets awaitingSelection and posts selectReward, and the select event
 * re-fetches the profile. The profile handler then shows any returned message and opens either the
 * celebration or the checkout tab. The catalog, its type and the reward state are kept across
 * recreation in saved state.
 */
package com.elvivik.socsav.fragment.perks;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import com.elvivik.socsav.wrappers.NavigateScanEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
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

import javax.inject.Inject;

public class PerksTabFragment extends BaseMainFragment implements Toolbar.OnMenuItemClickListener,
        PerkConfirmDialogFragment.PerkConfirmListener, PerksTabView {
    @Inject CartwheelService cartwheelApi;
    @Inject EventBus eventBus;
    @Inject Model model;

    @BindView(R.id.rewards_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.loading) View loadingView;
    @BindView(R.id.rewards_load_error) ViewStub errorStub;

    /**
     * Package-visible so ScrollToTopClickListener can scroll the list.
     */
    LinearLayoutManager layoutManager;
    /**
     * Set by PerksCelebrationFragment when the user leaves the celebration and cleared in onStop,
     * so the celebration is offered at most once per started period unless reset.
     */
    boolean celebrationShown;

    /**
     * True from onRewardConfirmed until the next profile response, or until a profile or selection
     * failure is handled.
     */
    private boolean awaitingSelection;
    private Unbinder unbinder;
    private RewardsAdapter adapter;
    /**
     * Holds a PerksFilter constant, derived from the first available reward type by
     * RewardStateResolver.
     */
    private int rewardState;
    /**
     * The type the current catalog belongs to; a cached catalog is dropped when the profile's
     * first type differs.
     */
    private String rewardsCatalogType;
    private RewardsCatalog rewardsCatalog;
    private UserPerksProfile perksProfile;
    private SelectRewardResponse selectRewardResponse;
    /**
     * Becomes true once the adapter has been given a profile with its new flag set.
     */
    private boolean profileDisplayed;
    private View errorView;
    /**
     * Makes the first category-5 failure open the error screen once in onApiCallFailed; later ones
     * go through the per-call handling.
     */
    private boolean errorDialogShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        // This is the default until a profile or saved state gives another value.
        rewardState = PerksFilter.NONE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_perks_tab, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        title.setText(R.string.perks_title);

        toolbar.inflateMenu(R.menu.perks);
        toolbar.setOnMenuItemClickListener(this);

        // The lambda handles a reward tap, opening a confirm dialog when online and a no-network
        // toast otherwise.
        adapter = new RewardsAdapter(this, ScrollToTopClickListener.create(PerksTabFragment.this),
                OpenWelcomeClickListener.create(PerksTabFragment.this), reward -> {
            if (reward != null) {
                if (SocialSavingsApplication.isNetworkConnected()) {
                    PerkConfirmDialogFragment confirmDialog = PerkConfirmDialogFragment.newInstance(reward);
                    // This fragment implements PerkConfirmListener, whose onRewardConfirmed starts
                    // the selection.
                    confirmDialog.setTargetFragment(PerksTabFragment.this, 190);
                    confirmDialog.show(getFragmentManager(), "confirmPerk");
                } else {
                    Toasts.showNoNetworkError();
                }
            }
        }, true);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new TypedDividerDecoration(getContext(), RewardViewHolder.class));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        if (savedInstanceState != null) {
            rewardsCatalog = savedInstanceState.getParcelable("rewardsCatalog");
            rewardsCatalogType = savedInstanceState.getString("rewardsCatalogType");
            // The saved int is used as an index into PerksFilter.getValues(); onSaveInstanceState
            // writes rewardState - 1 for it.
            rewardState = PerksFilter.getValues()[savedInstanceState.getInt("rewardState")];
        }

        perksProfile = model.getUserPerksProfile();
        if (perksProfile != null) {
            boolean newProfile = false;
            // A profile counts as new only on a fresh creation where none has been displayed yet;
            // otherwise the celebration check runs instead.
            if (savedInstanceState == null && !profileDisplayed) {
                newProfile = true;
            }
            adapter.setProfile(perksProfile, newProfile);
            // Using |= keeps the flag true once it has been set.
            profileDisplayed |= newProfile;
            if (!newProfile) {
                showCelebration();
            }

            final String[] availableRewardTypes = perksProfile.getAvailableRewardTypes();
            // The state always comes from the current profile, overriding any restored value.
            rewardState = RewardStateResolver.resolveRewardState(perksProfile.getAvailableRewardTypes());
            // Drops a cached catalog whose type differs from the profile's first type; for
            // example, a saved "enrollment" catalog is discarded when the profile now lists
            // "reward" first.
            if (availableRewardTypes != null && availableRewardTypes.length > 0
                    && !availableRewardTypes[0].equals(rewardsCatalogType)) {
                rewardsCatalog = null;
                rewardsCatalogType = null;
            }
        }
        // A cached catalog is shown immediately, before the fresh fetch returns.
        if (rewardsCatalog != null) {
            adapter.setCatalog(rewardsCatalog.getCatalog());
        }
        adapter.setRewardState(rewardState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means events are delivered only while the
        // fragment is started.
        eventBus.register(this);
        // With a cached profile the list is shown at once; otherwise the loading view stays up
        // until data arrives.
        if (perksProfile != null) {
            showContent();
        } else {
            if (errorView != null) {
                errorView.setVisibility(View.GONE);
            }
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // The profile is re-fetched on every start, even when one is cached; when offline, the
        // error view replaces the list.
        if (SocialSavingsApplication.isNetworkConnected()) {
            cartwheelApi.getPerksProfile();
        } else {
            showErrorView();
            Toasts.showNoNetworkError();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
        // Resetting this lets the next start offer the celebration again.
        celebrationShown = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("rewardsCatalog", rewardsCatalog);
        outState.putString("rewardsCatalogType", rewardsCatalogType);
        // The value is stored one below rewardState, and onViewCreated indexes getValues() with
        // it.
        outState.putInt("rewardState", rewardState - 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // The inflated stub belonged to the destroyed view, so it is dropped; the next
        // showErrorView inflates the new stub.
        errorView = null;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.action_scan: {
                eventBus.post(new NavigateScanEvent());
                result = true;
                break;
            }
        }
        return result;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerksProfileRetrieved(final UserPerksEvent perksEvent) {
        // The old profile is kept only to compare points.
        final UserPerksProfile oldProfile = perksProfile;
        perksProfile = perksEvent.profile;
        boolean pointsChanged = true;

        // Points count as changed unless both goal and current points match the previous profile,
        // so the first profile always counts as changed.
        if (oldProfile != null
                && oldProfile.getPointsGoal() == perksProfile.getPointsGoal()
                && oldProfile.getCurrentPoints() == perksProfile.getCurrentPoints()) {
            pointsChanged = false;
        }
        adapter.setProfile(perksProfile, pointsChanged);
        profileDisplayed |= pointsChanged;
        rewardState = RewardStateResolver.resolveRewardState(perksProfile.getAvailableRewardTypes());
        adapter.setRewardState(rewardState);

        // The type is cleared first, so a profile with no reward types requests the catalog with a
        // null type.
        rewardsCatalogType = null;
        if (perksProfile != null && perksProfile.getAvailableRewardTypes()
                != null && perksProfile.getAvailableRewardTypes().length > 0) {
            rewardsCatalogType = perksProfile.getAvailableRewardTypes()[0];
        }
        // Every profile response triggers a catalog fetch, including the one that follows a
        // selection.
        cartwheelApi.getRewardsCatalog(rewardsCatalogType);

        // This branch completes a selection started in onRewardConfirmed.
        if (awaitingSelection) {
            awaitingSelection = false;
            recyclerView.scrollToPosition(0);
            ProgressDialogHelper.dismiss();
            showSelectRewardMessage();
            // If reward types remain, the catalog is cleared and the celebration is offered again
            // with celebrationShown reset; with none left, the checkout tab opens instead.
            if (perksEvent.profile.getAvailableRewardTypes() != null
                    && perksEvent.profile.getAvailableRewardTypes().length > 0) {
                rewardsCatalog = null;
                celebrationShown = false;
                showCelebration();
            } else {
                openCheckout();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRewardsCatalogRetrieved(final RewardsCatalogEvent catalogEvent) {
        rewardsCatalog = catalogEvent.catalog;
        adapter.setCatalog(rewardsCatalog.getCatalog());
        // The list replaces the loading or error view once the catalog arrives.
        showContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent errorEvent) {
        // The message names the call that failed; any other message skips the switch and reaches
        // only the category check below.
        switch (errorEvent.message) {
            case "com.elvivik.socsav.getPerksProfile": {
                showErrorView();
                // A failed profile fetch after a selection still finishes the selection flow by
                // showing any saved message and going to checkout.
                if (awaitingSelection) {
                    ProgressDialogHelper.dismiss();
                    showSelectRewardMessage();
                    openCheckout();
                    awaitingSelection = false;
                }
                break;
            }
            case "com.elvivik.socsav.getRewardsCatalog": {
                showErrorView();
                break;
            }
            case "com.elvivik.socsav.postSelectReward": {
                ProgressDialogHelper.dismiss();
                awaitingSelection = false;
                // On guest Wi-Fi, the failure leads to the guest login redirect and a terms error
                // toast.
                if (SocialSavingsApplication.isOnGuestWifi()) {
                    CartwheelService.redirectToGuestLogin();
                    Toasts.showErrorTitle(R.string.connectivity_accept_terms_error);
                } else {
                    // For category 5, the error screen opens here only if it was shown before. On
                    // a first category-5 selection failure nothing opens here, then the block
                    // below opens it and sets the flag; a second such failure opens it here.
                    if (errorEvent.statusCategory() == 5) {
                        if (errorDialogShown) {
                            showErrorFragment();
                        }
                    } else {
                        Snackbar.make(recyclerView, R.string.generic_api_error, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            }
        }
        // The first category-5 failure of any call opens the error screen and sets
        // errorDialogShown.
        if (errorEvent.statusCategory() == 5 && !errorDialogShown) {
            showErrorFragment();
            errorDialogShown = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectRewardComplete(final SelectRewardEvent selectEvent) {
        final SelectRewardResponse response = selectEvent.reward;
        // Only a response with a message is kept; a previous selection's message is not shown again.
        selectRewardResponse = null;
        if (response != null && response.message != null) {
            selectRewardResponse = response;
        }
        // The profile re-fetch drives the rest of the flow: onPerksProfileRetrieved sees
        // awaitingSelection and finishes it.
        cartwheelApi.getPerksProfile();
    }

    private void showSelectRewardMessage() {
        if (selectRewardResponse != null) {
            Snackbar.make(getSnackbarHost(), selectRewardResponse.message, Snackbar.LENGTH_SHORT).show();
        }
    }

    private void showErrorView() {
        // A ViewStub inflates once, so the result is cached in errorView and reused until
        // onDestroyView clears it.
        if (errorView == null) {
            errorView = errorStub.inflate();
        }
        errorView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    private void showContent() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showCelebration() {
        // The celebration opens only when a profile exists, it has not been shown in this started
        // period, the profile asks for it, and the state is REWARD.
        if (perksProfile != null
                && !celebrationShown
                && perksProfile.getShowCelebration()
                && rewardState == PerksFilter.REWARD) {
            final PerksCelebrationFragment celebrationFragment = PerksCelebrationFragment.newInstance();
            // Targeting this fragment lets PerksCelebrationFragment set celebrationShown on it
            // when the user moves on.
            celebrationFragment.setTargetFragment(this, 0);

            final TabNavigator tabNavigator = (TabNavigator) getActivity();
            tabNavigator.showFragment(celebrationFragment);
        }
    }

    private void openCheckout() {
        final Bundle arguments = new Bundle();
        // The checkout tab receives showFirstCertificate = true.
        arguments.putBoolean("showFirstCertificate", true);
        final TabNavigator tabNavigator = (TabNavigator) getActivity();
        tabNavigator.navigateToTab(TabNavigator.Tab.CHECKOUT, arguments);
    }

    @Override
    public final void refresh() {
        // Called through PerksTabView, this only rechecks the celebration, and only while the
        // fragment is attached and visible.
        if (!isDetached() && isVisible()) {
            showCelebration();
        }
    }

    @Override
    public final void onRewardConfirmed(final Reward reward) {
        // The progress dialog stays up until onPerksProfileRetrieved or onApiCallFailed dismisses
        // it.
        ProgressDialogHelper.show(getActivity(), getString(R.string.perks_selection_loading), false);
        awaitingSelection = true;
        // The selection is sent along with the current catalog type.
        cartwheelApi.selectReward(reward, rewardsCatalogType);
    }
}
