/*
 * Shows the signed-in user's recommended offers as one list without pagination, with a count
 * header, a sign-in prompt when logged out, and an analytics screen-load event that carries the
 * recommendation strategy. loadOffers starts a request tagged with a random id kept in requestId,
 * and a response event is applied only when its timestamp matches that id. The strategy, count and
 * hasLoaded survive recreation through the saved state bundle. The analytics event fires either
 * when the list arrives while visible or later when the tab becomes visible.
 */
package com.elvivik.socsav.fragment.offers;

import android.os.Bundle;
import android.view.View;

import com.elvivik.firefly.FireflyEvent;
import com.elvivik.firefly.nodes.OfferInfoNode;
import com.elvivik.firefly.nodes.OfferNode;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.offers.OfferListAdapter;
import com.elvivik.socsav.adapter.offers.OfferListItem;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.RecommendedOffersTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.RecommendedOffersEvent;
import com.elvivik.socsav.fragment.OfferListClickListener;
import com.elvivik.socsav.fragment.OfferListFragment;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.Toasts;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import timber.log.Timber;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForYouFragment extends OfferListFragment {
    CartwheelService cartwheelApi;
    EventBus eventBus;
    /**
     * Injected in onCreate together with the other unannotated fields.
     */
    LoginSession userSession;
    FireflyTracker fireflyTracker2;
    private OfferListAdapter offerAdapter;
    /**
     * Total from the response meta, shown in the header; restored from saved state, otherwise 0.
     */
    private int offerCount;
    /**
     * Id of the newest request whose response is still awaited; 0 once that response is handled.
     */
    private long requestId;
    private boolean retryAttempted;
    /**
     * Set by any recommended-offers response and saved, so a recreated fragment can resend the
     * analytics event when it becomes visible.
     */
    private boolean hasLoaded;
    private String recommendationStrategy;
    private String recommendationStrategyId;

    public static ForYouFragment newInstance() {
        return new ForYouFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);

        setSortVisible(false);

        trimOffersOnSave = false;

        if (savedInstanceState != null) {
            this.offerCount = savedInstanceState.getInt("state.offerCount", 0);
            this.recommendationStrategy = savedInstanceState.getString("state.recommendationStrategy");
            this.recommendationStrategyId = savedInstanceState.getString("state.recommendationStrategyId");
            this.hasLoaded = savedInstanceState.getBoolean("state.hasLoaded");
        }
    }

    @Override
    public final OfferListAdapter createOfferAdapter() {
        offerAdapter = new OfferListAdapter(this);

        // Fills the header from the restored count before any response arrives; a fresh fragment
        // shows 0.
        setOfferCount(getResources().getQuantityString(R.plurals.for_you_header_format, offerCount, offerCount));

        return offerAdapter;
    }

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Resends the analytics event each time the tab becomes visible after a load with offers;
        // sendOfferListEvent skips it while the strategy is unknown.
        if (isVisibleToUser && isAdded() && hasLoaded && offerItems.items.size() > 0) {
            sendOfferListEvent(recommendationStrategy, recommendationStrategyId);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("state.offerCount", offerCount);
        outState.putString("state.recommendationStrategy", recommendationStrategy);
        outState.putString("state.recommendationStrategyId", recommendationStrategyId);
        outState.putBoolean("state.hasLoaded", hasLoaded);
    }

    @Override
    public final void loadOffers(final boolean showLoading) {
        // Three cases: logged out shows the sign-in prompt, online sends the request, and offline
        // empties the list and shows the error.
        boolean isAuthorized = LoginSession.isLoggedIn();

        if (!isAuthorized) {
            setLoadingState(false);
            setLoadErrorVisible(false);

            listHeader.setVisibility(View.GONE);
            offerList.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(false);

            // The logged-out stub is inflated only once; later calls just show the kept view
            // again.
            if (contentView == null) {
                contentView = loggedOutStub.inflate();
                contentView.findViewById(R.id.sign_in).setOnClickListener(OfferListClickListener.createClickListener(this));
            } else {
                contentView.setVisibility(View.VISIBLE);
            }
        } else if (SocialSavingsApplication.isNetworkConnected()) {
            if (contentView != null) {
                contentView.setVisibility(View.GONE);
            }
            offerList.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(true);

            // A random 64-bit id tags this request, and its response event must carry the same
            // value as its timestamp to be applied.
            final long newRequestId = UUID.randomUUID().getLeastSignificantBits();
            new SessionRefreshTask(new RecommendedOffersTask(cartwheelApi, newRequestId)).execute();
            cartwheelApi.checkWifiBadge();
            // Overwriting requestId means a response to any earlier request no longer matches and
            // is dropped.
            requestId = newRequestId;
            setRefreshOffset(requestId);
        } else {
            Toasts.showNoNetworkError();
            swipeRefreshLayout.setRefreshing(false);
            setLoadingState(false);
            setLoadErrorVisible(true);

            // Offline, the list is emptied instead of being left with its old offers.
            offerItems.setOffers(new ArrayList<>());
            offerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean canLoadMore() {
        // No pagination
        return false;
    }

    /**
     Create and send the Firefly Event for List Load.
     */
    private void sendOfferListEvent(final String recommendationStrategy, final String recommendationStrategyId) {
        // Without a strategy from a response nothing is sent, which also covers a
        // setUserVisibleHint call before any load.
        if (recommendationStrategy == null || recommendationStrategyId == null) {
            return;
        }

        final List<OfferListItem> offerListItems = offerItems.items;

        try {
            int numberOfOffers = offerListItems.size();
            OfferInfoNode.Builder offerInfoNodeBuilder = new OfferInfoNode.Builder()
                    .numberOfOffers(numberOfOffers);

            OfferNode.Builder offerNodeBuilder;
            // Positions are 1-based: the first item is sent as position "1".
            for (int i = 0; i < numberOfOffers; i++) {
                final OfferListItem item = offerListItems.get(i);

                offerNodeBuilder = new OfferNode.Builder()
                        .offerId(String.valueOf(item.offer.offerId))
                        .offerType("cartwheel")
                        .offerPosition(String.valueOf(i + 1));

                offerInfoNodeBuilder.appendOfferNode(offerNodeBuilder.build());
            }

            offerInfoNodeBuilder.strategyId(recommendationStrategyId)
                .strategyName(recommendationStrategy);

            final OfferInfoNode offerInfoNode = offerInfoNodeBuilder.build();

            fireflyTracker2
                    .sendOfferEventWithNote(FireflyEvent.EventType.SCREEN_LOAD,
                            CartwheelPage.FOR_YOU_LIST, offerInfoNode, null);
        } catch (final Exception e) {
            Timber.e(e, "Failed to send recommended offer list event to Firefly");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRecomendedOffersRetrieved(final RecommendedOffersEvent event) {
        final long timeStamp = event.getTimestamp();

        // These steps run for every event, including one for a superseded request.
        resetRefreshOffset(timeStamp);
        setLoadingState(false);
        setLoadErrorVisible(false);
        hasLoaded = true;

        // A response is applied only when it answers the latest request; resetting requestId to 0
        // also drops a second delivery of the same event.
        if (event.getTimestamp() == requestId) {
            requestId = 0;

            // A response without offers or meta shows the error view and keeps the current list
            // and strategy.
            if (event.offers == null || event.offers.offers == null || event.offers.meta == null) {
                setLoadErrorVisible(true);
                return;
            }

            for (Offer offer : event.offers.offers) {
                // Every received offer is tagged with page name 3 before it is stored.
                offer.pageName = 3;
            }

            recommendationStrategy = event.offers.meta.recommendationStrategy;
            recommendationStrategyId = event.offers.meta.recommendationStrategyId;
            offerItems.setOffers(event.offers.offers);
            offerAdapter.notifyDataSetChanged();

            offerCount = event.offers.meta.count;
            setOfferCount(getResources().getQuantityString(R.plurals.for_you_header_format, offerCount, offerCount));

            // Sends the analytics event now if the tab is on screen; otherwise setUserVisibleHint
            // sends it when the tab becomes visible.
            if (getUserVisibleHint()) {
                sendOfferListEvent(recommendationStrategy, recommendationStrategyId);
            }
        }
    }

    @Override
    public void onApiCallFailed(ErrorEvent event) {
        // The base class handles the event first, then the refresh offset for the failed request
        // is released whatever its message.
        super.onApiCallFailed(event);

        final long timestamp = event.timestamp;
        resetRefreshOffset(timestamp);
        if (event.message.equals("com.elvivik.socsav.getRecommendedOffers")) {
            offerItems.setOffers(new ArrayList<Offer>(0));
            offerAdapter.notifyDataSetChanged();
            setLoadingState(false);
            setLoadErrorVisible(true);

            // With status category 5 the error screen opens only for the first such failure of
            // this instance.
            if (event.statusCategory() == 5 && !retryAttempted) {
                showErrorFragment();
                retryAttempted = true;
            }
        }
    }

    @Override
    public final CartwheelPage getTrackingScreen() {
        return CartwheelPage.FOR_YOU_LIST;
    }

    @Override
    public final OfferInfoNode.Builder buildOfferNode(Offer offer, OfferPosition position) {
        // Adds the strategy to each per-offer node the base class builds; both values stay null
        // until a response arrives.
        return super.buildOfferNode(offer, position).strategyId(recommendationStrategyId)
            .strategyName(recommendationStrategy);
    }
}
