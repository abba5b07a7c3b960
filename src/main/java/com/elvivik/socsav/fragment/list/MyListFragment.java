/*
 * Shows the user's saved offers as a list that can be pulled to refresh, reordered by long-press
 * drag, and swiped to reveal or trigger removal. Requests go out through CartwheelService, whose
 * calls return ids that are tracked in a PendingRefreshTracker and, for removals, in
 * pendingRemovals. Replies arrive as EventBus events whose timestamps carry those ids, and the
 * subscriber methods match them up. Local edits change the offers list first and then the adapter
 * at the matching position. Events are received only between onStart and onStop, and the view
 * fields exist only between onViewCreated and onDestroyView.
 */
package com.elvivik.socsav.fragment.list;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crash.report.CrashReporter;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.my_list.MyListAdapter;
import com.elvivik.socsav.adapter.my_list.MyListHeaderViewHolder;
import com.elvivik.socsav.adapter.my_list.MyListOfferViewHolder;
import com.elvivik.socsav.adapter.my_list.OfferActionListener;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.data.myoffers.OfferListPosition;
import com.elvivik.socsav.data.myoffers.OfferPositionStore;
import com.elvivik.socsav.events.EmptyHolder;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.ExpiredOffersEvent;
import com.elvivik.socsav.events.events.MyOffersEvent;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.wrappers.NavigateScanEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferPosition;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.sharing.ShareHandler;
import com.elvivik.socsav.util.PendingRefreshTracker;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.view.recyclerview.decoration.TypedDividerDecoration;
import com.elvivik.socsav.view.recyclerview.layoutmanager.HeaderLinearLayoutManager;
import com.elvivik.socsav.view.recyclerview.touch.ItemMoveListener;
import com.elvivik.socsav.view.recyclerview.touch.ItemSwipeListener;
import com.elvivik.socsav.view.recyclerview.touch.SwipeDragHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment responsible for showing a list of the offers in your cartwheel.
 */
