/*
 * Shows offer collections in a two-column grid and opens a collection's detail screen when one is
 * tapped. On resume it either starts a collections request wrapped in a SessionRefreshTask or,
 * once a list has loaded, rebinds from the Model. Results come back on the EventBus, which this
 * fragment is registered with only between onStart and onStop. loadCollections reads the list from
 * the Model and shares it with the adapter and the span lookup. The list is also kept in instance
 * state and passed to SaveOfferListsTask when the tab becomes visible. Featured deep links and
 * collection clicks both show a CollectionDetailFragment through the hosting TabNavigator.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.CollectionAdapter;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.CollectionsTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.data.tasks.SaveOfferListsTask;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.OfferListEvent;
import com.elvivik.socsav.wrappers.CollectionClickedEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.paging.OfferSpanSizeLookup;
import com.elvivik.socsav.util.Lists;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.FeaturedDeepLink;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionFragment extends BaseMainFragment {
    @Inject
    EventBus eventBus;
    @Inject
    Model model;
    @Inject
    CartwheelService cartwheelService;

    private CollectionAdapter adapter;

    private OfferSpanSizeLookup spanSizeLookup;

    /**
     * Null until the Model supplies a list or one is restored from saved state. The adapter and
     * the span lookup hold this same reference.
     */
    private List<OfferList> collections;

    private RecyclerView collectionGrid;
    /**
     * Set on the first matching category-5 failure, so the error screen is shown at most once per
     * fragment instance and later failures fall through to the snackbar.
     */
    private boolean retried;

    private ProgressBar progressBar;
    /**
     * Set only when loadCollections gets a non-null list. After that, onResume rebinds from the
     * Model instead of sending another request.
     */
    private boolean collectionsLoaded = false;

    public static CollectionFragment newInstance() {
        return new CollectionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);

        if (savedInstanceState != null) {
            // Reads the key written by onSaveInstanceState. Because a null or empty list is never
            // saved, a missing key leaves collections null.
            collections = savedInstanceState.getParcelableArrayList("collectionsListKey");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collection_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        collectionGrid = (RecyclerView) view.findViewById(R.id.collection_grid);
        progressBar = (ProgressBar) view.findViewById(R.id.collection_progress);

        spanSizeLookup = new OfferSpanSizeLookup();
        // The lookup decides how many of the 2 spans each position fills. It reads the offers
        // field that loadCollections assigns.
        final GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(spanSizeLookup);
        collectionGrid.setLayoutManager(manager);

        adapter = new CollectionAdapter();
        collectionGrid.setAdapter(adapter);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Check if fragment is created
        if (isVisibleToUser && isAdded() && collections != null) {
            // The visibility hint can arrive before the fragment is attached or before any list
            // exists, hence the guard above. toArray fills this exact-size array, which is passed
            // to the task as varargs.
            final OfferList[] data = new OfferList[collections.size()];
            new SaveOfferListsTask(getContext()).execute(collections.toArray(data));
        }
    }

    @Override
    public final void deliverPending(DeepLink link) {
        // Deep links of any other type are ignored here.
        if (link instanceof FeaturedDeepLink) {
            final CollectionDetailFragment fragment = CollectionDetailFragment
                    .newInstance(((FeaturedDeepLink) link).featuredId);
            ((TabNavigator) getActivity()).showFragment(fragment);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart, before onResume sends the request, lets the completion event
        // reach the subscribers below.
        eventBus.register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!collectionsLoaded) {
            if (SocialSavingsApplication.isNetworkConnected()) {
                final CartwheelService service = cartwheelService;
                final long requestId = UUID.randomUUID().getLeastSignificantBits();
                // The list is not returned here. It reaches onCollectionListRetrieved, or a
                // failure reaches onApiCallFailed, through the bus.
                new SessionRefreshTask(new CollectionsTask(service, requestId)).execute();
                service.checkWifiBadge();
            } else {
                // No request is made, so the progress bar stays visible and collectionsLoaded
                // stays false until a later resume succeeds.
                Toasts.showNoNetworkError();
            }
        } else {
            loadCollections();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // An empty list is not written, so a fragment restored after an empty result starts with
        // collections null.
        if (collections != null && !collections.isEmpty()) {
            outState.putParcelableArrayList("collectionsListKey", Lists.toArrayList(collections));
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        eventBus.unregister(this);
    }

    /**
     * Reads the Model rather than the event payload. A null list shows a toast and leaves
     * collectionsLoaded false, so the next onResume requests again. The progress bar is hidden in
     * both cases.
     */
    private void loadCollections() {
        collections = model.getCollectionList();

        if (collections != null) {
            collectionsLoaded = true;
            collectionGrid.removeAllViews();
            // Adapter and span lookup get the same list so that span sizes line up with adapter
            // positions.
            adapter.offerLists = collections;
            spanSizeLookup.offers = collections;
        } else {
            Toasts.showErrorToast(R.string.failed_request_title, R.string.failed_request_message);
        }

        progressBar.setVisibility(View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionListRetrieved(OfferListEvent event) {
        loadCollections();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        // Only failures tagged with the collection-list message are handled here. Errors from
        // other calls are ignored.
        if (event.message.equals("com.elvivik.socsav.getCollectionList")) {
            if (event.statusCategory() == 5 && !retried) {
                retried = true;
                showErrorFragment();
            } else {
                Snackbar.make(collectionGrid, R.string.generic_api_error, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionClicked(final CollectionClickedEvent event) {
        final OfferList list = event.offerList;

        final String collectionId = String.valueOf(list.offerListId);
        final CollectionDetailFragment fragment = CollectionDetailFragment
                .newInstance(list.offerListId == 0 ?
                        list.offerListRequest.url.replaceFirst(".*/([^/?]+).*", "$1") :
                        collectionId);
        ((TabNavigator) getActivity()).showFragment(fragment);
    }
}
