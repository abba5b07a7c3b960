/*
 * Abstract base for a screen that shows a pull-to-refresh, paged list of offers with a header, an
 * offer count and an optional sort spinner. Subclasses supply loadOffers, the adapter and the
 * tracking screen, and report progress back through setLoadingState, setOfferCount, stopRefreshing
 * and onLoadFinished. One OfferListStore holds the rows; the adapter and the paging scroll
 * listener share it, and it is saved to the Bundle, trimmed to a window around the visible row
 * when asked. An add or remove tap flips the offer's added flag at once and records the request id
 * in pendingActions. Bus events then either send an analytics event or undo the flip, and the bus
 * is registered only between onStart and onStop.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.design.widget.Snackbar;
import android.support.v4.util.LongSparseArray;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemSelected;
import butterknife.Unbinder;

import com.elvivik.firefly.FireflyEvent;
import com.elvivik.firefly.nodes.OfferInfoNode;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.SortOptionAdapter;
import com.elvivik.socsav.adapter.offers.LoadingOfferViewHolder;
import com.elvivik.socsav.adapter.offers.OfferAddRemoveChange;
import com.elvivik.socsav.adapter.offers.OfferListAdapter;
import com.elvivik.socsav.adapter.offers.OfferListItem;
import com.elvivik.socsav.adapter.offers.OfferListStore;
import com.elvivik.socsav.adapter.offers.OfferListViewHolder;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.events.OfferWithFlag;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferPosition;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.PaginationData;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.paging.OffersPagingListener;
import com.elvivik.socsav.paging.PagingScrollListener;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.di.analytics.FireflyUtils;
import com.elvivik.socsav.util.PendingRefreshTracker;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;
import com.elvivik.socsav.view.ViewStubInflater;
import com.elvivik.socsav.view.recyclerview.decoration.TypedDividerDecoration;
import com.elvivik.socsav.view.recyclerview.layoutmanager.HeaderLinearLayoutManager;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class OfferListFragment extends BaseMainFragment implements SwipeRefreshLayout.OnRefreshListener,
        OfferActionListener, PagingScrollListener.PagingCallback, ScrollProxySwipeRefreshLayout.ScrollProxy {

    @Inject
    EventBus eventBus;

    @Inject
    CartwheelService cartwheelOfferService;

    @Inject
    MyOffersRepository myOffersRepository;

    @Inject
    Model model;

    @Inject
    protected FireflyTracker fireflyTracker;

    // region Fields
    @BindView(R.id.offer_list)
    public RecyclerView offerList;

    @BindView(R.id.loading)
    ProgressBar loadingView;

    @BindView(R.id.offers_logged_out_message)
    public ViewStub loggedOutStub;

    @BindView(R.id.swipe_refresh_layout)
    public ScrollProxySwipeRefreshLayout swipeRefreshLayout;

    public View contentView;

    @BindView(R.id.offer_count)
    TextView offerCount;

    @BindView(R.id.sort_spinner)
    Spinner sortSpinner;

    @BindView(R.id.list_header)
    public View listHeader;

    private SortOptionAdapter sortOptionAdapter;

    /**
     * Kept apart from the spinner's visibility so setSortVisible can be called before the view
     * exists; onViewCreated applies it, and onSortItemSelected ignores selections while it is
     * false.
     */
    private boolean sortEnabled;

    private Unbinder unbinder;

    private ViewStubInflater loadErrorView;

    /**
     * Counts pending refresh offsets; while the count is above zero, onRefresh ignores pulls.
     */
    private PendingRefreshTracker pullToRefreshHelper;

    private OfferListAdapter offerAdapter;
    private LinearLayoutManager layoutManager;

    /**
     * Shared by reference with the adapter and the paging listener. After a restore it may begin
     * with empty placeholder rows standing for offers that were trimmed out of the saved state.
     */
    public OfferListStore offerItems;
    /**
     * When true, onSaveInstanceState saves at most a 40-row window around the first visible row
     * once the list holds more than 80 rows.
     */
    public boolean trimOffersOnSave;

    /**
     * SystemClock.elapsedRealtime() at the last pause, or -1 when no pause is pending a staleness
     * check.
     */
    private long pausedAtMillis;

    /**
     * Keyed by the id returned from addOffer or removeOffer, which is matched against event
     * timestamps. OfferPosition.position is 1 for an add and 2 for a remove.
     */
    private LongSparseArray<OfferPosition> pendingActions;

    @Inject
    SoundPlayer soundPlayer;

    /**
     * Stops onEndReached from starting a second page load; cleared by onLoadFinished and onStop.
     */
    private boolean loadingInProgress;

    /**
     * Makes a status-category-5 add or remove failure open the error fragment only once per
     * fragment instance.
     */
    private boolean reauthTriggered;

    // endregion

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run before onResume and the handlers use the injected fields.
        SocialSavingsApplication.getAppComponent().inject(this);
        pausedAtMillis = -1L;
        pendingActions = new LongSparseArray<>();

        // Look for the last pause time.
        if (savedInstanceState != null && savedInstanceState.containsKey("argKeyPauseTime")) {
            pausedAtMillis = savedInstanceState.getLong("argKeyPauseTime");
        }

        // The store is only built and restored when none exists yet, so an existing list is never
        // replaced.
        if (offerItems == null) {
            offerItems = new OfferListStore();

            if (savedInstanceState != null) { // restore the offer list
                final List<OfferListItem> offerItems = savedInstanceState.getParcelableArrayList("argKeyOfferList");
                if (offerItems != null) {
                    // Absent when the full list was saved, in which case getInt returns 0 and no
                    // placeholders are added.
                    int listIndex = savedInstanceState.getInt("argKeyIndexOfFirstOffer");
                    OfferListStore store = this.offerItems;
                    store.items.ensureCapacity(offerItems.size() + listIndex);

                    if (listIndex > 0) { // If the first offer is not 0, insert the placeholder loading
                        // item and get the list into the initial
                        // scrolled state.
                        store.anchorIndex = listIndex - 1;
                    }

                    // Add a placeholder for each previous offer
                    for (int i = 0; i < listIndex; i++) {
                        store.items.add(new OfferListItem());
                    }

                    if (offerItems.size() != 0) {
                        // Add each actual offer at the correct location.
                        for (final OfferListItem item : offerItems) {
                            // The list size equals listIndex each time this runs, so every insert
                            // lands at the end and the saved order is kept.
                            store.items.add(listIndex, item);
                            listIndex++;
                        }
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_card_list, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come first, because every line below uses the bound views.
        unbinder = ButterKnife.bind(this, view);

        ViewCompat.setElevation(listHeader, getResources().getDimensionPixelSize(R.dimen.offer_list_header_elevation));

        this.sortOptionAdapter = new SortOptionAdapter(getSortOptions());

        this.sortSpinner.setAdapter(this.sortOptionAdapter);
        // Applies any setSortVisible call made before the view existed.
        this.sortSpinner.setVisibility(this.sortEnabled ? View.VISIBLE : View.GONE);

        this.loadErrorView = new ViewStubInflater(view, R.id.offers_load_error);

        this.swipeRefreshLayout.setOnRefreshListener(this);
        this.swipeRefreshLayout.setScrollProxy(this);
        this.pullToRefreshHelper = new PendingRefreshTracker(swipeRefreshLayout);

        this.offerAdapter = createOfferAdapter();
        // The adapter gets the same store instance, so changes made through offerItems show up
        // after the notify calls below.
        this.offerAdapter.items = offerItems;
        offerList.setAdapter(offerAdapter);

        layoutManager = new HeaderLinearLayoutManager(getContext());
        this.offerList.setLayoutManager(layoutManager);
        // The paging listener reads the same store and calls back into onEndReached and
        // onPageRequested on this fragment.
        this.offerList.addOnScrollListener(new OffersPagingListener(layoutManager, offerItems, this));

        final TypedDividerDecoration dividerDecoration = new TypedDividerDecoration(getContext(), OfferListViewHolder.class,
                LoadingOfferViewHolder.class);
        this.offerList.addItemDecoration(dividerDecoration);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        swipeRefreshLayout.removeAllViews();

        if (unbinder != null) {
            // Unbinding nulls the bound view fields and detaches the spinner listener; the null
            // check covers a view that was never bound.
            unbinder.unbind();
        }

        contentView = null;
    }

    /**
     * Read once per view creation to build the spinner adapter; subclasses may override it to
     * offer a different set.
     */
    public SortOption[] getSortOptions() {
        return SortOption.STANDARD_SORT_OPTIONS;
    }

    @Override
    public void onStart() {
        super.onStart();

        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload when paused for 30 minutes or more, or when there are no offers yet
        if ((pausedAtMillis != -1L && SystemClock.elapsedRealtime() - pausedAtMillis >= 1800000L)
                || offerItems.items.size() == 0) {
            setLoadErrorVisible(false);
            setLoadingState(true);
            // Clearing and notifying before the forced load means old rows never show beside the
            // new ones.
            offerItems.clear();
            offerAdapter.notifyDataSetChanged();
            loadingInProgress = true;
            layoutManager.scrollToPosition(0);
            loadOffers(true);
            // Reset so the next resume only reloads if another long pause or an empty list calls
            // for it.
            pausedAtMillis = -1L;
        }
    }

    /**
     * Called from onEndReached after the loading footer has been shown; the subclass should finish
     * with onLoadFinished.
     */
    public void onLoadMoreRequested() {
    }

    /**
     * Receives pagination data forwarded by onPageRequested from the paging listener.
     */
    public void onPageLoaded(final PaginationData paginationData) {
    }

    @Override
    public void onPause() {
        // Recorded before super so onResume can measure how long the fragment was away.
        pausedAtMillis = SystemClock.elapsedRealtime();
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        // A refresh still running at stop is abandoned and the list emptied, so the next onResume
        // sees zero rows and reloads.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
            offerItems.clear();
        }

        // Cleared so paging can start again after restart even if a page load never reported back.
        loadingInProgress = false;

        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putLong("argKeyPauseTime", pausedAtMillis);

        final ArrayList<OfferListItem> offerList = offerItems.items;
        if (trimOffersOnSave) {
            // Only trim offers if the list holds more than 80 items
            if (offerList.size() > 80) {
                final int firstVisible;
                if (this.layoutManager == null) {
                    firstVisible = 0;
                } else {
                    firstVisible = this.layoutManager.findFirstVisibleItemPosition();
                }
                final int preserveStart = firstVisible - 20;
                final int preserveEnd = firstVisible + 20;

                final int saveStartIndex = Math.max(0, preserveStart);
                final List<OfferListItem> trimmedList = offerList.subList(saveStartIndex,
                        Math.min(preserveEnd, offerList.size()));

                outState.putInt("argKeyIndexOfFirstOffer", saveStartIndex);
                outState.putParcelableArrayList("argKeyOfferList", new ArrayList<>(trimmedList));

                // Tells the subclass which slice was saved, so it can store matching paging state.
                onSaveOfferState(outState, saveStartIndex, trimmedList.size());
                return;
            }
        }

        // Untrimmed path: the index key is not written, so restoration treats the first saved row
        // as row 0.
        outState.putParcelableArrayList("argKeyOfferList", offerList);
        onSaveOfferState(outState, 0, offerList.size());
    }

    // Refresh the list when a user pulls down on the item view
    @Override
    public final void onRefresh() {
        // Pulls made while refresh offsets are pending are ignored, so no load starts.
        if (pullToRefreshHelper.pendingCount() == 0) {
            AccessibilityAnnouncer.announce(swipeRefreshLayout, R.string.swipe_refresh_accessibility);

            loadOffers(false);
        }
    }

    // PagingCallback methods
    @Override
    public final void onEndReached() {
        // Needs no page load already running, a subclass that allows more, and at least one row.
        // canLoadMore returns false here, so the base class never pages.
        if (!loadingInProgress && canLoadMore() && offerItems.items.size() > 0) {
            loadingInProgress = true;
            offerAdapter.setFooterVisible(true);
            onLoadMoreRequested();
        }
    }

    @Override
    public final void onPageRequested(final PaginationData paginationData) {
        onPageLoaded(paginationData);
    }

    // ScrollProxy method
    @Override
    public final boolean canScrollUp() {
        // True when the list is scrolled past its first row, or when the first child sits above
        // the top padding. The null check covers calls made after the views are unbound.
        return (offerList != null) && (offerList.getChildCount() > 0)
                && ((layoutManager.findFirstVisibleItemPosition() > 0) || (offerList.getChildAt(0).getTop() < offerList.getPaddingTop()));

    }

    // OfferActionListener methods
    @Override
    public void onOfferSaved(final Offer offer, final int sectionIndex) {
        final OfferDetailFragment detailFragment = OfferDetailFragment.newInstance(String.valueOf(offer.offerId));
        // Requires the host activity to implement TabNavigator, otherwise the cast throws
        // ClassCastException.
        final TabNavigator tabNavigator = (TabNavigator) getActivity();
        tabNavigator.showFragment(detailFragment);
    }

    @Override
    public void onOfferUnsaved(final Offer offer, final int sectionIndex) {
        // The repository's saved state, not the method name, decides the direction: an unsaved
        // offer is added and a saved one is removed.
        final boolean offerSaved = myOffersRepository.isOfferSaved(offer);

        // No request is sent while refreshing, with an empty list, or with a negative row index;
        // the snackbar wording follows the direction the tap would have taken.
        if (swipeRefreshLayout.isRefreshing() || offerItems.items.size() == 0 || sectionIndex < 0) {
            Snackbar.make(getSnackbarHost(), offerSaved ? R.string.remove_offer_failed : R.string.add_offer_failed, Snackbar.LENGTH_SHORT).show();
        } else if (!offerSaved) {
            // When the list is full, the offer is posted on the bus with its private flag and
            // nothing is sent to the service.
            if (model.isListFull()) {
                eventBus.post(new OfferWithFlag(offer, offer.privateOffer));
            } else {
                if (SocialSavingsApplication.isNetworkConnected()) {
                    soundPlayer.play(getContext(), R.raw.air_pop);
                    AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(sectionIndex),
                            getString(R.string.accessibility_added_offer));

                    // action 1: add offer
                    final long eventId = cartwheelOfferService.addOffer(offer, offer.privateOffer);
                    // Recorded under the request id so onOfferAdded, or onApiCallFailed, can find
                    // the tap's row and direction.
                    pendingActions.put(eventId, new OfferPosition(1, offer, sectionIndex));

                    // Optimistic update: the row shows the new state before the response arrives,
                    // and onApiCallFailed reverts it if the request fails.
                    offerItems.getItem(sectionIndex).offer.added = true;
                    myOffersRepository.updateOffer(offer);
                    // The ADDED payload lets the adapter do a partial rebind of just this row.
                    offerAdapter.notifyItemChanged(sectionIndex, OfferAddRemoveChange.ADDED);
                } else {
                    Toasts.showNoNetworkError();
                }
            }
        } else {
            if (SocialSavingsApplication.isNetworkConnected()) {
                soundPlayer.play(getContext(), R.raw.wood_block);
                AccessibilityAnnouncer.announce(layoutManager.findViewByPosition(sectionIndex),
                        getString(R.string.accessibility_removed_offer));

                // action 2: remove offer
                final long eventId = cartwheelOfferService.removeOffer(offer);
                // Position 2 marks a remove, so a failure sets added back to true.
                pendingActions.put(eventId, new OfferPosition(2, offer, sectionIndex));

                offerItems.getItem(sectionIndex).offer.added = false;
                myOffersRepository.updateOffer(offer);
                offerAdapter.notifyItemChanged(sectionIndex, OfferAddRemoveChange.REMOVED);
            } else {
                Toasts.showNoNetworkError();
            }
        }
    }

    @OnItemSelected(R.id.sort_spinner)
    public void onSortItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long itemId) {
        if (sortEnabled) {
            // Indexes the adapter's own array, so the spinner position and the array must stay in
            // the same order.
            final SortOption sortOption = sortOptionAdapter.sortOptions[position];
            onSortOptionChanged(sortOption);
            // Make the spinner accessible again once the selection has been handled
            adapterView.post(() -> adapterView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferAdded(final OfferEvent event) {
        final Offer addedOffer = event.offer;

        // Only requests started from this fragment have an entry; events from other screens find
        // none and send nothing.
        final OfferPosition offerPosition = pendingActions.get(event.getTimestamp());
        if (offerPosition != null) {
            final OfferInfoNode offerInfoNode = buildOfferNode(addedOffer, offerPosition).addOffer(true).build();
            fireflyTracker.sendOfferEventWithNote(FireflyEvent.EventType.TAP, getTrackingScreen(), offerInfoNode, getScreenName());
        }

        // Removed whether or not it matched, so each request id is used at most once.
        pendingActions.remove(event.getTimestamp());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferRemoved(final OfferMetaDataEvent event) {
        final Offer offer = event.offer;

        final OfferPosition offerPosition = pendingActions.get(event.getTimestamp());
        if (offerPosition != null) {
            final OfferInfoNode offerInfoNode = buildOfferNode(offer, offerPosition).removeOffer(true).build();
            fireflyTracker.sendOfferEventWithNote(FireflyEvent.EventType.TAP, getTrackingScreen(), offerInfoNode, getScreenName());
        }

        pendingActions.remove(event.getTimestamp());
    }

    public OfferInfoNode.Builder buildOfferNode(final Offer offer, final OfferPosition offerPosition) {
        // The analytics position is 1-based: row index 0 is reported as 1.
        return FireflyUtils.buildOfferNode(offer, offerPosition.sectionIndex + 1);
    }

    public String getScreenName() {
        // Returns null unless a subclass overrides it; the value is passed as the note to each
        // tracker event.
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent errorEvent) {
        // Reset the offer's added state because the request that changed it failed.
        final OfferPosition offerPosition = pendingActions.get(errorEvent.getTimestamp());
        // Removed before use so a failure is handled at most once per request id.
        pendingActions.remove(errorEvent.getTimestamp());

        if (offerPosition != null) {
            final Offer offer = offerPosition.offer;

            if (offerPosition.position == 1) {
                offer.added = false;

                myOffersRepository.updateOffer(offer);
            } else if (offerPosition.position == 2) {
                offer.added = true;

                myOffersRepository.updateOffer(offer);
            }

            final int sectionIndex = offerPosition.sectionIndex;
            // An index past the adapter's end yields -1, which can't match an offer id and forces
            // the search below.
            final long indexId = sectionIndex >= offerAdapter.getItemCount() ? -1 : offerAdapter.getItemId(sectionIndex);
            // Worked example: a tap on row 4 followed by a reload that moved the offer to row 7
            // fails the id check, and the search updates row 7 instead. Only the first match is
            // changed.
            if (indexId != offer.offerId || offerItems.items.size() < sectionIndex) {

                // Due to the order of events the offer may no longer be in that section,
                // search the entire list
                for (int index = 0; index < offerItems.items.size(); index++) {
                    final Offer itemOffer = offerItems.getItem(index).offer;
                    if (itemOffer != null && itemOffer.offerId == offer.offerId) {
                        offerItems.setOffer(index, offer);
                        offerAdapter.notifyItemChanged(index);
                        break;
                    }
                }
            } else {
                offerItems.setOffer(sectionIndex, offer);
                offerAdapter.notifyItemChanged(sectionIndex);
            }
        }

        // These two message strings mark add and remove failures; any other error only gets the
        // revert above.
        final boolean isAddOfferError = errorEvent.message.equals("com.elvivik.socsav.addOffer");
        final boolean isRemoveOfferError = errorEvent.message.equals("com.elvivik.socsav.removeOffer");

        if (isAddOfferError || isRemoveOfferError) {
            // The first category-5 add or remove failure opens the error fragment; later ones fall
            // through to a snackbar.
            if (errorEvent.statusCategory() == 5 && !reauthTriggered) {
                reauthTriggered = true;
                showErrorFragment();
            } else if (isAddOfferError) {
                Snackbar.make(swipeRefreshLayout, R.string.offer_add_failed, Snackbar.LENGTH_SHORT).show();
            } else {
                Snackbar.make(swipeRefreshLayout, R.string.offer_remove_failed, Snackbar.LENGTH_SHORT).show();
            }

            // If offer has already been removed from the list we need to make sure the view hasn't been left off by 1 offer.
            if (offerPosition == null) {
                // With no pending entry there is no known row, so the whole list is redrawn.
                offerList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    public final void setHeaderVisible(final boolean visible) {
        listHeader.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setLoadErrorVisible(final boolean visible) {
        if (visible) {
            // The header is hidden while the error view shows, so both are never visible at once.
            listHeader.setVisibility(View.GONE);
            loadErrorView.show();
        } else {
            listHeader.setVisibility(View.VISIBLE);
            loadErrorView.hide();
        }
    }

    public final void setLoadingState(final boolean loading) {
        // Loading and the header are mutually exclusive: the spinner shows exactly when the header
        // is hidden.
        final int headerVisibility = loading ? View.GONE : View.VISIBLE;
        final int loadingVisibility = loading ? View.VISIBLE : View.GONE;

        listHeader.setVisibility(headerVisibility);
        loadingView.setVisibility(loadingVisibility);
    }

    public final void setRefreshOffset(final long offsetDelayMs) {
        // Each added offset must be removed with resetRefreshOffset, or onRefresh keeps ignoring
        // pulls.
        pullToRefreshHelper.addPending(offsetDelayMs);
    }

    public final void resetRefreshOffset(final long offsetDelayMs) {
        pullToRefreshHelper.removePending(offsetDelayMs);
    }

    public final void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Subclasses call this when a page load ends, whether it succeeded or not, so onEndReached can
     * trigger the next one.
     */
    public final void onLoadFinished() {
        loadingInProgress = false;
        offerAdapter.setFooterVisible(false);
    }

    /**
     * Returns false here; subclasses return true while further pages exist.
     */
    public boolean canLoadMore() {
        return false;
    }

    public final void setOfferCount(final String count) {
        this.offerCount.setText(count);
    }

    public final void setSortVisible(final boolean visible) {
        sortEnabled = visible;

        // The spinner may be null before the view is created or after unbinding; sortEnabled is
        // still stored for onViewCreated.
        if (this.sortSpinner != null) {
            this.sortSpinner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setSortOption(final SortOption sortOption) {
        // Compared by reference against the selected item; selecting the current option does
        // nothing.
        if (sortOption != this.sortSpinner.getSelectedItem()) {
            // prevent doubling up on the accessibility event
            this.sortSpinner.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

            final SortOptionAdapter adapter = sortOptionAdapter;
            int sortPosition = 0;
            // Linear search by reference. An option at index 2 selects position 2, and the
            // resulting spinner callback reaches onSortItemSelected, which turns accessibility
            // back on.
            while (true) {
                if (sortPosition >= adapter.sortOptions.length) {
                    sortPosition = -1;
                    break;
                }
                if (adapter.sortOptions[sortPosition] == sortOption) {
                    break;
                }
                sortPosition++;
            }

            if (sortPosition != -1) {
                this.sortSpinner.setSelection(sortPosition);
                return;
            }
            Timber.d("Tried to set an invalid sort option %s", sortOption.toString());
        }
    }

    /**
     * Hook called with the chosen option when the user picks a sort while sorting is enabled.
     */
    public void onSortOptionChanged(final SortOption sortOption) {
    }

    /**
     * Hook receiving the first saved row index and the number of rows saved, for example 80 and 40
     * in the trimmed case.
     */
    public void onSaveOfferState(final Bundle outState, final int startIndex, final int offerCount) {
    }

    /**
     * Called with true from onResume for a fresh load, and with false from a pull-to-refresh.
     */
    public abstract void loadOffers(final boolean forceReload);

    /**
     * Called on every view creation; the shared store is attached to the result afterward.
     */
    public abstract OfferListAdapter createOfferAdapter();

    /**
     * Passed to the tracker with each add or remove analytics event.
     */
    public abstract CartwheelPage getTrackingScreen();
}
