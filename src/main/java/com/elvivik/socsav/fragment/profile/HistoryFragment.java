/*
 * Shows the user's order history as a paged list with pull-to-refresh. requestPage runs a
 * background task tagged with a random request id and registers that id with
 * PendingRefreshTracker, which drives the refresh spinner; results arrive as OrderHistoryEvent or
 * ErrorEvent on the event bus and are read from the model. The first page is fetched in onStart
 * when nothing is loaded, and scrolling near the end requests the next page using
 * nextPageStartTime. pendingRequestId separates next-page results, which are appended, from
 * first-page results, which replace orders.
 */
package com.elvivik.socsav.fragment.profile;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.profile.HistoryAdapter;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.OrderHistoryTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.OrderHistoryEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OrderHistoryItem;
import com.elvivik.socsav.model.OrderHistoryResult;
import com.elvivik.socsav.model.PaginationData;
import com.elvivik.socsav.paging.PagingScrollListener;
import com.elvivik.socsav.util.PendingRefreshTracker;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.view.ScrollProxySwipeRefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HistoryFragment extends BaseMainFragment implements SwipeRefreshLayout.OnRefreshListener, PagingScrollListener.PagingCallback {

    @BindView(R.id.history_list) RecyclerView historyList;
    @BindView(R.id.empty_text) TextView emptyView;
    @BindView(R.id.loading) ProgressBar loadingView;
    @BindView(R.id.history_unavailable) View errorView;
    @BindView(R.id.empty_layout) LinearLayout emptyLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.swipe_refresh_layout) protected ScrollProxySwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.app_bar) AppBarLayout appBarLayout;

    @Inject Model model;
    @Inject EventBus eventBus;
    @Inject CartwheelService cartwheelApi;

    private Unbinder unbinder;
    /**
     * Loaded history items; a first-page result replaces them and a next-page result appends to
     * them.
     */
    private List<OrderHistoryItem> orders;
    /**
     * Set by showOrders; onCreateView uses it to redisplay orders when the view is recreated.
     */
    private boolean loaded;
    private HistoryAdapter adapter;
    private boolean retried;
    private PendingRefreshTracker refreshHelper;
    /**
     * Id of the outstanding next-page request, or -1 when none is pending; -1 also marks an
     * incoming result as a first-page load.
     */
    private long pendingRequestId;

    public static HistoryFragment newInstance() {
        return new HistoryFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);
        unbinder = ButterKnife.bind(this, root);

        swipeRefreshLayout.setOnRefreshListener(this);
        refreshHelper = new PendingRefreshTracker(swipeRefreshLayout);

        adapter = new HistoryAdapter();
        historyList.setAdapter(adapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        historyList.setLayoutManager(linearLayoutManager);
        // PagingScrollListener reports reaching the end of the list back through onEndReached on
        // this fragment.
        historyList.addOnScrollListener(new PagingScrollListener(3, linearLayoutManager, this));

        loadingView.setVisibility(View.VISIBLE);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(HistoryBackClickListener.create(this));

        // When the view is recreated after data was shown, the held orders are displayed at once
        // instead of waiting for a request.
        if (loaded) {
            loadingView.setVisibility(View.GONE);
            adapter.items = orders;
            adapter.notifyDataSetChanged();
            loaded = true;
            if (orders != null && orders.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh is enabled only while the first child's top is at or below the list's
        // top edge; with a top of -20 it is disabled, and an empty list counts as 0 and enables
        // it.
        historyList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int topRowVerticalPosition =
                    (recyclerView == null || recyclerView.getChildCount() == 0) ?
                        0 : recyclerView.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        SocialSavingsApplication.getAppComponent().getEventBus().register(this);
        // Forgets any next-page request from before the stop, so a late result for it is treated
        // as a first page.
        pendingRequestId = -1;
        if (orders == null || orders.isEmpty()) {
            loadOrders(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        title.setText(R.string.history_lower);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Child views of the refresh layout are removed while the field is still bound, before
        // unbinding nulls it.
        swipeRefreshLayout.removeAllViews();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Requests the first page (size 10, no start time) when forced or when nothing is loaded;
     * otherwise redisplays the held orders.
     */
    final void loadOrders(boolean forceRefresh) {
        if (forceRefresh || orders == null || orders.size() <= 0) {
            final Map<String, String> pageData = new HashMap<>();
            pageData.put("pageSize", "10");
            requestPage(pageData);
        } else {
            showOrders();
        }
    }

    /**
     * Returns the new random request id, or -1 when offline, in which case the spinner is stopped
     * and a no-network toast is shown. The id is added to the tracker right after the task starts,
     * before its result is handled.
     */
    private long requestPage(Map<String, String> pageData) {
        long requestId = -1;
        if (SocialSavingsApplication.isNetworkConnected()) {
            CartwheelService cartwheelApi = this.cartwheelApi;
            requestId = UUID.randomUUID().getLeastSignificantBits();
            new SessionRefreshTask(new OrderHistoryTask(cartwheelApi, pageData, requestId)).execute();
            cartwheelApi.checkWifiBadge();
            refreshHelper.addPending(requestId);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            Toasts.showNoNetworkError();
        }
        return requestId;
    }

    /**
     * An empty list shows the empty text; a null list hides it.
     */
    private void showOrders() {
        loadingView.setVisibility(View.GONE);
        adapter.items = orders;
        adapter.notifyDataSetChanged();
        loaded = true;
        if (orders != null && orders.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the request from the tracker, then reads the latest result from the model. An empty
     * result hides loading and the footer, and shows the empty layout only for a first-page load,
     * so an empty next page leaves the list as it is. A non-empty result is appended when a
     * next-page request was pending and otherwise replaces orders; pendingRequestId is reset in
     * both paths.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderHistoryRetrieved(OrderHistoryEvent event) {
        refreshHelper.removePending(event.getTimestamp());

        final OrderHistoryResult orderHistoryResult = model.getOrderHistoryResult();

        if (orderHistoryResult != null) {
            if (orderHistoryResult.activities == null || orderHistoryResult.activities.isEmpty()) {
                loadingView.setVisibility(View.GONE);
                if (pendingRequestId == -1) {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                adapter.setFooterVisible(false);
                pendingRequestId = -1;
            } else {
                errorView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.GONE);
                adapter.setFooterVisible(false);

                final OrderHistoryResult history = model.getOrderHistoryResult();
                if (history != null && history.activities != null) {
                    if (pendingRequestId != -1) {
                        orders.addAll(history.activities);
                        showOrders();
                    } else if (history.activities.size() > 0) {
                        orders = history.activities;
                        showOrders();
                    }
                } else {
                    showError();
                }
                pendingRequestId = -1;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        // Every error's timestamp leaves the tracker, but only order-history errors change the
        // screen.
        refreshHelper.removePending(event.timestamp);
        if (event.message.equals("com.elvivik.socsav.getMyOrderItems")) {
            adapter.setFooterVisible(false);
            pendingRequestId = -1;
            showError();
            // The error fragment opens only on the first category-5 failure.
            if (event.statusCategory() == 5 && !retried) {
                retried = true;
                showErrorFragment();
            }
        }
    }

    @Override
    public final void onRefresh() {
        // A swipe is ignored while any tracked request is still pending, so refresh requests do
        // not stack.
        if (refreshHelper.pendingCount() <= 0) {
            AccessibilityAnnouncer.announce(swipeRefreshLayout, R.string.swipe_refresh_accessibility);
            loadOrders(true);
        }
    }

    private void showError() {
        errorView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        errorView.setOnClickListener(HistoryClickListener.create(this));
    }

    @Override
    public final void onEndReached() {
        // Loads the next page only when none is pending and the last result has a
        // nextPageStartTime; with a value of 1500, the request carries pageSize "10" and
        // pageStartTime "1500". An offline attempt returns -1, leaving paging free to try again.
        if (pendingRequestId == -1 && model.getOrderHistoryResult() != null &&
            model.getOrderHistoryResult().nextPageStartTime != null) {
            // The footer shows during the next-page load. It is hidden again when that page's
            // result, empty or not, or its error arrives.
            adapter.setFooterVisible(true);
            final Map<String, String> pageData = new HashMap<>();
            pageData.put("pageSize", "10");
            pageData.put("pageStartTime", String.valueOf(model.getOrderHistoryResult().nextPageStartTime));
            pendingRequestId = requestPage(pageData);
        }
    }

    /**
     * Paging here is driven by onEndReached alone.
     */
    @Override
    public final void onPageRequested(PaginationData currentState) {
        // no-op
    }
}
