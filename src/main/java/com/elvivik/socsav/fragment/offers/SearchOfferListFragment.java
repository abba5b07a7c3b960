/*
 * Shows paged search results for one query inside the OfferListFragment list, with a toolbar, a
 * reveal overlay for new searches, sort options, and an empty state that can list popular terms.
 * newInstance stores the query, sort, typed query, suggestion index and voice flag; they are read
 * back in onCreate, and saved state wins when present. Each cartwheelApi.search call returns an id
 * kept in pendingRequestIds. Responses arrive as OfferSearchEvent on the main thread, and
 * onSearchComplete applies only those whose id is still pending. A response either replaces offers
 * already loaded or adds a page, and updates the header, pagination and empty state.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.PopularSearchTermAdapter;
import com.elvivik.socsav.adapter.offers.OfferListAdapter;
import com.elvivik.socsav.adapter.offers.OfferListStore;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.OfferSearchEvent;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OfferSearchResults;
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

public class SearchOfferListFragment extends OfferListFragment implements Toolbar.OnMenuItemClickListener, SuggestionListener {
    private static final String SEARCH_ARG_KEY = "argKeySearchQuery";
    private static final String SEARCH_META_ARG_KEY = "argKeySearchMeta";
    private static final String SORT_TYPE_ARG_KEY = "argKeySortType";
    private static final String IS_VOICE_SEARCH_ARG_KEY = "argKeyIsVoiceSearch";
    private static final String TYPED_QUERY_ARG_KEY = "argKeyTypedQuery";
    private static final String SUGGESTION_POSITION_ARG_KEY = "argKeySuggestionIndex";
    /**
     * Despite its name, this key holds the hasLoaded flag in saved state.
     */
    private static final String IS_NULL_SEARCH_ARG_KEY = "argKeyHasLoaded";
    private static final String NEXT_PAGE_DATA_ARG_KEY = "argKeyNextPageData";
    private static final String CURRENT_PAGE_DATA_ARG_KEY = "argKeyCurrentPageData";

    // Network
    CartwheelService cartwheelApi;
    Model model;

    // Views
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.title)
    TextView title;
    private Unbinder unbinder;

    // Search Dependencies / State
    private String searchQuery;
    private String typedQuery;
    private OfferSearchResults.OfferSearchResultsMeta searchMeta;
    /**
     * Offset and limit of the next page, rebuilt from each new result's meta; while it is null,
     * canLoadMore reports false.
     */
    private PaginationData nextPageData;
    /**
     * Window of offers last requested or last saved. onCreate replaces a null value with an empty
     * (0, 0) window.
     */
    private PaginationData currentPageData;
    private RevealOverlayController searchOverlay;
    /**
     * Ids of requests whose responses are still wanted. It is cleared by every loadOffers call and
     * by onStop, which makes onSearchComplete ignore earlier responses.
     */
    private Set<Long> pendingRequestIds;
    /**
     * Limits the error fragment to one showing per fragment instance; nothing resets it.
     */
    private boolean hasRetried;
    /**
     * Set when a response is applied as a new page. It is saved, so a recreated view can show the
     * empty message without asking again.
     */
    private boolean hasLoaded;
    private boolean isVoiceSearch;
    /**
     * -1 when the search did not come from a suggestion.
     */
    private int suggestionIndex;

    // Empty state
    @BindView(R.id.offer_list_content)
    ViewGroup listContentContainer;
    private View emptyStateView;
    private RecyclerView popularTermsView;
    private RecyclerView.Adapter popularTermsAdapter;

    /**
     * Relevance is the default until readArguments finds a stored sort ordinal.
     */
    protected SortOption sortOption = SortOption.SORT_TYPE_RELEVANCE;
    private OfferListAdapter offersAdapter;

    /**
     * Sort is stored as an ordinal, so overrideSort must not be null; calling ordinal() on null
     * throws a NullPointerException.
     */
    public static SearchOfferListFragment newInstance(String searchQuery, SortOption overrideSort, String userTypedQuery, int selectionIndex, boolean voiceTriggered) {
        Bundle args = new Bundle();
        args.putString(SEARCH_ARG_KEY, searchQuery);
        args.putInt(SORT_TYPE_ARG_KEY, overrideSort.ordinal());
        args.putString(TYPED_QUERY_ARG_KEY, userTypedQuery);
        args.putInt(SUGGESTION_POSITION_ARG_KEY, selectionIndex);
        args.putBoolean(IS_VOICE_SEARCH_ARG_KEY, voiceTriggered);

        SearchOfferListFragment fragment = new SearchOfferListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        setSortVisible(true);
        trimOffersOnSave = true;

        Bundle arguments = getArguments();
        // onSaveInstanceState writes the same keys, so a recreated fragment keeps its current
        // query and sort rather than the first ones. The voice flag is not among the saved keys,
        // so it reads false after recreation.
        if (savedInstanceState != null) {
            readArguments(savedInstanceState);
        } else if (arguments != null) {
            readArguments(arguments);
        }

        // readArguments takes currentPageData straight from the bundle, which gives null for fresh
        // arguments, so an empty window is substituted.
        if (currentPageData == null) {
            currentPageData = new PaginationData(0, 0);
        }

        // Created after the arguments are read; request ids never carry over to a recreated
        // fragment.
        pendingRequestIds = new HashSet<>();
    }

    /**
     * The query, meta and sort are only overwritten when their key is present. The remaining
     * fields are always assigned, falling back to false, -1 or null when missing.
     */
    private void readArguments(Bundle bundle) {
        // Search
        if (bundle.containsKey(SEARCH_ARG_KEY)) {
            searchQuery = bundle.getString(SEARCH_ARG_KEY);
        }

        if (bundle.containsKey(SEARCH_META_ARG_KEY)) {
            searchMeta = bundle.getParcelable(SEARCH_META_ARG_KEY);
        }

        // Sort
        if (bundle.containsKey(SORT_TYPE_ARG_KEY)) {
            int sortOrdinal = bundle.getInt(SORT_TYPE_ARG_KEY);
            // The saved ordinal maps back through SortOption's declaration order; an ordinal
            // outside values() would throw.
            sortOption = SortOption.values()[sortOrdinal];
        }

        // Misc
        isVoiceSearch = bundle.getBoolean(IS_VOICE_SEARCH_ARG_KEY, false);
        typedQuery = bundle.getString(TYPED_QUERY_ARG_KEY);
        suggestionIndex = bundle.getInt(SUGGESTION_POSITION_ARG_KEY, -1);

        // State
        hasLoaded = bundle.getBoolean(IS_NULL_SEARCH_ARG_KEY);

        // Pagination data
        currentPageData = bundle.getParcelable(CURRENT_PAGE_DATA_ARG_KEY);
        nextPageData = bundle.getParcelable(NEXT_PAGE_DATA_ARG_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragView = inflater.inflate(R.layout.fragment_search_results, container, false);

        // Add the offer list to the search container
        ViewGroup searchFragContainer = (ViewGroup) fragView.findViewById(R.id.search_fragment_container);
        // The base list view is inflated with the results container as parent, then added to that
        // container by hand.
        View contentView = super.onCreateView(inflater, searchFragContainer, savedInstanceState);
        searchFragContainer.addView(contentView);

        // Set the search overlay
        ViewGroup activityRoot = (ViewGroup) getActivity().findViewById(R.id.activity_root);
        View overlayView = inflater.inflate(R.layout.search_overlay, activityRoot, false);

        // Create the search overlay controller
        searchOverlay = new RevealOverlayController(overlayView, activityRoot, this);
        return fragView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here, after super.onViewCreated, and the code below relies on toolbar
        // and title being set.
        unbinder = ButterKnife.bind(this, view);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        // Up navigation just hands off to the activity's back handling.
        toolbar.setNavigationOnClickListener(v -> getActivity().onBackPressed());

        toolbar.inflateMenu(R.menu.search);
        toolbar.setOnMenuItemClickListener(this);

        // Initial setup of the search header
        if (searchMeta == null && searchQuery != null) {
            // Until result meta exists, the title shows the raw query; updateHeader can later swap
            // in an alternate query.
            title.setText(searchQuery);
        }

        // After recreation with an empty loaded result, the empty message is rebuilt from saved
        // state, without a new request.
        if (hasLoaded && offerItems.items.size() == 0) {
            String emptyMessage = getString(R.string.search_empty_msg, searchQuery);
            showEmptyMessage(emptyMessage);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Pagination windows are not written here; onSaveOfferState saves them with the offer
        // list.
        outState.putParcelable(SEARCH_META_ARG_KEY, searchMeta);
        outState.putString(SEARCH_ARG_KEY, searchQuery);
        outState.putString(TYPED_QUERY_ARG_KEY, typedQuery);
        outState.putInt(SUGGESTION_POSITION_ARG_KEY, suggestionIndex);
        outState.putInt(SORT_TYPE_ARG_KEY, sortOption.ordinal());
        outState.putBoolean(IS_NULL_SEARCH_ARG_KEY, hasLoaded);
    }

    /**
     * Saves the visible window and moves the next page to follow it. For offset 20, stopIndex 15
     * and a next limit of 20, current becomes (20, 15) and next becomes (35, 20). A null
     * nextPageData stays null, so load-more stays off after restore.
     */
    @Override
    public final void onSaveOfferState(Bundle outState, int offset, int stopIndex) {
        super.onSaveOfferState(outState, offset, stopIndex);

        if (nextPageData != null) {
            nextPageData = new PaginationData(offset + stopIndex, nextPageData.getLimit());
        }

        currentPageData = new PaginationData(offset, stopIndex);
        outState.putParcelable(CURRENT_PAGE_DATA_ARG_KEY, currentPageData);
        outState.putParcelable(NEXT_PAGE_DATA_ARG_KEY, nextPageData);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Responses that arrive while stopped are dropped by onSearchComplete, although it still
        // clears loading and the refresh offset for them.
        pendingRequestIds.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }

        // These views belonged to the destroyed view. Nulling them makes showEmptyMessage inflate
        // a fresh empty state next time.
        emptyStateView = null;
        popularTermsView = null;
    }

    //----------------------------------------------------------------------------------------------
    // OfferListFragment Implementation
    //----------------------------------------------------------------------------------------------

    @Override
    public final SortOption[] getSortOptions() {
        return SortOption.SEARCH_SORT_OPTIONS;
    }

    @Override
    public final OfferListAdapter createOfferAdapter() {
        offersAdapter = new OfferListAdapter(this);
        // Pushes the restored sort to the base list, and fills the header from restored meta,
        // before the adapter is used.
        setSortOption(sortOption);

        if (searchMeta != null) {
            updateHeader(searchMeta);
        }

        return offersAdapter;
    }

    @Override
    public final boolean canLoadMore() {
        return nextPageData != null;
    }

    @Override
    public final void loadOffers(boolean reset) {
        // Every connected call restarts at offset 0 with a fresh store, and every call forgets
        // older requests. reset
        // only controls the empty state and the loading indicator.
        int batchSize = getResources().getInteger(R.integer.offer_search_page_size);

        pendingRequestIds.clear();

        if (reset) {
            if (emptyStateView != null) {
                emptyStateView.setVisibility(View.GONE);
            }

            // The spinner shows only on a reset; other reloads rely on the base's refresh
            // indicator.
            setLoadingState(true);
        }

        Map<String, String> params = new HashMap<>();
        params.put("offset", "0");
        params.put("limit", String.valueOf(batchSize));
        params.put("q", searchQuery);

        if (sortOption != null) {
            params.put("sort", sortOption.toString());
        }

        if (SocialSavingsApplication.isNetworkConnected()) {
            // offerItems is replaced only when a request is actually sent. When offline, the
            // current list stays as it is.
            this.offerItems = new OfferListStore();
            // The returned id is what onSearchComplete later matches against the event's
            // timestamp.
            long requestId = cartwheelApi.search(params);
            pendingRequestIds.add(requestId);
            setRefreshOffset(requestId);
        } else {
            Toasts.showNoNetworkError();
            stopRefreshing();
            setLoadingState(false);
        }
    }

    @Override
    public final void onLoadMoreRequested() {
        // Loading more needs the server's next-page request in the meta and a known next page;
        // otherwise the base is told loading has finished.
        if (searchMeta == null || searchMeta.nextPageRequest == null || nextPageData == null) {
            onLoadFinished();
            return;
        }

        if (!SocialSavingsApplication.isNetworkConnected()) {
            Toasts.showNoNetworkError();
            onLoadFinished();
            return;
        }

        // The server's next-page parameters are copied into a mutable map, then overlaid with
        // nextPageData's offset and limit, so those values win. currentPageData advances before
        // the request is sent.
        Map<String, String> parameters = searchMeta.nextPageRequest.getUnmodifiableParameters();
        if (parameters != null) {
            currentPageData = nextPageData;

            Map<String, String> networkParams = new HashMap<>(parameters);
            networkParams.putAll(nextPageData.getAsParamMap());

            long requestId = cartwheelApi.search(networkParams);
            pendingRequestIds.add(requestId);
            setRefreshOffset(requestId);
        }
    }

    @Override
    public final void onPageLoaded(PaginationData offset) {
        Map<String, String> params = new HashMap<>();
        params.put("q", searchQuery);

        if (sortOption != null) {
            params.put("sort", sortOption.toString());
        }

        params.putAll(offset.getAsParamMap());

        long requestId = cartwheelApi.search(params);
        pendingRequestIds.add(requestId);
        setRefreshOffset(requestId);
    }

    @Override
    public final void onSortOptionChanged(SortOption sortOption) {
        // Picking the active sort again does nothing. A new sort empties the list and reloads from
        // offset 0, with the loading state shown.
        if (sortOption != this.sortOption) {
            this.sortOption = sortOption;
            this.offerItems.clear();
            offersAdapter.notifyDataSetChanged();

            loadOffers(true);
        }
    }

    @Override
    public final CartwheelPage getTrackingScreen() {
        return CartwheelPage.SEARCH_RESULTS;
    }

    //----------------------------------------------------------------------------------------------
    // Public Logic
    //----------------------------------------------------------------------------------------------

    @Override
    public final void onSuggestion(String selectedItem, String userQuery, int matchIndex) {
        // Same guard as the tab fragment: a pick after detaching is logged, not navigated.
        if (!isAdded()) {
            String status = String.format(Locale.US,
                    "Attempted to select search item while not added. Term: %s, Typed query: %s, selection index: %d",
                    selectedItem, userQuery, matchIndex);
            com.crash.report.CrashReporter.logException(new IllegalStateException(status));
            return;
        }

        TabNavigator navigator = (TabNavigator) getActivity();
        // Each suggestion opens a new results fragment in relevance order, instead of reusing this
        // one.
        navigator.showFragment(newInstance(selectedItem,
                SortOption.SORT_TYPE_RELEVANCE, userQuery, matchIndex, false));
        searchOverlay.hide();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            // The reveal starts from the search action's window position: location[0] is x and
            // location[1] is y.
            View actionView = toolbar.findViewById(R.id.action_search);
            int[] location = new int[2];
            actionView.getLocationInWindow(location);

            searchOverlay.setRevealCenter(location[0], location[1]);
            searchOverlay.show();
        }

        // Returning false reports the click as not consumed, even for the search action.
        return false;
    }

    //----------------------------------------------------------------------------------------------
    // UI Logic
    //----------------------------------------------------------------------------------------------

    /**
     * Toggles the "no offer" message using the container defined in layout as the anchor point
     */
    private void showEmptyMessage(String message) {
        // A null message hides the empty state. Otherwise the empty state is inflated into
        // listContentContainer once. Because attachToRoot is true, inflate returns the container,
        // so findViewById is needed to reach empty_container.
        if (message == null) {
            if (emptyStateView != null) {
                emptyStateView.setVisibility(View.GONE);
            }
        } else {
            if (emptyStateView == null) {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                emptyStateView = inflater.inflate(R.layout.search_empty_state, listContentContainer, true).findViewById(R.id.empty_container);
            }

            emptyStateView.setVisibility(View.VISIBLE);
            TextView emptyMessage = (TextView) emptyStateView.findViewById(R.id.empty_message);
            emptyMessage.setText(message);
        }
    }

    /**
     * Picks the count, format string and term shown. Example: count 12 and neither flag gives
     * search_header with 12 and the query. A null-results meta switches to alternateCount and
     * search_header_null_results. Alternate results use alternateCount and alternateSearchQuery,
     * which also becomes the title. With both flags, the null-results string is shown with the
     * alternate term.
     */
    private void updateHeader(OfferSearchResults.OfferSearchResultsMeta searchResults) {
        int resultCount = searchResults.count;
        String searchTerm = searchQuery;

        int activeRes = R.string.search_header;
        if (searchResults.isNullSearchResults()) {
            resultCount = searchResults.alternateCount;
            activeRes = R.string.search_header_null_results;
        }

        if (searchResults.isAlternateResults()) {
            resultCount = searchResults.alternateCount;
            searchTerm = searchResults.alternateSearchQuery;
        }

        setOfferCount(getString(activeRes, resultCount, searchTerm));
        title.setText(searchTerm);
    }

    //----------------------------------------------------------------------------------------------
    // Subscriptions
    //----------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchComplete(OfferSearchEvent event) {
        // The event's timestamp serves as the request id returned by search.
        long requestId = event.getTimestamp();
        // The refresh offset and loading state are cleared for every response, stale ones
        // included.
        resetRefreshOffset(requestId);
        setLoadingState(false);

        // Avoid loading search results for older requests
        if (!pendingRequestIds.contains(requestId)) {
            return;
        }

        pendingRequestIds.remove(requestId);
        // The offset is read back from the request URL; parseInt throws if that parameter is
        // missing or not numeric.
        int offset = Integer.parseInt(event.source.url().queryParameter("offset"));

        if (offset <= offerItems.anchorIndex) { // Offset already loaded; replace only the affected offers
            OfferSearchResults searchResults = event.results;

            // In this replacement branch, meta, nextPageData and hasLoaded are left unchanged.
            onLoadFinished();

            if (offerItems.items.size() > 0 && searchResults.offers.size() > 0) {
                offerItems.replaceOffers(offset, searchResults.offers);
                offersAdapter.notifyItemRangeChanged(offset, searchResults.offers.size());
            }

            return;
        }

        // Reached for offsets past the anchor index: the first page into a fresh store, or the
        // next page.
        hasLoaded = true;

        OfferSearchResults searchResults = event.results;
        setLoadErrorVisible(false);
        onLoadFinished();

        // Set data
        searchMeta = searchResults.meta;
        // Pagination is rebuilt from each new page's meta, replacing what onSaveOfferState or
        // onLoadMoreRequested set.
        nextPageData = PaginationData.fromPaginationMeta(searchResults.meta);

        // With no meta or no query, the offers in this response are not applied, though meta and
        // pagination were already updated.
        if (searchMeta == null || this.searchQuery == null) {
            return;
        }

        String query = searchMeta.alternateSearchQuery != null ?
                searchMeta.alternateSearchQuery :
                this.searchQuery;

        if (searchResults.offers != null) {
            // An empty store takes the page whole and redraws everything. Otherwise the page is
            // appended and only the new range is announced: with 20 items and 20 more, that is
            // notifyItemRangeInserted(20, 20).
            if (offerItems.items.size() == 0) {
                offerItems.setOffers(searchResults.offers);
                offersAdapter.items = offerItems;
                offersAdapter.notifyDataSetChanged();
            } else {
                int insertStart = offerItems.items.size();
                offerItems.appendOffers(searchResults.offers);
                offersAdapter.notifyItemRangeInserted(insertStart, searchResults.offers.size());
            }

            updateHeader(searchMeta);
            // The empty message is chosen from the store's size after the page is applied, and the
            // header is hidden with it.
            String emptyMessage = offerItems.items.size() == 0 ? getString(R.string.search_empty_msg, searchQuery) : null;

            if (emptyMessage != null) {
                showEmptyMessage(emptyMessage);
                setHeaderVisible(false);
            } else {
                showEmptyMessage(null);
                setHeaderVisible(true);
            }
        }

        String[] popularTerms = searchResults.getPopularSearchTerms();
        // Popular terms can only show once an empty state view has been inflated; a new adapter is
        // built for each response that has terms.
        if (emptyStateView != null) {
            popularTermsView = (RecyclerView) emptyStateView.findViewById(R.id.popular_terms);
            TextView emptyStateTitle = (TextView) emptyStateView.findViewById(R.id.popular_searches_title);

            if (popularTerms != null && popularTerms.length != 0) {
                emptyStateTitle.setVisibility(View.VISIBLE);
                popularTermsView.setVisibility(View.VISIBLE);

                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                popularTermsView.setLayoutManager(manager);
                popularTermsAdapter = new PopularSearchTermAdapter(popularTerms);
                popularTermsView.setAdapter(popularTermsAdapter);
            } else {
                if (popularTermsView != null) {
                    popularTermsView.setVisibility(View.GONE);
                }
                if (emptyStateTitle != null) {
                    emptyStateTitle.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onApiCallFailed(ErrorEvent evt) {
        // The base handling runs first; the empty message and list reset below follow it.
        super.onApiCallFailed(evt);

        // A server-supplied error message becomes the empty-state text, and a missing one hides
        // the empty state.
        String emptyMessage = evt.error != null ? evt.error.errorMessage : null;
        showEmptyMessage(emptyMessage);

        // Only failures of the search call clear the list and show the load error. Other failed
        // calls change just the empty state above.
        if (evt.message.equals("com.elvivik.socsav.getSearch")) {
            setLoadErrorVisible(true);
            offerItems.setOffers(new ArrayList<>(0));
            offersAdapter.items = offerItems;
            offersAdapter.notifyDataSetChanged();

            // For status category 5, the error fragment is shown only on the first such failure in
            // this instance.
            if (evt.statusCategory() == 5 && !hasRetried) {
                hasRetried = true;
                showErrorFragment();
            }
        }
    }
}
