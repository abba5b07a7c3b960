/*
 * Shows one friend's details and offers in a list, and lets the user add or remove those offers
 * from their own list with an immediate local update. The friend id comes from the fragment
 * arguments; on each resume loadDetails uses the model's cached details or, on a miss, starts a
 * background fetch whose outcome arrives as a TwoStringEvent or ErrorEvent on the event bus, which
 * the fragment listens to only between onStart and onStop. Add and remove taps change the offer
 * and adapter at once and record the request id in pendingOfferActions; success events drop that
 * entry, while error events use it to roll the change back.
 */
package com.elvivik.socsav.fragment.profile;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.friendDetails.FriendDetailsAdapter;
import com.elvivik.socsav.adapter.offers.OfferListViewHolder;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.FriendDetailsTask;
import com.elvivik.socsav.api.cartwheel.response.ErrorResponse;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.events.OfferWithFlag;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.events.events.TwoStringEvent;
import com.elvivik.socsav.wrappers.EmptyHolder;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferPosition;
import com.elvivik.socsav.model.FriendDetails;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.view.recyclerview.decoration.TypedDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendDetailsFragment extends BaseMainFragment implements OfferActionListener {

    /**
     * Bundle key under which newInstance stores the friend id; onCreate and onResume read it back.
     */
    private static final String ARG_DETAILS_ID = "friendDetailsId";

    @BindView(R.id.friend_details_list) RecyclerView list;
    @BindView(R.id.content_unavailable) View errorView;
    @BindView(R.id.loading_list_progress) View loadingView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.app_bar) AppBarLayout appBarLayout;
    @BindView(R.id.title) TextView title;

    @Inject Model model;
    @Inject CartwheelService cartwheelApi;
    @Inject MyOffersRepository myOffersManager;
    @Inject EventBus eventBus;
    @Inject SoundPlayer soundPlayer;

    private Unbinder unbinder;
    private FriendDetailsAdapter adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Id whose details are shown; a TwoStringEvent can swap it for a replacement id when its first
     * string matches this one.
     */
    private String friendId;
    /**
     * Details on screen, restored from saved state under "friendDetails" in onCreate; offer rows
     * map to its offers list at adapter position minus one.
     */
    private FriendDetails friendDetails;
    /**
     * Set after the first category-5 error so that showErrorFragment runs at most once per
     * fragment instance, whichever request failed.
     */
    private boolean retried;
    /**
     * Maps an add or remove request id to its action, offer and adapter position, so an ErrorEvent
     * whose timestamp equals that id can undo the local change.
     */
    private Map<Long, OfferPosition> pendingOfferActions;

    public static FriendDetailsFragment newInstance(String id) {
        FriendDetailsFragment fragment = new FriendDetailsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DETAILS_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before any @Inject field is read.
        SocialSavingsApplication.getAppComponent().inject(this);
        if (getArguments() != null) {
            friendId = getArguments().getString(ARG_DETAILS_ID);
        }
        if (savedInstanceState != null) {
            friendDetails = savedInstanceState.getParcelable("friendDetails");
        }
        // Created fresh in every onCreate, so entries do not survive recreation; a late error for
        // an older request finds no entry and rolls nothing back.
        pendingOfferActions = new HashMap<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(BackPressClickListener.create(this));
        title.setText(getString(R.string.page_title_friend_detail));

        // The fragment is passed as the OfferActionListener, so row taps return to onOfferSaved
        // and onOfferUnsaved.
        adapter = new FriendDetailsAdapter(new FriendDetailsCallback(this), this);
        layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        list.addItemDecoration(new TypedDividerDecoration(getContext(), OfferListViewHolder.class));
        list.setAdapter(adapter);


        // With details restored from saved state, the list is shown before onResume resets the
        // screen and reloads.
        if (friendDetails != null) {
            showFriendDetails();
            showList();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered here, because it is
        // registered only between onStart and onStop.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets the screen to the loading state, even when details are already
        // shown; loadDetails then shows the list, or leaves loading visible until an event
        // arrives.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        list.setVisibility(View.GONE);

        // Re-reading the argument discards any replacement id adopted in onFriendDetailsRetrieved.
        friendId = getArguments().getString(ARG_DETAILS_ID);
        loadDetails();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Checks the model's cache first and only goes to the network on a miss. The fetch runs inside
     * SessionRefreshTask with a request id taken from the low 64 bits of a random UUID, and its
     * result comes back later as a TwoStringEvent or an ErrorEvent. A null friendId does nothing,
     * leaving the loading view up.
     */
    final void loadDetails() {
        if (friendId != null) {
            friendDetails = model.getFriendDetailsById(friendId);
            if (friendDetails == null) {
                String id = friendId;
                long requestId = UUID.randomUUID().getLeastSignificantBits();
                new SessionRefreshTask(new FriendDetailsTask(cartwheelApi, id, requestId)).execute();
                cartwheelApi.checkWifiBadge();
            } else {
                showFriendDetails();
            }
        }
    }

    /**
     * Hands the adapter a new copy of the offers list (empty when offers is null), then shows the
     * list; with no details, nothing changes.
     */
    private void showFriendDetails() {
        if (friendDetails != null) {
            List<Offer> offers = friendDetails.offers == null ? new ArrayList<>(0) : new ArrayList<>(friendDetails.offers);
            adapter.setOffers(offers);
            adapter.friendDetails = friendDetails;
            adapter.notifyDataSetChanged();
            showList();
        }
    }

    /**
     * Handles a finished details fetch, where the first string is the requested id and the second
     * a replacement id. The replacement is adopted only when it is non-null and the request
     * matches the current id; the model is then checked for the resulting id to show either the
     * details or the error view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFriendDetailsRetrieved(TwoStringEvent event) {
        String oldId = event.first;
        String newId = event.second;
        if (newId != null && friendId.equals(oldId)) {
            friendId = newId;
        }
        if (model.hasFriendId(friendId)) {
            friendDetails = model.getFriendDetailsById(friendId);
            showFriendDetails();
        } else {
            showError();
        }
    }


    /**
     * Routes API errors by message string: a details-fetch error shows the error view, and an add
     * or remove error undoes the matching local change and tells the user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        if (event.message.equals("com.elvivik.socsav.getFriendDetails")) {
            showError();
            // A category-5 error opens the error fragment only the first time; the "NA1003" code
            // instead shows a toast and posts an EmptyHolder on the application's bus.
            if (event.statusCategory() == 5 && !retried) {
                retried = true;
                showErrorFragment();
            } else if (event.error != null && event.error != null && event.error.errorCode.equals("NA1003")) {
                Toast.makeText(getContext(), R.string.friend_detail_not_available, Toast.LENGTH_LONG).show();
                SocialSavingsApplication.getAppComponent().getEventBus().post(new EmptyHolder());
            }
        } else if (event.message.equals("com.elvivik.socsav.addOffer") ||
            event.message.equals("com.elvivik.socsav.removeOffer")) {
            // Undo the local change made when the request was sent (1 = add, 2 = remove)
            OfferPosition pendingAction = pendingOfferActions.remove(event.timestamp);
            // No entry means the request already succeeded or predates recreation; the rollback is
            // skipped, but the message below is still shown.
            if (pendingAction != null) {
                Offer offer = pendingAction.offer;
                if (pendingAction.position == 1) {
                    offer.added = false;
                    myOffersManager.updateOffer(offer);
                } else if (pendingAction.position == 2) {
                    offer.added = true;
                    myOffersManager.updateOffer(offer);
                }
                // The saved adapter position is one ahead of the offers index, so position 3 maps
                // to offers index 2. If the row at that position now holds a different offer, the
                // list is searched by offerId and the first match is replaced instead.
                int position = pendingAction.sectionIndex;
                if (adapter.getOfferId(position) != offer.offerId) {
                    for (int i=0; i<friendDetails.offers.size(); i++) {
                        if (friendDetails.offers.get(i).offerId == offer.offerId) {
                            friendDetails.offers.set(i, offer);
                            adapter.offersAdapter.notifyItemChanged(i);
                            break;
                        }
                    }
                } else {
                    friendDetails.offers.set(position - 1, offer);
                    adapter.offersAdapter.notifyItemChanged(position - 1);
                }
            }
            // After the rollback, a first category-5 error opens the error fragment in place of
            // the snackbar.
            if (event.statusCategory() == 5 && !retried) {
                retried = true;
                showErrorFragment();
            } else if (event.message.equals("com.elvivik.socsav.addOffer")) {
                Snackbar.make(list, R.string.offer_add_failed, Snackbar.LENGTH_SHORT).show();
            } else if (event.message.equals("com.elvivik.socsav.removeOffer")) {
                Snackbar.make(list, R.string.offer_remove_failed, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Error-view taps are handed to FriendDetailsClickListener; the listener is reattached on each
     * call.
     */
    private void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        list.setVisibility(View.GONE);

        errorView.setOnClickListener(FriendDetailsClickListener.create(this));
    }

    private void showList() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the tapped offer's detail screen in the current tab; the cast throws
     * ClassCastException unless the activity implements TabNavigator.
     */
    @Override
    public final void onOfferSaved(Offer offer, int position) {
        OfferDetailFragment fragment = OfferDetailFragment.newInstance(String.valueOf(offer.offerId));
        ((TabNavigator)getActivity()).showFragment(fragment);
    }

    /**
     * Toggles the offer in the user's list. An added offer is removed; otherwise a full list posts
     * an OfferWithFlag and sends no request, and any other offer is added. Each request plays a
     * sound, announces the change for accessibility, stores the request id for rollback, flips
     * added on offers entry position - 1, and resets the adapter's offers. When offline, only a
     * no-network toast is shown.
     */
    @Override
    public final void onOfferUnsaved(Offer offer, int position) {
        if (myOffersManager.isAdded(offer)) {
            if (SocialSavingsApplication.isNetworkConnected()) {
                soundPlayer.play(getContext(), R.raw.wood_block);
                AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(position), getString(R.string.accessibility_removed_offer));
                long requestId = cartwheelApi.removeOffer(offer);
                pendingOfferActions.put(requestId, new OfferPosition(2, offer, position));
                // The local flip comes right after the request is sent; onApiCallFailed reverses
                // it if that request fails.
                friendDetails.offers.get(position - 1).added = false;
                myOffersManager.updateOffer(offer);
                adapter.setOffers(friendDetails.offers);
            } else {
                Toasts.showNoNetworkError();
            }
        } else if (model.isListFull()) {
            eventBus.post(new OfferWithFlag(offer, offer.privateOffer));
        } else {
            if (SocialSavingsApplication.isNetworkConnected()) {
                soundPlayer.play(getContext(), R.raw.air_pop);
                AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(position), getString(R.string.accessibility_added_offer));
                long requestId = cartwheelApi.addOffer(offer, offer.privateOffer);
                pendingOfferActions.put(requestId, new OfferPosition(1, offer, position));
                friendDetails.offers.get(position - 1).added = true;
                myOffersManager.updateOffer(offer);
                adapter.setOffers(friendDetails.offers);
            } else {
                Toasts.showNoNetworkError();
            }
        }
    }

    /**
     * Success events are matched by timestamp against the stored request ids, so removing the
     * entry prevents any later rollback for that request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferAdded(OfferEvent event) {
        pendingOfferActions.remove(event.getTimestamp());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferRemoved(OfferMetaDataEvent event) {
        pendingOfferActions.remove(event.getTimestamp());
    }
}