public class MyListFragment extends BaseMainFragment
        implements SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener, OfferActionListener,
        ItemMoveListener, ItemSwipeListener {

    /**
     * Bundle key under which errorDisplayed survives recreation; onCreate reads it back.
     */
    private static final String KEY_HAS_ERROR_DISPLAYED = "keyHasErrorDisplayed";

    @Inject
    Model model;
    @Inject
    CartwheelService cartwheelClient;
    @Inject
    EventBus eventBus;
    @Inject
    SoundPlayer soundPlayer;
    /**
     * Holds the saved order of each offer. onResume reloads it from its DAO, and savePositions
     * writes it after every drag and every fresh fetch.
     */
    @Inject
    OfferPositionStore offerPositions;
    /**
     * Only its stale flag is read here. When the flag is true, loadOffers fetches from the network
     * even if the model already holds offers.
     */
    @Inject
    MyOffersRepository myOffersState;
    @Inject
    DataStore dataStore;
    @Inject
    ShareHandler sharingManager;
    @Inject
    FireflyTracker analytics;

    /**
     * Counts CartwheelService requests in flight, keyed by the ids the service returns. onRefresh
     * ignores a pull while any are pending, and the response and error handlers remove their ids.
     */
    private PendingRefreshTracker refreshHelper;
    /**
     * Set once the error screen has been shown. After that, a category 5 error does not show the
     * screen again, and loadOffers sets the ERROR state instead of fetching whenever it needs a
     * fetch. Saved across recreation.
     */
    private boolean errorDisplayed;

    @BindView(R.id.my_list)
    RecyclerView offersView;

    /**
     * Built in onViewCreated around a MyListSwipeCallback. The first-offer peek hint also drives
     * it directly.
     */
    SwipeDragHelper itemTouchHelper;

    private MyListAdapter adapter;
    /**
     * Active offers in display order. This is the same list object as the model's
     * MyOffersResult.offers, assigned in loadOffers and onMyOffersRetrieved, and it is null until
     * one of them runs. Its indices differ from adapter positions; adapter.toOfferPosition
     * converts between them.
     */
    private List<Offer> offers;
    /**
     * Offers removed locally whose removal request is still open, keyed by request id.
     * onApiCallFailed uses them to put an offer back, and onRemoveOfferComplete uses them to
     * report its position.
     */
    private Map<Long, OfferPosition> pendingRemovals;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;

    private Unbinder unbinder;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields, which onViewCreated and every later callback rely on.
        SocialSavingsApplication.getAppComponent().inject(this);
        // Created here rather than with the view, so open removals outlive the view being
        // destroyed and rebuilt.
        this.pendingRemovals = new HashMap<>(3);
        if (savedInstanceState != null) {
            errorDisplayed = savedInstanceState.getBoolean(KEY_HAS_ERROR_DISPLAYED, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);

        // Menu clicks go to onMenuItemClick.
        this.toolbar.inflateMenu(R.menu.my_deals);
        this.toolbar.setOnMenuItemClickListener(this);

        this.title.setText(getString(R.string.my_list_title));

        this.offersView.setLayoutManager(new HeaderLinearLayoutManager(getActivity()));
        this.offersView.setItemAnimator(new DefaultItemAnimator());
        // The dividers depend on the holder classes of neighbouring rows. Drags and removals
        // therefore call invalidateItemDecorations so the dividers are recomputed.
        this.offersView.addItemDecoration(new TypedDividerDecoration(getContext(),
                MyListOfferViewHolder.class, MyListHeaderViewHolder.class));
        // The fragment itself receives both the moves and the swipes that the callback forwards.
        MyListSwipeCallback swipeCallback = new MyListSwipeCallback(this, this);
        this.itemTouchHelper = new SwipeDragHelper(swipeCallback);

        // attach the touch helper to the offers list
        SwipeDragHelper helper = this.itemTouchHelper;
        RecyclerView recyclerView = this.offersView;
        // The helper is attached inline here. Only when it is bound to a different RecyclerView
        // does it remove its decoration, touch listener and child-attach listener from the old
        // list, drop recover animations and velocity state, and then register all three on the new
        // list.
        if (helper.recyclerView != recyclerView) {
            if (helper.recyclerView != null) {
                helper.recyclerView.removeItemDecoration(helper);
                helper.recyclerView.removeOnItemTouchListener(helper.onItemTouchListener);
                helper.recyclerView.removeOnChildAttachStateChangeListener(helper);
                for (int index = helper.recoverAnimations.size() - 1; index >= 0; index--) {
                    SwipeDragHelper.RecoverAnimation animation = helper.recoverAnimations.get(0);
                    helper.callback.clearView(helper.recyclerView, animation.viewHolder);
                }
                helper.recoverAnimations.clear();
                helper.overdrawChild = null;
                helper.overdrawChildPosition = -1;
                helper.releaseVelocityTracker();
            }
            helper.recyclerView = recyclerView;
            if (helper.recyclerView != null) {
                // The swipe velocity limits come from dimension resources and the slop comes from
                // the platform's scaled touch slop, so all three scale with screen density.
                Resources resources = recyclerView.getResources();
                helper.swipeEscapeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                helper.maxSwipeVelocity = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                helper.touchSlop = ViewConfiguration.get(helper.recyclerView.getContext()).getScaledTouchSlop();
                helper.recyclerView.addItemDecoration(helper);
                helper.recyclerView.addOnItemTouchListener(helper.onItemTouchListener);
                helper.recyclerView.addOnChildAttachStateChangeListener(helper);
                // The gesture detector is built once and kept if the helper is attached again.
                if (helper.gestureDetector == null) {
                    helper.gestureDetector = new GestureDetectorCompat(helper.recyclerView.getContext(),
                            helper.new GestureListener());
                }
            }
        }

        // Starts in LOADING until offers arrive from memory or the network.
        this.adapter = new MyListAdapter(MyListAdapter.State.LOADING, this);
        this.offersView.setAdapter(adapter);

        // The peek hint runs only while the saved flag is unset, and the flag is written as soon
        // as the hint starts. Until a layout shows an offer holder at child index 1, the listener
        // stays registered and checks again on every layout pass.
        if (!dataStore.prefs.getBoolean("hasPeekedAtMyListActions", false)) {
            this.offersView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Briefly swipe the first offer open to hint at its actions, then let it go again.
                    if (offersView != null && offersView.getChildCount() > 1) {
                        final View firstOfferView = offersView.getChildAt(1);

                        if (firstOfferView != null) {
                            final RecyclerView.ViewHolder vh = offersView.getChildViewHolder(firstOfferView);
                            if (vh instanceof MyListOfferViewHolder) {
                                // Selecting with action state 1 is the case in which
                                // MyListSwipeCallback.onSelectedChanged shows the background
                                // actions. After 750 ms the row is released by selecting null with
                                // state 0.
                                itemTouchHelper.select(vh, 1);
                                itemTouchHelper.swipeProgress = -1.0F;
                                itemTouchHelper.startSwipe(vh);

                                dataStore.prefs.edit().putBoolean("hasPeekedAtMyListActions", true).apply();
                                vh.itemView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        itemTouchHelper.select(null, 0);
                                    }
                                }, 750);

                                // Removed only after the hint has run, so layouts without an offer
                                // at child 1 keep the listener waiting.
                                offersView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            }
                        }
                    }
                }
            });
        }

        // Must exist before the refresh listener is wired, because onRefresh reads it.
        refreshHelper = new PendingRefreshTracker(swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means replies that arrive while the
        // fragment is stopped are not delivered to it.
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        final OfferPositionStore positionStore = offerPositions;
        // Reloads saved positions from the DAO on a separate thread. The map is cleared and
        // refilled while its monitor is held, so code that also synchronizes on positions never
        // sees it half-filled.
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (positionStore.positions) {
                    List<OfferListPosition> list = positionStore.positionDao.getAll();
                    positionStore.positions.clear();
                    for (OfferListPosition position : list) {
                        positionStore.positions.put(position.getOfferId(), position.getPosition());
                    }
                }
            }
        }).start();
        // User metadata is optional here; the adapter keeps whatever it had when the model has
        // none.
        if (model.getUserMetaData() != null) {
            adapter.setUserMetaData(model.getUserMetaData());
        }
        loadOffers();

        // Expired offers are requested on every resume, and their count reaches the adapter
        // through onExpiredOffersRetrieved.
        cartwheelClient.getExpiredOffers();
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, which sets swipeRefreshLayout and the other bound views to null.
        swipeRefreshLayout.removeAllViews();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onRefresh() {
        // A pull while any tracked request is open does nothing, so repeated pulls do not stack
        // duplicate requests.
        if (refreshHelper.pendingCount() <= 0) {
            AccessibilityAnnouncer.announce(getView(), R.string.swipe_refresh_accessibility);

            if (SocialSavingsApplication.isNetworkConnected()) {
                long id = cartwheelClient.getMyOffers();
                // Each id is later removed by onMyOffersRetrieved or onExpiredOffersRetrieved, or
                // by onApiCallFailed on error.
                refreshHelper.addPending(id);

                id = cartwheelClient.getExpiredOffers();
                refreshHelper.addPending(id);
            } else {
                // When offline, the spinner stops, the list is emptied and the adapter shows
                // ERROR, without any request being sent.
                swipeRefreshLayout.setRefreshing(false);
                Toasts.showNoNetworkError();
                if (offers != null) {
                    CrashReporter.log("MyList: clearing offers (no network on refresh)");
                    offers.clear();
                }

                adapter.setState(MyListAdapter.State.ERROR);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_scan:
                eventBus.post(new NavigateScanEvent());
                break;
            default:
                break;
        }

        // Returning false reports every click, including scan, as not consumed.
        return false;
    }

    @Override
    public boolean onItemMove(int from, int to) {
        // Drags are allowed only in POPULATED and POPULATED_WITH_EXPIRED. In POPULATED, any source
        // except adapter position 0 may move; with expired offers, only sources above 1 may move.
        // For example, from 0 in POPULATED gives false, from 1 in POPULATED_WITH_EXPIRED gives
        // false, and from 2 gives true. Every other state gives false, and the target position is
        // not checked.
        boolean allowMoves = false;

        if (adapter.state == MyListAdapter.State.POPULATED && from == 0) {
            allowMoves = false;
        } else if (adapter.state == MyListAdapter.State.POPULATED
                || (adapter.state == MyListAdapter.State.POPULATED_WITH_EXPIRED && from > 1)) {
            allowMoves = true;
        }

        if (allowMoves) {
            // Both adapter positions are converted to indices in offers before the list is
            // swapped, while the adapter moves its row by adapter positions. The new order is then
            // saved.
            int oldPosition = adapter.toOfferPosition(from);
            int newPosition = adapter.toOfferPosition(to);

            CrashReporter.log(String.format(Locale.US, "MyList: swapping offers for drag. oldPos %d, newPos %d",
                    oldPosition, newPosition));
            Collections.swap(offers, oldPosition, newPosition);
            adapter.moveItem(from, to);
            offerPositions.savePositions(offers);
            offersView.invalidateItemDecorations();
        }

        // The result is what MyListSwipeCallback.canMoveItems returns, so true means the move has
        // already been applied.
        return allowMoves;
    }

    @Override
    public void onItemSwiped(int pos) {
        // pos is the adapter position from the swipe callback, so the offer is looked up by its
        // converted index.
        int offerPosition = adapter.toOfferPosition(pos);
        Offer offer = offers.get(offerPosition);
        removeOfferAt(offer, offerPosition, pos);
    }

    private void removeOfferAt(Offer offer, int offerPosition, int adapterPosition) {
        // Signal our model that our offer data is about to change.
        MyOffersResult oldResult = model.getMyOffers();
        // The model's cached result is marked stale before any local change; a null result is
        // skipped.
        if (oldResult != null) {
            oldResult.setStale(true);
        }

        if (SocialSavingsApplication.isNetworkConnected()) {
            // attempt to remove the item if we can
            long requestId = cartwheelClient.removeOffer(offer);
            refreshHelper.addPending(requestId);
            soundPlayer.play(getActivity(), R.raw.wood_block);

            CrashReporter.log(String.format(Locale.US, "MyList: removing offer. offerPos %d, adapterPos %d",
                    offerPosition, adapterPosition));
            // The offer index and the adapter position differ, so the list and the adapter are
            // each changed by their own index.
            offers.remove(offerPosition);
            pendingRemovals.put(requestId, new OfferPosition(2, offer, offerPosition));
            adapter.removeItem(adapterPosition);
            offersView.invalidateItemDecorations();
        } else {
            // restore the item if we can't reach cartwheel.
            adapter.refreshItem(adapterPosition);
            Toasts.showNoNetworkError();
        }
    }

    @Override
    public void onOfferClicked(Offer offer) {
        // The hosting activity must implement TabNavigator, or the cast throws ClassCastException.
        OfferDetailFragment item = OfferDetailFragment.newInstance(String.valueOf(offer.offerId));
        ((TabNavigator) getActivity()).showFragment(item);
    }

    @Override
    public void onOfferDeleted(final Offer offer, int adapterPosition) {
        // Unlike onItemSwiped, this gets the offer from the row itself and derives only its index.
        int offerPosition = adapter.toOfferPosition(adapterPosition);
        removeOfferAt(offer, offerPosition, adapterPosition);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveOfferComplete(OfferMetaDataEvent event) {
        // The event's timestamp is the id that removeOffer returned, so it finds the record made
        // in removeOfferAt. A reply with no such record skips the analytics call.
        OfferPosition offerPosition = pendingRemovals.get(event.getTimestamp());
        pendingRemovals.remove(event.getTimestamp());
        refreshHelper.removePending(event.getTimestamp());

        String message = SocialSavingsApplication.getAppContext()
                .getString(R.string.accessibility_offer_remove_success);
        // The success toast is shown only while accessibility is enabled.
        if (SocialSavingsApplication.getAccessibilityManager().isEnabled()) {
            Toast.makeText(SocialSavingsApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }

        Offer offer = event.offer;
        if (offerPosition != null) {
            // sectionIndex is zero-based, so the offer at index 0 is reported as position 1.
            analytics.sendRemoveOffer(CartwheelPage.MY_LIST, offer, offerPosition.sectionIndex + 1);
        }

        adapter.setUserMetaData(event.userMetaData);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        refreshHelper.removePending(event.timestamp);

        // Errors are told apart by the request name in message. Errors from other requests only
        // clear their pending id.
        switch (event.message) {
            case "com.elvivik.socsav.removeOffer":
                final OfferPosition pair = pendingRemovals.remove(event.timestamp);
                if (pair != null) {
                    // The offer is reinserted at its old index while that index still fits the list,
                    // also into a list its removal emptied. If the list has shrunk below it or shows
                    // an error meanwhile, it is not put back locally.
                    if (offers != null && pair.sectionIndex <= offers.size()
                            && (!offers.isEmpty() || adapter.state == MyListAdapter.State.EMPTY)) {
                        CrashReporter.log(String.format(Locale.US, "MyList: putting back offer. offerPos %d",
                                pair.sectionIndex));
                        offers.add(pair.sectionIndex, pair.offer);
                        // If the list was empty before reinsertion, for example a sole offer at
                        // index 0 whose removal failed, the adapter receives the whole list.
                        // Otherwise only that one row is inserted.
                        if (offers.size() == 1) {
                            adapter.setOffers(offers);
                        } else {
                            adapter.insertItem(pair.sectionIndex);
                        }
                    }

                    // When statusCategory() is 5 and errorDisplayed is false, the error screen is
                    // shown. Any other failure, or a repeat, gets a short snackbar instead.
                    if (event.statusCategory() == 5 && !errorDisplayed) {
                        errorDisplayed = true;
                        showErrorFragment();
                    } else {
                        Snackbar.make(swipeRefreshLayout, R.string.offer_remove_failed, Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            case "com.elvivik.socsav.getMyOffers":
                // The list is emptied and ERROR shown whether or not the error screen follows.
                if (offers != null) {
                    CrashReporter.log("Clearing offers due to failed my offers");
                    offers.clear();
                }
                adapter.setState(MyListAdapter.State.ERROR);
                if (event.statusCategory() == 5 && !errorDisplayed) {
                    errorDisplayed = true;
                    showErrorFragment();
                }
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void myCartwheelUpdated(EmptyHolder holder) {
        loadOffers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyOffersRetrieved(MyOffersEvent event) {
        refreshHelper.removePending(event.getTimestamp());
        swipeRefreshLayout.setRefreshing(false);
        // The event only closes the pending id; the offers themselves are read from the model.
        MyOffersResult result = model.getMyOffers();
        CrashReporter.log("My offers retrieved");

        if (result != null) {
            offers = result.offers;
            if (model.getUserMetaData() != null) {
                adapter.setUserMetaData(model.getUserMetaData());
            }
            if (offers != null) {
                // updatePositions runs on the list before the adapter gets it, and the resulting
                // order is saved afterwards.
                offerPositions.updatePositions(offers);
                adapter.setOffers(offers);
                offerPositions.savePositions(offers);
            }

            // Analytics are sent only while the fragment is user-visible, whereas loadOffers sends
            // them every time it reads offers from memory.
            if (getUserVisibleHint() && offers != null) {
                analytics.sendRecommendedOffers(CartwheelPage.MY_LIST, offers);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExpiredOffersRetrieved(ExpiredOffersEvent event) {
        refreshHelper.removePending(event.getTimestamp());

        // Only the number of expired offers is used; it reaches the adapter as a count.
        int numExpiredOffers = event.result.offers.size();
        adapter.setExpiredCount(numExpiredOffers);
    }

    private void loadOffers() {
        MyOffersResult result;
        long newId;

        // A fetch is needed when the model has no offers or the repository marks them stale. If
        // the device is offline or the error screen has already been shown, the fetch is skipped
        // and ERROR is shown instead. The no-network toast appears only in the offline case.
        if (!model.hasMyOffers() || myOffersState.stale) {
            if (SocialSavingsApplication.isNetworkConnected() && !errorDisplayed) {
                newId = cartwheelClient.getMyOffers();
                refreshHelper.addPending(newId);
            } else {
                if (!SocialSavingsApplication.isNetworkConnected()) {
                    Toasts.showNoNetworkError();
                }
                if (offers != null) {
                    offers.clear();
                }
                adapter.setState(MyListAdapter.State.ERROR);
            }
        } else {
            CrashReporter.log("Loading offers from memory");
            result = model.getMyOffers();
            offers = result.offers;

            // update expired offers if we've lost data on the count.
            int totalFilledSlots = Integer.parseInt(model.getUserMetaData().totalFilledSlots);
            int activeOffersCt = result.offers.size();
            if (totalFilledSlots != activeOffersCt) {
                newId = cartwheelClient.getExpiredOffers();
                refreshHelper.addPending(newId);
            }

            // The same ordering step as in onMyOffersRetrieved, but positions are not saved again
            // here.
            offerPositions.updatePositions(offers);
            adapter.setOffers(offers);
            analytics.sendRecommendedOffers(CartwheelPage.MY_LIST, offers);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(KEY_HAS_ERROR_DISPLAYED, errorDisplayed);
        super.onSaveInstanceState(outState);
    }
}
