/*
 * Shows one category's offers as a paged list, or all offers when the category is null or has the
 * id "all". loadOffers restarts at offset 0 through fetchOffers or fetchCategoryOffers, which
 * start a task under a random long id kept in pendingRequests. Results arrive as
 * CategoryOffersEvent in onCategoryOffersRetrieved, which ignores ids no longer pending, replaces
 * or appends offers, and takes the next page from the response meta. Sort comes from saved state,
 * else preferences; a change is stored and posted as SortOptionHolder so other pages follow. While
 * visible, a category with a web URL is reported to App Indexing.
 */
package com.elvivik.socsav.fragment.offers.category;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.offers.OfferListAdapter;
import com.elvivik.socsav.adapter.offers.OfferListStore;
import com.elvivik.socsav.api.cartwheel.AllOffersTask;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.CategoryOffersTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.events.SortOptionHolder;
import com.elvivik.socsav.events.events.CategoryOffersEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.model.CategoryOffersResponse;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.PaginationData;
import com.elvivik.socsav.model.SortOption;
import com.elvivik.socsav.util.Toasts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoryOfferListFragment extends OfferListFragment {

    CartwheelService cartwheelService;
    EventBus eventBus;
    PreferenceStore preferences;

    private Category category;
    private GoogleApiClient googleApiClient;
    /**
     * Meta of the latest applied response that had one; supplies the total count and the
     * nextPageRequest used by onLoadMoreRequested.
     */
    private CategoryOffersResponse.CategoryOffersResponseMeta meta;
    private OfferListAdapter offerAdapter;
    /**
     * Null means there is no further page, which is exactly what canLoadMore reports.
     */
    private PaginationData nextPage;
    private PaginationData currentPage;
    /**
     * Ids of requests still awaited; events with any other id are dropped. Emptied by every
     * loadOffers and in onStop.
     */
    private Set<Long> pendingRequests;
    protected SortOption sortOption;

    /**
     * Set by every offers event, even a dropped one, and kept across saved state.
     */
    private boolean hasLoaded;
    /**
     * Limits showErrorFragment to once per fragment instance; it is not saved.
     */
    private boolean retryAttempted;

    public static CategoryOfferListFragment newInstance(Category category) {
        Bundle args = new Bundle();
        args.putParcelable("category", category);
        CategoryOfferListFragment fragment = new CategoryOfferListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);

        pendingRequests = new HashSet<>();
        // Built once per fragment; onStart connects it and onStop disconnects it.
        googleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.API).build();

        Bundle args = getArguments();
        category = args.getParcelable("category");
        setSortVisible(true);
        trimOffersOnSave = true;

        // Saved state wins over arguments. The arguments from newInstance hold only "category", so
        // restoreState then falls back to the stored sort and null pages.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            restoreState(args);
        }

        // restoreState leaves currentPage null when the bundle lacks it, so a (0, 0) page is the
        // default.
        if (currentPage == null) {
            currentPage = new PaginationData(0, 0);
        }
    }

    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState.containsKey("argKeyCategoryMeta")) {
            meta = savedInstanceState.getParcelable("argKeyCategoryMeta");
        }

        // The sort is saved as an ordinal and -1 means none, e.g. 2 maps to the third SortOption
        // constant, so reordering the enum changes what saved states mean.
        int sortType = savedInstanceState.getInt("argKeySortType", -1);
        if (sortType != -1) {
            sortOption = SortOption.values()[sortType];
        } else {
            String sortOptionString = preferences.getString(PreferenceStore.KEY_SORT_OPTION);
            // Without a stored preference the default is SORT_TYPE_LATEST; a stored string must
            // name a constant or valueOf throws IllegalArgumentException.
            sortOption = sortOptionString == null ? SortOption.SORT_TYPE_LATEST : SortOption.valueOf(sortOptionString);
        }
        hasLoaded = savedInstanceState.getBoolean("argKeyHasLoaded");
        // Both pages are written by onSaveOfferState, not onSaveInstanceState; an absent key gives
        // null.
        currentPage = savedInstanceState.getParcelable("argKeyCurrentPageData");
        nextPage = savedInstanceState.getParcelable("argKeyNextPageData");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (meta != null) {
            outState.putParcelable("argKeyCategoryMeta", meta);
        }
        // sortOption is set on every create path by restoreState, so ordinal() has a value here.
        outState.putInt("argKeySortType", sortOption.ordinal());
        outState.putBoolean("argKeyHasLoaded", hasLoaded);
    }

    @Override
    public final void onSaveOfferState(Bundle outState, int firstVisibleItem, int visibleItemCount) {
        super.onSaveOfferState(outState, firstVisibleItem, visibleItemCount);

        // The next page resumes just past the visible rows with its old limit, e.g. first visible
        // 10, 5 visible and limit 20 give next (15, 20) and current (10, 5). The live fields
        // change too, not just the saved copies.
        if (nextPage != null) {
            nextPage = new PaginationData(firstVisibleItem + visibleItemCount, nextPage.getLimit());
        }
        currentPage = new PaginationData(firstVisibleItem, visibleItemCount);
        outState.putParcelable("argKeyCurrentPageData", currentPage);
        outState.putParcelable("argKeyNextPageData", nextPage);

    }

    @Override
    public void onStart() {
        super.onStart();
        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Indexing for this page starts when it becomes visible and ends otherwise. The "all" page
        // is never indexed, nor a category without a web URL.
        final boolean indexed = !isAllCategory() && category != null && category.categoryRequest != null
                && category.categoryRequest.webUrl != null;
        // Only a visible page that is already added starts indexing; a hidden page, and a visible
        // one not yet added, take the end branch.
        if (isVisibleToUser && isAdded()) {
            if (indexed) {
                Action buildViewAction = buildViewAction(category);
                AppIndex.AppIndexApi.start(googleApiClient, buildViewAction);
            }
        } else {
            if (indexed) {
                Action buildViewAction = buildViewAction(category);
                AppIndex.AppIndexApi.end(googleApiClient, buildViewAction);
            }
        }
    }

    @Override
    public final OfferListAdapter createOfferAdapter() {
        offerAdapter = new OfferListAdapter(this);
        // Pushes the current sort and, when meta survived from saved state, the offer count into
        // the base list before the adapter is returned.
        setSortOption(sortOption);
        if (meta != null) {
            // meta.count both picks the plural form and fills the format, e.g. 1 selects the
            // singular string.
            setOfferCount(getResources().getQuantityString(R.plurals.offer_list_count_format, meta.count, meta.count));
        }
        return offerAdapter;
    }

    @Override
    public void onStop() {
        super.onStop();
        googleApiClient.disconnect();
        // With the ids gone, a response landing after stop is ignored, though it still resets its
        // refresh offset and the loading state.
        pendingRequests.clear();
    }

    @Override
    public final void loadOffers(boolean forceRefresh) {
        // Every load restarts at offset 0 and forgets earlier requests, so their late responses
        // are dropped. Only a connected load starts a new store.
        int browsePageSize = getResources().getInteger(R.integer.browse_page_size);
        if (SocialSavingsApplication.isNetworkConnected()) {
            // Offline, the old store is kept so the list still shows; the fetch below then reports
            // no network.
            offerItems = new OfferListStore();
        }
        pendingRequests.clear();
        // The all-offers query carries only limit, offset and sort, e.g. a page size of 20 sends
        // limit=20 and offset=0.
        if (category == null || category.getId().equals("all")) {
            Map<String, String> params = new HashMap<>();
            params.put("limit", String.valueOf(browsePageSize));
            params.put("offset", "0");
            params.put("sort", sortOption.toString());
            fetchOffers(params, forceRefresh);
            return;
        }
        // The category's own request parameters are copied into a mutable map; limit, offset and
        // sort then override any keys of the same name.
        Map<String, String> params = category.categoryRequest.getUnmodifiableParameters();
        Map<String, String> paramsWithPagination = new HashMap<>();
        paramsWithPagination.putAll(params);
        paramsWithPagination.put("limit", String.valueOf(browsePageSize));
        paramsWithPagination.put("offset", "0");
        paramsWithPagination.put("sort", sortOption.toString());
        fetchCategoryOffers(category, paramsWithPagination, forceRefresh);
    }

    @Override
    public final boolean canLoadMore() {
        return nextPage != null;
    }

    @Override
    public final void onLoadMoreRequested() {
        // Needs the server's next-page request, the category in meta to choose the endpoint, and
        // nextPage for offset and limit.
        if (meta == null || meta.nextPageRequest == null || nextPage == null) {
            return;
        }

        Map<String, String> params = meta.nextPageRequest.getUnmodifiableParameters();
        Map<String, String> newParams = new HashMap<>(params);
        // nextPage's values are put last so they win; the merged map must hold "offset" and
        // "limit", which the fetch methods parse.
        newParams.putAll(nextPage.getAsParamMap());

        // A meta without a category stands for the all-offers list.
        if (meta.category == null) {
            fetchOffers(newParams, false);
            return;
        }
        fetchCategoryOffers(meta.category, newParams, false);
    }

    @Override
    public final void onPageLoaded(PaginationData pageData) {
        // Reloads one page at pageData's offset and limit, keeping the store; its response takes
        // the in-place replace branch when the offset is within the loaded range.
        Map<String, String> pageParams = new HashMap<>();
        pageParams.putAll(pageData.getAsParamMap());
        pageParams.put("sort", sortOption.toString());
        if (meta != null && meta.category != null) {
            fetchCategoryOffers(meta.category, pageParams, false);
            return;
        }
        fetchOffers(pageParams, false);
    }

    private void fetchOffers(Map<String, String> params, boolean forceRefresh) {
        // Offline, stops the refresh indicator and finishes the load so the list does not wait for
        // a response that was never requested.
        if (!SocialSavingsApplication.isNetworkConnected()) {
            Toasts.showNoNetworkError();
            stopRefreshing();
            onLoadFinished();
            return;
        }
        // Forced loads show the loading state only if swipe-to-refresh is not already showing;
        // fetchCategoryOffers does not make this check.
        if (forceRefresh && !swipeRefreshLayout.isRefreshing()) {
            setLoadingState(true);
        }
        // params must hold numeric "offset" and "limit"; a missing key makes parseInt throw
        // NumberFormatException.
        int offset = Integer.parseInt(params.get("offset"));
        int limit = Integer.parseInt(params.get("limit"));
        currentPage = new PaginationData(offset, limit);
        CartwheelService service = cartwheelService;
        // A random 64-bit value names the request; the result or error event carries it back, and
        // it must still be in pendingRequests to be applied.
        long uniqueTimestamp = UUID.randomUUID().getLeastSignificantBits();
        new SessionRefreshTask(new AllOffersTask(service, params, uniqueTimestamp)).execute();
        service.checkWifiBadge();
        pendingRequests.add(uniqueTimestamp);
        // Paired with resetRefreshOffset, which the success and failure handlers call with the
        // event's id.
        setRefreshOffset(uniqueTimestamp);
    }

    private void fetchCategoryOffers(Category pendingCategory, Map<String, String> params, boolean forceRefresh) {
        if (!SocialSavingsApplication.isNetworkConnected()) {
            Toasts.showNoNetworkError();
            stopRefreshing();
            onLoadFinished();
            return;
        }
        if (forceRefresh) {
            setLoadingState(true);
        }
        int offset = Integer.parseInt(params.get("offset"));
        int limit = Integer.parseInt(params.get("limit"));
        currentPage = new PaginationData(offset, limit);
        CartwheelService service = cartwheelService;
        String id = pendingCategory.getId();
        SortOption sortOption = this.sortOption;
        long uniqueTimestamp = UUID.randomUUID().getLeastSignificantBits();
        // Only the id, offset, limit and sort go to the task; other entries in params are not
        // passed on.
        new SessionRefreshTask(new CategoryOffersTask(service, id, offset, limit, sortOption, uniqueTimestamp)).execute();
        service.checkWifiBadge();
        pendingRequests.add(uniqueTimestamp);
        setRefreshOffset(uniqueTimestamp);
    }

    @Override
    public final void onSortOptionChanged(SortOption newSortOption) {
        // Choosing the current sort again does nothing. Otherwise the choice is stored for pages
        // created later, posted to other subscribers, then applied here.
        if (newSortOption == sortOption) {
            return;
        }
        preferences.putString(PreferenceStore.KEY_SORT_OPTION, newSortOption.toString());
        eventBus.post(new SortOptionHolder(newSortOption));
        changeSort(newSortOption);
    }

    /**
     * Clears and redraws the list before a forced reload from offset 0, so offers in the old order
     * never mix with the new ones.
     */
    private void changeSort(SortOption newSortOption) {
        sortOption = newSortOption;
        offerItems.clear();
        offerAdapter.notifyDataSetChanged();
        loadOffers(true);
    }

    /**
     * Needs categoryRequest.webUrl to be non-null, which setUserVisibleHint checks before calling;
     * the action records a completed view of the category's web page.
     */
    private Action buildViewAction(Category category) {
        String name = category.name;
        String description = getActivity().getString(R.string.category_description, category.name);
        Uri webUrl = Uri.parse(category.categoryRequest.webUrl);
        Thing categoryObject = new Thing.Builder().setName(name).setDescription(description).setUrl(webUrl).build();
        String method = "http://schema.org/ViewAction";
        String action = "http://schema.org/CompletedActionStatus";
        return new Action.Builder(method).setObject(categoryObject).setActionStatus(action).build();
    }

    /**
     * Same test loadOffers uses to choose the all-offers query.
     */
    private boolean isAllCategory() {
        return category == null || category.getId().equals("all");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectedSortChanged(SortOptionHolder sortOptionHolder) {
        // A page already on the posted sort ignores it; others reload and update the base list's
        // sort display.
        if (sortOptionHolder.sortOption == sortOption) {
            return;
        }
        changeSort(sortOptionHolder.sortOption);
        setSortOption(sortOptionHolder.sortOption);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryOffersRetrieved(CategoryOffersEvent event) {
        // Refresh offset, loading state and hasLoaded are updated before the pending check, so
        // even a stale response clears the spinner.
        resetRefreshOffset(event.getTimestamp());
        setLoadingState(false);
        hasLoaded = true;

        // Ids dropped by loadOffers, onStop or an earlier answer end here.
        if (!pendingRequests.contains(event.getTimestamp())) {
            return;
        }

        CategoryOffersResponse response = event.offers;
        pendingRequests.remove(event.getTimestamp());
        // The offset is read from the query of the request that produced the event. Pages at or
        // before anchorIndex count as reloads of loaded rows, later ones as new rows, e.g. with
        // anchorIndex 20, offset 20 replaces and offset 40 appends.
        int offset = Integer.parseInt(event.source.url().queryParameter("offset"));
        // Page lies within the already loaded range: replace offers in place
        if (offset <= offerItems.anchorIndex) {
            onLoadFinished();
            if (response != null) {
                for (Offer offer : response.offers) {
                    offer.pageName = 4;
                }

                // Replacement needs a non-empty response and rows already present; meta and
                // nextPage are never updated in this branch.
                if (response.offers.size() > 0 && offerItems.items.size() > 0) {
                    offerItems.replaceOffers(offset, response.offers);
                    offerAdapter.notifyItemRangeChanged(offset, response.offers.size());
                }
            }
            return;
        }

        setLoadErrorVisible(false);
        onLoadFinished();
        if (response != null) {
            for (Offer offer : response.offers) {
                offer.pageName = 4;
            }

            // With rows present, new offers are appended and only the new range is announced; with
            // an empty store, a non-empty response becomes the whole list.
            if (response.offers.size() > 0 && offerItems.items.size() > 0) {
                int startIndex = offerItems.items.size();
                offerItems.appendOffers(response.offers);
                offerAdapter.notifyItemRangeInserted(startIndex, response.offers.size());
            } else if (response.offers != null && response.offers.size() > 0) {
                offerItems.setOffers(response.offers);
                offerAdapter.items = offerItems;
                offerAdapter.notifyDataSetChanged();
            }

            if (response.meta != null) {
                meta = response.meta;
                setOfferCount(getResources().getQuantityString(R.plurals.offer_list_count_format, meta.count, meta.count));
            }
            // nextPage follows every applied response's meta, null included, while meta and the
            // count keep their last non-null values.
            nextPage = PaginationData.fromPaginationMeta(response.meta);
        }
    }

    @Override
    public void onApiCallFailed(ErrorEvent event) {
        super.onApiCallFailed(event);
        // As on success, the refresh offset and loading state are reset before anything else.
        resetRefreshOffset(event.timestamp);
        setLoadingState(false);

        if (pendingRequests.contains(event.timestamp)) {
            pendingRequests.remove(event.timestamp);
        }

        // Only a failure of the category-offers call clears the list; other failures stop after
        // the bookkeeping above.
        if (!event.message.equals("com.elvivik.socsav.getCategoryOffers")) {
            return;
        }

        // An empty store replaces the list so the error view shows on a blank page.
        offerItems.setOffers(new ArrayList<Offer>(0));
        offerAdapter.items = offerItems;
        offerAdapter.notifyDataSetChanged();
        setLoadErrorVisible(true);

        // statusCategory 5 opens the error fragment, at most once per instance because of
        // retryAttempted.
        if (event.statusCategory() == 5 && !retryAttempted) {
            retryAttempted = true;
            showErrorFragment();
        }
    }

    @Override
    public final CartwheelPage getTrackingScreen() {
        return CartwheelPage.CATEGORY_LIST;
    }

    @Override
    public final String getScreenName() {
        // category must be non-null here.
        return category.name;
    }
}
