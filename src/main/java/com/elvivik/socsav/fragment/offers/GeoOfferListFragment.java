/*
 * Shows a sortable, paged list of local offers under a toolbar, with a search overlay and an
 * empty-state message. The timestamp of every request goes into pendingRequestIds, and a
 * LocalOffersEvent is applied only while its timestamp is still in that set; loadOffers and onStop
 * clear the set, which drops older answers. Each response is matched to the list by the offset in
 * its request URL. Offsets up to the store's anchorIndex replace offers already held, while later
 * ones fill an empty list or are appended. The response meta supplies nextPage, which decides
 * whether more can be loaded. Sort, load flag and page positions go into the instance state
 * bundle.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.crash.report.CrashReporter;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.offers.OfferListAdapter;
import com.elvivik.socsav.adapter.offers.OfferListStore;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.response.LocalOffersResponse;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.LocalOffersEvent;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.PaginationData;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.search.SuggestionListener;
import com.elvivik.socsav.search.ui.RevealOverlayController;
import com.elvivik.socsav.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GeoOfferListFragment extends OfferListFragment implements
        Toolbar.OnMenuItemClickListener,
        SuggestionListener {
    /**
     * Bundle keys shared by the newInstance arguments and the saved instance state.
     */
    private static final String argKeySortType = "argKeySortType";
    private static final String argKeyCurrentPageData = "argKeyCurrentPageData";
    private static final String argKeyHasLoaded = "argKeyHasLoaded";
    private static final String argKeyNextPageData = "argKeyNextPageData";
    Model model;
    CartwheelService cartwheelApi;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.offer_list_content)
    ViewGroup listContentContainer;
    /**
     * Default sort until arguments or saved state supply one; onSortOptionChanged compares it by
     * identity.
     */
    protected SortOption sortOption = SortOption.SORT_TYPE_LATEST;
    private RevealOverlayController searchOverlay;
    /**
     * Offset and limit of the page last requested or saved; it starts as PaginationData(0, 0) when
     * nothing was restored.
     */
    private PaginationData currentPage;
    /**
     * Null until a response supplies pagination meta; while it is null, canLoadMore reports false
     * and a load-more request just finishes.
     */
    private PaginationData nextPage;
    private boolean hasLoaded;
    private Unbinder unbinder;
    private View emptyView;
    private boolean retryAttempted;
    private OfferListAdapter offerAdapter;
    /**
     * Timestamps of requests whose answers are still wanted.
     */
    private Set<Long> pendingRequestIds;

    public static GeoOfferListFragment newInstance(final SortOption sort) {
        final Bundle arguments = new Bundle();
        // The sort is stored by ordinal, so restoreState depends on SortOption keeping its order.
        arguments.putInt(argKeySortType, sort.ordinal());

        final GeoOfferListFragment fragment = new GeoOfferListFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);

        setSortVisible(true);

        trimOffersOnSave = true;

        Bundle arguments = getArguments();

        // Saved state wins over arguments. The arguments carry only the sort, so for a new
        // fragment the page fields come back null.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else if (arguments != null) {
            restoreState(arguments);
        }

        if (currentPage == null) {
            currentPage = new PaginationData(0, 0);
        }

        pendingRequestIds = new HashSet<>();
    }

    private void restoreState(final Bundle bundle) {
        // Nothing is read without the sort key; absent page entries come back from getParcelable
        // as null.
        if (bundle.containsKey(argKeySortType)) {
            final int sortIndex = bundle.getInt(argKeySortType);
            sortOption = SortOption.values()[sortIndex];
            currentPage = bundle.getParcelable(argKeyCurrentPageData);
            nextPage = bundle.getParcelable(argKeyNextPageData);
            hasLoaded = bundle.getBoolean(argKeyHasLoaded);
        }
    }

    // ------------------------------------------------------------------------
    // Fragment LifeCycle
    // ------------------------------------------------------------------------

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_search_results, container, false);

        // The base class builds its own view inside this layout's container, so the base list sits
        // below this toolbar.
        final ViewGroup searchFragmentContainer = (ViewGroup) view.findViewById(R.id.search_fragment_container);
        final View fragmentView = super.onCreateView(inflater, searchFragmentContainer, savedInstanceState);
        searchFragmentContainer.addView(fragmentView);

        // The overlay is attached to the activity's root view, so the hosting activity must
        // contain activity_root.
        final ViewGroup rootView = (ViewGroup) getActivity().findViewById(R.id.activity_root);
        final View overlayView = inflater.inflate(R.layout.search_overlay, rootView, false);

        searchOverlay = new RevealOverlayController(overlayView, rootView, this);

        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(GeoOfferListBackListener.create(this));
        toolbar.inflateMenu(R.menu.search);
        toolbar.setOnMenuItemClickListener(this);

        title.setText(R.string.geo_offer_list_title);

        // After recreation following a finished load that was empty, the empty message is restored
        // without a new request.
        if (hasLoaded && offerItems.items.size() == 0) {
            showEmptyState(getString(R.string.geo_offer_list_empty));
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt(argKeySortType, sortOption.ordinal());
        outState.putBoolean(argKeyHasLoaded, hasLoaded);
    }

    @Override
    public final void onSaveOfferState(final Bundle outState, final int offset, final int limit) {
        super.onSaveOfferState(outState, offset, limit);

        // Keep the next page offset in sync with the offers currently held in the list.
        if (nextPage != null) {
            // Example: offset 20, limit 20 and a next-page limit of 20 make nextPage offset 40,
            // limit 20, and currentPage offset 20, limit 20.
            nextPage = new PaginationData(offset + limit, nextPage.getLimit());
        }

        currentPage = new PaginationData(offset, limit);

        outState.putParcelable(argKeyCurrentPageData, currentPage);
        outState.putParcelable(argKeyNextPageData, nextPage);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Responses that arrive after stopping are ignored, because their timestamps are no longer
        // pending.
        pendingRequestIds.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // The empty view belonged to the destroyed view; clearing it makes showEmptyState inflate
        // a new one.
        emptyView = null;
    }

    @Override
    public final SortOption[] getSortOptions() {
        return SortOption.STANDARD_SORT_OPTIONS;
    }

    @Override
    public final OfferListAdapter createOfferAdapter() {
        offerAdapter = new OfferListAdapter(this);

        // Applies the current sort to the base class each time the adapter is created.
        setSortOption(sortOption);

        return offerAdapter;
    }

    @Override
    public final boolean canLoadMore() {
        return nextPage != null;
    }

    @Override
    public final void loadOffers(final boolean showLoading) {
        // Every full load asks for the first page: offset 0 with the configured page size.
        final int count = getResources().getInteger(R.integer.offer_search_page_size);

        // A full reload forgets earlier requests, so their late responses are dropped. It starts
        // from a fresh store when connected.
        pendingRequestIds.clear();

        if (showLoading) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }

            setLoadingState(true);
        }

        Map<String, String> urlParams = new HashMap<>();
        urlParams.put("offset", "0");
        urlParams.put("limit", String.valueOf(count));

        if (sortOption != null) {
            urlParams.put("sort", sortOption.toString());
        }

        if (SocialSavingsApplication.isNetworkConnected()) {
            // The adapter keeps the old store until the first response assigns this new one to it.
            offerItems = new OfferListStore();
            long timeStamp = cartwheelApi.getLocalOffers(urlParams);
            pendingRequestIds.add(timeStamp);
            setRefreshOffset(timeStamp);
        } else {
            Toasts.showNoNetworkError();
            stopRefreshing();
            // Offline, only the loading indicators stop; the list and store are left as they were.
            setLoadingState(false);
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        if (nextPage != null) {
            if (SocialSavingsApplication.isNetworkConnected()) {
                // currentPage moves ahead before the answer arrives.
                currentPage = nextPage;
                final long requestId = cartwheelApi.getLocalOffers(nextPage.getAsParamMap());
                pendingRequestIds.add(requestId);
                setRefreshOffset(requestId);
            } else {
                Toasts.showNoNetworkError();
                // Offline, or with no next page, the load-more indicator is just finished.
                onLoadFinished();
            }
        } else {
            onLoadFinished();
        }
    }

    @Override
    public final void onPageLoaded(final PaginationData pageData) {
        // Requests the given page without a network check; the answer is handled like any other
        // tracked response.
        final long timeStamp = cartwheelApi.getLocalOffers(pageData.getAsParamMap());
        pendingRequestIds.add(timeStamp);
        setRefreshOffset(timeStamp);
    }

    @Override
    public final void onSortOptionChanged(final SortOption newSortOption) {

        // Choosing the current sort again does nothing; a new sort clears the list and reloads
        // from offset 0 with the spinner.
        if (newSortOption == sortOption) {
            return;
        }

        sortOption = newSortOption;

        offerItems.clear();
        offerAdapter.notifyDataSetChanged();

        loadOffers(true);
    }

    // ------------------------------------------------------------------------
    // Search Operation
    // ------------------------------------------------------------------------

    @Override
    public final void onSuggestion(final String query, final String typedQuery, final int position) {
        // When detached there is no activity to navigate with, so the selection is reported to the
        // crash reporter and dropped.
        if (!isAdded()) {
            String message = String.format(Locale.US,
                    "Attempted to select search item while not added. Term: %s, Typed query: %s, selection index: %d",
                    query, typedQuery, position);
            CrashReporter.logException(new IllegalStateException(message));
            return;
        }

        // The chosen suggestion opens a search result list sorted by latest.
        final SearchOfferListFragment fragment = SearchOfferListFragment.newInstance(query,
                SortOption.SORT_TYPE_LATEST, typedQuery, position, false);
        final TabNavigator navigator = (TabNavigator) getActivity();
        navigator.showFragment(fragment);

        searchOverlay.hide();
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.action_search:

                final View actionSearch = toolbar.findViewById(R.id.action_search);

                final int[] location = new int[2];
                // The reveal is centred on the search icon's top-left corner in window
                // coordinates.
                actionSearch.getLocationInWindow(location);
                searchOverlay.setRevealCenter(location[0], location[1]);

                searchOverlay.show();
                break;
        }

        // Returns false for every item, search included.
        return false;
    }

    // ------------------------------------------------------------------------
    // Ui
    // ------------------------------------------------------------------------

    @Override
    public final void onOfferSaved(Offer offer, int adapterPos) {
        super.onOfferSaved(offer, adapterPos);
    }

    @Override
    public final void onOfferUnsaved(Offer offer, int adapterPos) {
        super.onOfferUnsaved(offer, adapterPos);
    }

    private void showEmptyState(final String emptyMessage) {
        // A null message hides the empty view; any other message inflates it once into the list
        // content container and shows the text.
        if (emptyMessage == null) {
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            if (emptyView == null) {
                final View layout = LayoutInflater.from(getContext())
                        .inflate(R.layout.search_empty_state, listContentContainer, true);
                emptyView = layout.findViewById(R.id.empty_container);
            }

            emptyView.setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(R.id.empty_message)).setText(emptyMessage);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocalOffersRetrieved(final LocalOffersEvent event) {
        final long timeStamp = event.getTimestamp();
        // These steps run for every response, including ones that are no longer pending.
        resetRefreshOffset(timeStamp);
        setLoadingState(false);

        if (pendingRequestIds.contains(timeStamp)) {
            pendingRequestIds.remove(timeStamp);

            // The request URL must carry a numeric offset query parameter, or parseInt throws.
            final String offset = event.source.url().queryParameter("offset");

            final int offsetInt = Integer.parseInt(offset);

            // A page at or before the anchor is treated as a reload of offers already held. It
            // replaces them in place when both the list and the page hold offers, and leaves
            // nextPage, the count and the empty state alone. For example, anchorIndex 40 with
            // offset 20 takes this path.
            if (offsetInt <= offerItems.anchorIndex) {
                final LocalOffersResponse response = event.offers;

                onLoadFinished(); // in case a loadmore was initiated

                if (offerItems.items.size() > 0 && response.offers.size() > 0) {

                    offerItems.replaceOffers(offsetInt, response.offers);
                    offerAdapter.notifyItemRangeChanged(offsetInt, response.offers.size());
                }

                return;
            }

            final LocalOffersResponse response = event.offers;

            setLoadErrorVisible(false);
            onLoadFinished();

            // Only a first or appended page sets hasLoaded; the reload path above does not.
            hasLoaded = true;

            // nextPage is taken from each response's meta, so it follows the newest page.
            nextPage = PaginationData.fromPaginationMeta(response.meta);

            // The total the server counts, as the category and search lists show: a second page of 5 still reads 25.
            final int total = response.meta.count;
            String totalLabel = getResources().getQuantityString(R.plurals.geo_offer_list_count, total, total);
            setOfferCount(totalLabel);

            if (offerItems.items.size() == 0) {
                offerItems.setOffers(response.offers);
                // The adapter is pointed at the store again, because loadOffers may have swapped
                // in a new OfferListStore.
                offerAdapter.items = offerItems;
                offerAdapter.notifyDataSetChanged();

            } else {
                // Example: 20 held offers plus a page of 20 inserts positions 20 to 39.
                int startIndex = offerItems.items.size();
                offerItems.appendOffers(response.offers);
                offerAdapter.notifyItemRangeInserted(startIndex, response.offers.size());
            }

            // Checked after merging, so an empty first page shows the empty message and hides the
            // header.
            if (offerItems.items.size() == 0) {
                showEmptyState(getString(R.string.geo_offer_list_empty));
                setHeaderVisible(false);
            } else {
                showEmptyState(null);
                setHeaderVisible(true);
            }
        }
    }

    @Override
    public void onApiCallFailed(ErrorEvent event) {
        super.onApiCallFailed(event);

        final long timeStamp = event.timestamp;
        resetRefreshOffset(timeStamp);

        // Only local-offer failures empty the list and show the error view; the adapter is pointed
        // at the emptied store.
        if (event.message.equals("com.elvivik.socsav.getGeooffers")) {
            setLoadErrorVisible(true);
            offerItems.setOffers(new ArrayList<>(0));
            offerAdapter.items = offerItems;
            offerAdapter.notifyDataSetChanged();

            // Only handled once
            if (event.statusCategory() == 5 && !retryAttempted) {
                retryAttempted = true;
                showErrorFragment();
            }
        }
    }

    @Override
    public final CartwheelPage getTrackingScreen() {
        return CartwheelPage.LOCAL_OFFER_LIST;
    }

}
