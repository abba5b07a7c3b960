/*
 * Shows one offer collection, named by the "collectionId" argument, as a list whose row 0 is a
 * header and whose offers start at row 1. The user can add or remove offers and share the
 * collection. onResume calls loadCollection, which, until the first successful display, shows the
 * spinner and starts a CollectionTask wrapped in SessionRefreshTask. The OfferListDetailsEvent
 * that follows makes showCollection fill the adapter from Model. Each add or remove request
 * returns a timestamp that keys pendingOfferActions, and the later success or ErrorEvent carrying
 * that timestamp consumes the entry, either logging analytics or rolling the change back.
 */
package com.elvivik.socsav.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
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

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.elvivik.firefly.FireflyEvent;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.offers.CollectionDetailsAdapter;
import com.elvivik.socsav.adapter.offers.OfferAddRemoveChange;
import com.elvivik.socsav.adapter.offers.OfferListViewHolder;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.di.analytics.FireflyUtils;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.CollectionTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.events.OfferWithFlag;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.events.events.OfferListDetailsEvent;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.fragment.offers.OfferActionListener;
import com.elvivik.socsav.fragment.offers.OfferDetailFragment;
import com.elvivik.socsav.fragment.offers.OfferPosition;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferListDetails;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.sharing.ShareHandler;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.util.ImageUrls;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.view.recyclerview.decoration.TypedDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectionDetailFragment extends BaseMainFragment implements Toolbar.OnMenuItemClickListener, OfferActionListener {
    MyOffersRepository myOffersStore;
    FireflyTracker analytics;
    CartwheelService cartwheelApi;
    private CollectionDetailsAdapter adapter;
    private OfferListDetails collection;
    private String collectionId;
    /**
     * Set true only by showCollection after a non-empty list is shown. While it is false, every
     * loadCollection call fetches again.
     */
    private boolean collectionLoaded = false;
    @BindView(R.id.content_unavailable)
    View errorView;
    EventBus eventBus;
    private GoogleApiClient googleApiClient;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.collection_offer_list)
    RecyclerView list;
    @BindView(R.id.loading_list_progress)
    View loadingView;
    Model model;
    /**
     * Maps the timestamp returned by an add or remove request to that request's OfferPosition.
     * onApiCallFailed reads its position field as 1 for an add and 2 for a remove, and its
     * sectionIndex as the adapter row.
     */
    private Map<Long, OfferPosition> pendingOfferActions;
    /**
     * Ensures a failed collection load with status category 5 opens the error fragment only the
     * first time; later failures show the inline error view.
     */
    private boolean retried;
    ShareHandler shareHelper;
    SoundPlayer soundPlayer;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private Unbinder unbinder;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        if (getArguments() != null) {
            this.collectionId = getArguments().getString("collectionId");
        }
        // The restored collection only supplies the title in onResume. collectionLoaded still
        // starts false, so the collection is fetched again anyway.
        if (savedInstanceState != null) {
            this.collection = (OfferListDetails) savedInstanceState.getParcelable("collectionOfferList");
        }
        this.pendingOfferActions = new HashMap<>();
        // The client carries the app-indexing API; it is connected in onStart and disconnected in
        // onStop.
        this.googleApiClient = new GoogleApiClient.Builder(getActivity()).addApi(AppIndex.API).build();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.collection_detail, container, false);
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.unbinder = ButterKnife.bind(this, view);
        this.toolbar.setNavigationIcon(createUpIcon());
        this.toolbar.setNavigationContentDescription(R.string.action_up_description);
        this.toolbar.setNavigationOnClickListener(CollectionDetailBackListener.create(this));
        this.toolbar.inflateMenu(R.menu.collection_details);
        this.toolbar.setOnMenuItemClickListener(this);
        // The share item stays hidden until showCollection has a collection to share.
        this.toolbar.getMenu().findItem(R.id.action_share).setVisible(false);
        this.layoutManager = new LinearLayoutManager(getContext());
        this.list.setLayoutManager(this.layoutManager);
        this.adapter = new CollectionDetailsAdapter(this);
        this.list.setAdapter(this.adapter);
        // Dividers are drawn only for the offer and header view types passed here.
        this.list.addItemDecoration(new TypedDividerDecoration(getContext(), OfferListViewHolder.class, CollectionDetailsAdapter.CollectionHeaderHolder.class));
    }

    public void onStart() {
        super.onStart();
        this.eventBus.register(this);
        // The guard avoids a second connect call when the client is already connected.
        if (!this.googleApiClient.isConnected()) {
            this.googleApiClient.connect();
        }
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume; once the collection is loaded, this only redraws the current
        // collection instead of fetching.
        loadCollection();
        if (this.collection != null) {
            this.title.setText(this.collection.name);
        } else {
            this.title.setText("");
        }
    }

    public void onStop() {
        super.onStop();
        this.eventBus.unregister(this);
        // End is reported only when the collection was shown and has both a web and an app URL,
        // the same URLs showCollection requires before calling start.
        if (this.collectionLoaded && this.collection != null && this.collection.offerListRequest != null && this.collection.offerListRequest.webUrl != null && this.collection.offerListRequest.appUrl != null) {
            AppIndex.AppIndexApi.end(this.googleApiClient, buildViewAction(this.collection));
        }
        this.googleApiClient.disconnect();
    }

    private static Action buildViewAction(OfferListDetails offerList) {
        String offerListName = offerList.name;
        // Only webUrl becomes the item's URL, and the collection name serves as both name and
        // description.
        Uri appUri = Uri.parse(offerList.offerListRequest.webUrl);
        return new Action.Builder("http://schema.org/ViewAction").setObject(new Thing.Builder().setName(offerListName).setDescription(offerListName).setUrl(appUri).build()).setActionStatus("http://schema.org/CompletedActionStatus").build();
    }

    public void onDestroyView() {
        super.onDestroyView();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only the share item is handled. With no collection or no Facebook info, a long snackbar
        // (duration 0 is Snackbar.LENGTH_LONG) reports the failure; with Facebook info but no URL,
        // nothing happens. Returning false leaves the click unconsumed.
        if (item.getItemId() == R.id.action_share) {
            if (this.collection == null || this.collection.facebookInfo == null) {
                Snackbar.make(this.list, R.string.collection_share_failed, 0).show();
            } else if (this.collection.facebookInfo.facebookURL != null) {
                String shareMessage = getString(R.string.share_collection);
                String imageUrl = ImageUrls.getImageUrl(this.collection.imageRequest);
                String url = this.collection.facebookInfo.facebookURL;
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                // The plain-text extra carries the message and URL formatted together for generic
                // targets, while the three custom extras keep them separate for the share handler.
                shareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.share_generic_format, shareMessage, url));
                shareIntent.putExtra("cartwheelMessage", shareMessage);
                shareIntent.putExtra("cartwheelUrl", url);
                shareIntent.putExtra("cartwheelImageUrl", imageUrl);
                this.shareHelper.share((android.support.v7.app.AppCompatActivity) getActivity(), shareIntent);
            }
        }
        return false;
    }

    /**
     * Opens the offer's detail fragment by id; the host activity must implement TabNavigator or
     * the cast fails.
     */
    @Override
    public final void onOfferSaved(Offer offer, int position) {
        ((TabNavigator) getActivity()).showFragment(OfferDetailFragment.newInstance(String.valueOf(offer.offerId)));
    }

    /**
     * Toggles the offer's saved state optimistically: the row, the collection entry and the local
     * store change before the server answers, and onApiCallFailed reverses them if the request
     * fails. Without a network connection, a toast is shown and nothing changes. When the offer is
     * not saved and the model reports a full list, OfferWithFlag is posted instead of sending a
     * request.
     */
    @Override
    public final void onOfferUnsaved(Offer offer, int position) {
        if (this.myOffersStore.isSaved(offer)) {
            if (SocialSavingsApplication.isNetworkConnected()) {
                this.soundPlayer.play(getContext(), R.raw.wood_block);
                AccessibilityAnnouncer.announce(this.layoutManager.findViewByPosition(position), getString(R.string.accessibility_removed_offer));
                long timestamp = this.cartwheelApi.removeOffer(offer);
                // Records the request as a remove under its timestamp so the matching result or
                // error event can find it.
                this.pendingOfferActions.put(Long.valueOf(timestamp), new OfferPosition(2, offer, position));
                // The position counts the header row, so adapter row 3 is index 2 in
                // collection.offers.
                this.collection.offers.get(position - 1).added = false;
                this.myOffersStore.update(offer);
                this.adapter.updateOfferState(position, OfferAddRemoveChange.REMOVED);
                return;
            }
            Toasts.showNoNetworkError();
        } else if (this.model.isListFull()) {
            this.eventBus.post(new OfferWithFlag(offer, offer.privateOffer));
        } else if (SocialSavingsApplication.isNetworkConnected()) {
            this.soundPlayer.play(getContext(), R.raw.air_pop);
            AccessibilityAnnouncer.announce(this.layoutManager.findViewByPosition(position), getString(R.string.accessibility_added_offer));
            long timestamp = this.cartwheelApi.addOffer(offer, offer.privateOffer);
            this.pendingOfferActions.put(Long.valueOf(timestamp), new OfferPosition(1, offer, position));
            this.collection.offers.get(position - 1).added = true;
            this.myOffersStore.update(offer);
            this.adapter.updateOfferState(position, OfferAddRemoveChange.ADDED);
        } else {
            Toasts.showNoNetworkError();
        }
    }

    /**
     * Hides the list and spinner and shows the error view, whose taps go to the listener from
     * CollectionDetailActionListener.create.
     */
    private void showError() {
        this.list.setVisibility(View.GONE);
        this.loadingView.setVisibility(View.GONE);
        this.errorView.setVisibility(View.VISIBLE);
        this.errorView.setOnClickListener(CollectionDetailActionListener.create(this));
    }

    final void loadCollection() {
        if (!this.collectionLoaded) {
            this.list.setVisibility(View.GONE);
            this.loadingView.setVisibility(View.VISIBLE);
            this.errorView.setVisibility(View.GONE);
            CartwheelService cartwheelService = this.cartwheelApi;
            String id = this.collectionId;
            // A random request id taken from the low 64 bits of a UUID, passed to CollectionTask
            // with the collection id.
            long requestId = UUID.randomUUID().getLeastSignificantBits();
            // Dropping any cached copy means hasLoadedCollection turns true again only once a new
            // result is stored.
            Model.getInstance().removeLoadedCollection(id);
            new SessionRefreshTask(new CollectionTask(cartwheelService, id, requestId)).execute();
            cartwheelService.checkWifiBadge();
            return;
        }
        showCollection();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectionRetrieved(OfferListDetailsEvent event) {
        String id = event.name;
        // If the event's name equals the current id and its quantity is non-zero, the id is
        // replaced by the quantity as text. For example, id "abc" and an event with name "abc" and
        // quantity 42 make later lookups use "42". An event for another id leaves collectionId
        // unchanged, but the model is still checked for the current id.
        if (event.quantity != 0 && this.collectionId.equals(id)) {
            this.collectionId = String.valueOf(event.quantity);
        }
        if (this.model.hasLoadedCollection(this.collectionId)) {
            this.collection = this.model.getCollectionById(this.collectionId);
            this.title.setText(this.collection.name);
            showCollection();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferAdded(OfferEvent event) {
        Offer offer = event.offer;
        OfferPosition offerPosition = this.pendingOfferActions.get(Long.valueOf(event.getTimestamp()));
        // Only timestamps this fragment recorded are tracked. The entry is removed either way, so
        // each request is logged at most once.
        if (offerPosition != null) {
            trackOfferAction(offer, offerPosition, true);
        }
        this.pendingOfferActions.remove(Long.valueOf(event.getTimestamp()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferRemoved(OfferMetaDataEvent event) {
        Offer offer = event.offer;
        OfferPosition offerPosition = this.pendingOfferActions.get(Long.valueOf(event.getTimestamp()));
        // Same matching as onOfferAdded, but logs the offer as a removal.
        if (offerPosition != null) {
            trackOfferAction(offer, offerPosition, false);
        }
        this.pendingOfferActions.remove(Long.valueOf(event.getTimestamp()));
    }

    private void trackOfferAction(Offer offer, OfferPosition offerPosition, boolean saved) {
        // Logs a tap on the collections list page with the offer node marked as an add or a
        // removal and the collection name as the note. The collection must be non-null.
        this.analytics.sendOfferEventWithNote(FireflyEvent.EventType.TAP, CartwheelPage.COLLECTIONS_LIST, FireflyUtils.buildOfferNode(offer, offerPosition.sectionIndex).addOffer(saved).removeOffer(!saved).build(), this.collection.name);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {
        int failedAction = 0;
        // Removing the entry first means each request's failure is rolled back at most once,
        // whatever the error message says.
        OfferPosition offerPosition = this.pendingOfferActions.remove(Long.valueOf(event.getTimestamp()));
        if (offerPosition != null) {
            Offer offer = offerPosition.offer;
            // A failed add clears the added flag and a failed remove sets it again, and the store
            // is updated to match.
            if (offerPosition.position == 1) {
                offer.added = false;
                this.myOffersStore.update(offer);
            } else if (offerPosition.position == 2) {
                offer.added = true;
                this.myOffersStore.update(offer);
            }
            int position = offerPosition.sectionIndex;
            // If the recorded row no longer holds this offer, the list is scanned for it and row
            // i+1 is refreshed to account for the header. Otherwise the recorded row is updated
            // directly.
            if (this.adapter.getItemId(position) != offer.offerId) {
                for (int i = 0; i < this.collection.offers.size(); i++) {
                    if (this.collection.offers.get(i).offerId == offer.offerId) {
                        this.collection.offers.set(i, offer);
                        this.adapter.notifyItemChanged(i + 1);
                        break;
                    }
                }
            } else {
                this.collection.offers.set(position - 1, offer);
                this.adapter.notifyItemChanged(position);
            }
        }
        // Maps the message to an action code: 0 for a collection load, 2 for a remove, 1 for an
        // add, and -1 for anything else, which shows nothing.
        switch (event.message) {
            case "com.elvivik.socsav.getCollection":
                break;
            case "com.elvivik.socsav.removeOffer":
                failedAction = 2;
                break;
            case "com.elvivik.socsav.addOffer":
                failedAction = 1;
                break;
            default:
                failedAction = -1;
                break;
        }
        switch (failedAction) {
            case 0:
                // The first category-5 load failure opens the error fragment. Every other load
                // failure shows the inline error view, because retried stays true for the life of
                // the fragment.
                if (event.statusCategory() == 5 && !this.retried) {
                    this.retried = true;
                    showErrorFragment();
                    return;
                }
                showError();
                return;
            case 1:
                Snackbar.make(this.list, R.string.offer_add_failed, -1).show();
                return;
            case 2:
                Snackbar.make(this.list, R.string.offer_remove_failed, -1).show();
                return;
            default:
                return;
        }
    }

    private void showCollection() {
        // The copy gives the adapter its own list, and the collection must be non-null here. An
        // empty collection shows the error view and leaves collectionLoaded false, so the next
        // resume fetches again.
        ArrayList<Offer> offers = new ArrayList<>(this.collection.offers);
        if (offers.size() > 0) {
            this.adapter.offers = offers;
            this.adapter.notifyDataSetChanged();
            this.adapter.collection = this.collection;
            // Row 0 is the header, which is refreshed separately after its collection is set.
            this.adapter.notifyItemChanged(0);
            this.list.setAdapter(this.adapter);
            this.toolbar.getMenu().findItem(R.id.action_share).setVisible(true);
            this.list.setVisibility(View.VISIBLE);
            this.loadingView.setVisibility(View.GONE);
            this.errorView.setVisibility(View.GONE);
            // App indexing starts only when both URLs exist, matching the check in onStop.
            if (!(this.collection == null || this.collection.offers == null || this.collection.offerListRequest == null || this.collection.offerListRequest.webUrl == null || this.collection.offerListRequest.appUrl == null)) {
                AppIndex.AppIndexApi.start(this.googleApiClient, buildViewAction(this.collection));
            }
            this.collectionLoaded = true;
            return;
        }
        showError();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the fragment is recreated.
        outState.putParcelable("collectionOfferList", this.collection);
    }

    /**
     * Stores the id under "collectionId", the key that onCreate reads.
     */
    public static CollectionDetailFragment newInstance(String offerListId) {
        CollectionDetailFragment fragment = new CollectionDetailFragment();
        Bundle arguments = new Bundle();
        arguments.putString("collectionId", offerListId);
        fragment.setArguments(arguments);
        return fragment;
    }
}
