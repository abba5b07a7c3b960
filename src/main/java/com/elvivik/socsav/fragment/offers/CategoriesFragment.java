/*
 * Shows a two-column grid of offer categories, with a synthetic "all" category first, and opens a
 * CategoryFragment for the one tapped. Each onStart registers for bus events and requests the
 * list, and a swipe refresh requests it again. The value returned by each request goes into a
 * PendingRefreshTracker, and the timestamp of the CategoryEvent or ErrorEvent that answers it
 * removes it again. Events reach the fragment only between onStart and onStop. Once categories
 * exist, becoming visible starts a background prefetch of them, and a browse-all deep link opens
 * the "all" category directly.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.CategoriesAdapter;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.prefetch.CategoryPrefetchTask;
import com.elvivik.socsav.events.events.CategoryEvent;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.offers.category.CategoryFragment;
import com.elvivik.socsav.model.Category;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.util.PendingRefreshTracker;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.deeplink.BrowseAllDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;
import com.elvivik.socsav.view.ViewStubInflater;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CategoriesFragment extends BaseMainFragment implements
        SwipeRefreshLayout.OnRefreshListener, ScrollProxySwipeRefreshLayout.ScrollProxy {
    /**
     * Injected in onCreate along with eventBus; both stay null until then.
     */
    CartwheelService cartwheelApi;
    EventBus eventBus;
    @BindView(R.id.categories)
    RecyclerView categoriesView;
    @BindView(R.id.swipe_refresh_layout)
    ScrollProxySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.loading)
    ProgressBar loadingView;
    private Unbinder unbinder;
    private CategoriesAdapter categoriesAdapter;
    private GridLayoutManager layoutManager;
    private ViewStubInflater loadErrorView;
    /**
     * Set by the first qualifying error and never cleared here, so the error screen appears at
     * most once per fragment instance.
     */
    private boolean retryAttempted;
    /**
     * Built in onViewCreated around the swipe layout; it counts requests still waiting for an
     * answer.
     */
    private PendingRefreshTracker refreshController;
    /**
     * Null until the first successful response; after that it holds the list the adapter shows,
     * with the "all" entry at index 0.
     */
    private List<Category> categories;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_categories, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding has to come first, because the lines below use the bound swipeRefreshLayout and
        // categoriesView.
        unbinder = ButterKnife.bind(this, view);
        loadErrorView = new ViewStubInflater(view, R.id.categories_load_error);

        refreshController = new PendingRefreshTracker(swipeRefreshLayout);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Hands canScrollUp to the layout through its scroll proxy.
        swipeRefreshLayout.setScrollProxy(this);

        layoutManager = new GridLayoutManager(getContext(), 2);

        // Tapping a category pushes its detail fragment through the hosting activity, which must
        // implement TabNavigator or the cast throws.
        categoriesAdapter = new CategoriesAdapter(category -> {
            CategoryFragment categoryFragment = CategoryFragment.newInstance(category);
            ((TabNavigator) getActivity()).showFragment(categoryFragment);
        });

        categoriesView.setLayoutManager(layoutManager);
        categoriesView.setAdapter(categoriesAdapter);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Registering before the request ensures the response event can reach this fragment.
        eventBus.register(this);

        loadingView.setVisibility(View.VISIBLE);

        // The spinner is shown and the list requested on every start, not only the first, so
        // returning to the screen reloads the categories.
        refreshController.addPending(cartwheelApi.getCategories());
    }

    @Override
    public final void deliverPending(final DeepLink deepLink) {
        // Any other deep link type is ignored here.
        if (deepLink instanceof BrowseAllDeepLink) {
            final Category allCategory = createAllCategory();

            CategoryFragment fragment = CategoryFragment.newInstance(allCategory);

            // Hand the deep link on to the category fragment.
            fragment.setPending(deepLink);

            ((TabNavigator) getActivity()).showFragment(fragment);
        }
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // categories is null before the first response, so no prefetch runs until data exists;
        // isAdded guards the getContext call below.
        if (isVisibleToUser && isAdded() && categories != null) {

            // Prefetch the offers of each category in the background.
            final Category[] categoryArray = categories.toArray(new Category[categories.size()]);

            new CategoryPrefetchTask(getContext()).execute(categoryArray);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Requests still in flight stay counted in the tracker, since only the event handlers
        // below remove them.
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            // unbinder is null if the view was never created; unbinding nulls the bound views,
            // which canScrollUp checks for.
            unbinder.unbind();
        }
    }

    @Override
    public final boolean canScrollUp() {
        // True while the grid is scrolled off its top: either a later item is the first visible
        // one, or the first row sits above the top padding. Example: position 0 visible with top 4
        // and paddingTop 16 gives true, while top 16 gives false. With no bound view or no
        // children it is false.
        return categoriesView != null && categoriesView.getChildCount() > 0
                && (layoutManager.findFirstVisibleItemPosition() > 0
                || categoriesView.getChildAt(0).getTop() < categoriesView.getPaddingTop());
    }

    @Override
    public final void onRefresh() {
        // A swipe while any request is still pending is ignored, so overlapping loads are not
        // started.
        if (refreshController.pendingCount() > 0) {
            return;
        }

        AccessibilityAnnouncer.announce(getView(), R.string.swipe_refresh_accessibility);

        // Offline, the refresh indicator and spinner stop at once and the error view shows instead
        // of a request being sent.
        if (SocialSavingsApplication.isNetworkConnected()) {
            refreshController.addPending(cartwheelApi.getCategories());
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toasts.showNoNetworkError();
            loadErrorView.show();
            loadingView.setVisibility(View.GONE);
        }
    }

    // New category to represent "all offers"
    private Category createAllCategory() {
        final Category allCategory = new Category();
        allCategory.name = getString(R.string.categories_all_title);

        allCategory.categoryId = "all";

        return allCategory;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCategoryListRetrieved(final CategoryEvent event) {
        final long timeStamp = event.getTimestamp();

        // Clears this request from the tracker so that a later swipe refresh is accepted again.
        refreshController.removePending(timeStamp);

        loadErrorView.hide();
        loadingView.setVisibility(View.GONE);
        categoriesView.setVisibility(View.VISIBLE);

        // categories and the adapter share the event's list object, so the "all" entry inserted at
        // 0 shows in both; each response inserts it into that response's own list.
        categories = event.result.categories;
        categories.add(0, createAllCategory());

        categoriesAdapter.categories = event.result.categories;
        categoriesAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        final long timeStamp = event.timestamp;
        // Every error event clears its pending request, but only errors tagged with the
        // category-list message change the screen.
        refreshController.removePending(timeStamp);

        if (event.message.equals("com.elvivik.socsav.getCategoryList")) {
            loadErrorView.show();
            loadingView.setVisibility(View.GONE);
            categoriesView.setVisibility(View.GONE);

            // Status category 5 opens the error screen only once; later failures show just the
            // inline error view.
            if (event.statusCategory() == 5 && !retryAttempted) {
                retryAttempted = true;
                showErrorFragment();
            }
        }
    }
}
