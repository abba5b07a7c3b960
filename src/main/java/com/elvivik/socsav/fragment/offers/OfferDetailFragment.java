/*
 * Shows the detail page for one offer. It loads the offer from the in-memory model or through a
 * session-refreshing network task, then fills the info, redemptions, details, terms and private
 * sections and sets up the add/remove button. The lifecycle order matters: onStart registers with
 * the event bus and connects the app-indexing client, onResume shows the loading view and calls
 * loadOffer, and onStop unregisters, ends the indexing view action and disconnects. Main-thread
 * event bus subscribers handle loaded offers, add/remove completions and API failures, and they
 * refresh the shared offer field and rerun populateViews or applyOfferState. An integer code from
 * OfferCodes decides which button, private icon and toggle state applyOfferState shows, and
 * applyOfferState writes that code back into offer.state.
 */
package com.elvivik.socsav.fragment.offers;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.elvivik.firefly.FireflyEvent;
import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.di.analytics.FireflyUtils;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.OfferReloadTask;
import com.elvivik.socsav.api.cartwheel.OfferTask;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.sound.SoundPlayer;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.events.EmptyHolder;
import com.elvivik.socsav.events.FlagHolder;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.OfferCodeEvent;
import com.elvivik.socsav.events.events.OfferEvent;
import com.elvivik.socsav.events.events.OfferMetaDataEvent;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.events.offers.AddedOffersUpdatedEvent;
import com.elvivik.socsav.wrappers.NameSelectedEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.CollectionDetailFragment;
import com.elvivik.socsav.fragment.ListFullFragment;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.sharing.ShareHandler;
import com.elvivik.socsav.util.AlertUtils;
import com.elvivik.socsav.util.ImageUrls;
import com.elvivik.socsav.util.OfferCodes;
import com.elvivik.socsav.util.OfferFormatter;
import com.elvivik.socsav.util.ProgressDialogHelper;
import com.elvivik.socsav.util.Toasts;
import com.elvivik.socsav.model.Brand;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.MyOffersResult;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.model.OfferCategory;
import com.elvivik.socsav.model.OfferList;
import com.elvivik.socsav.model.OfferStatus;
import com.elvivik.socsav.view.FlowLayout;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A fragment showing the details of a single offer.
 */
public class OfferDetailFragment extends BaseMainFragment implements Toolbar.OnMenuItemClickListener{

    /**
     * These are field-injected through the application component in onCreate, so none of them is
     * set before that inject call has run.
     */
    @Inject CartwheelService cartwheelApi;
    @Inject FireflyTracker fireflyTracker;
    @Inject Model model;
    @Inject EventBus eventBus;
    @Inject ShareHandler shareHelper;
    @Inject MyOffersRepository myOffersHelper;
    @Inject SoundPlayer soundPlayer;

    /**
     * ButterKnife binds these in onCreateView and the unbinder releases them in onDestroyView.
     * showLoading, showError and populateViews toggle the loading, error and content views so that
     * only one of the three is visible.
     */
    @BindView(R.id.offer_detail_loading) View loadingView;
    @BindView(R.id.offer_detail_unavailable) View errorView;
    @BindView(R.id.content) View contentContainer;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.title) TextView title;

    /**
     * The stub is inflated lazily by showUnavailable. unavailableButton keeps the inflated view,
     * because a ViewStub can be inflated only once, and it stays null until an unavailable state
     * is first shown.
     */
    @BindView(R.id.unavailable_button_stub) ViewStub unavailableButtonStub;
    private View unavailableButton;

    private Unbinder unbinder;
    /**
     * The section holders are created in onCreateView and set to null in onDestroyView. Code that
     * can run after the view is gone, such as the image callback, therefore checks infoSection
     * before using it.
     */
    InfoSection infoSection;
    private RedemptionsSection redemptionsSection;
    private DetailsSection detailsSection;

    AddRemoveButton addRemoveButton;

    private TermsSection termsSection;
    private PrivateSection privateSection;
    /**
     * Holds either a numeric offer id or an offer code taken from the arguments.
     * onOfferDetailsRetrieved may swap a code for the numeric id, and loadOffer reads the argument
     * again on every load.
     */
    private String offerId;
    /**
     * Tinted in onCreateView: addIcon white for the add button, addedIcon black for the remove
     * button.
     */
    private Drawable addIcon;
    private Drawable addedIcon;
    /**
     * Set when the list-full screen is shown instead of adding. While it is set, addOfferComplete
     * skips the add analytics event, and removeOfferComplete clears it.
     */
    private boolean listFull;
    /**
     * Accessibility descriptions resolved once in onCreate. The button helpers swap them into the
     * add/remove button on each state change, and populateViews applies the private one to the
     * toggle for private offers.
     */
    private String removeDescription;
    private String addDescription;
    private String addPrivateDescription;
    private String privateOfferDescription;
    /**
     * Limits showErrorFragment to at most one call per fragment instance. The detail-load failure
     * branch and the add/remove failure branch share this flag.
     */
    private boolean hasRetried;
    /**
     * Built in onCreate, connected in onStart and disconnected in onStop. The app-indexing view
     * action is started in populateViews and ended in onStop while this client is still connected.
     */
    private com.google.android.gms.common.api.GoogleApiClient googleApiClient;
    /**
     * The offer currently shown. loadOffer, onOfferDetailsRetrieved and the add/remove completion
     * handlers replace it, and applyOfferState overwrites its state field.
     */
    Offer offer;

    /**
     * Stores the given id or code under the "offerId" argument, which loadOffer reads on every
     * load. The "offer" parcelable that onCreate also reads is not put here, so offer starts null
     * unless a caller adds it.
     */
    public static OfferDetailFragment newInstance(String offerIdOrCode) {
        OfferDetailFragment offerDetailFragment = new OfferDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("offerId", offerIdOrCode);
        offerDetailFragment.setArguments(bundle);

        return offerDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before any injected member is used, and every later lifecycle
        // method relies on those members.
        SocialSavingsApplication.getAppComponent().inject(this);
        setNavigationVisible(false);

        // The arguments may carry an offer parcelable as well as the id. If one is present, it
        // becomes the initial offer before the first load.
        if (getArguments() != null) {
            offerId = getArguments().getString("offerId");
            offer = getArguments().getParcelable("offer");
        }

        // Resolved once per fragment, because showAddButton, showRemoveButton and
        // showAddPrivateButton reassign content descriptions every time the state changes.
        removeDescription = getString(R.string.accessibility_remove_button);
        addDescription = getString(R.string.accessibility_add_button);
        addPrivateDescription = getString(R.string.accessibility_add_privately_button);
        privateOfferDescription = getString(R.string.accessibility_private_offer);
        // The client is only built here; connecting waits until onStart.
        googleApiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(getActivity())
                .addApi(com.google.android.gms.appindexing.AppIndex.API).build();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_offer_detail, container, false);
        // The unbinder is kept so onDestroyView can release the views bound here.
        unbinder = ButterKnife.bind(this, root);

        // Each holder wraps one sub-tree of root and looks up its own child views once in its
        // constructor.
        infoSection = new InfoSection(root.findViewById(R.id.section_info));

        //create redemptions section
        redemptionsSection = new RedemptionsSection(root.findViewById(R.id.section_redemptions));

        //create details section
        detailsSection = new DetailsSection(root.findViewById(R.id.section_details));

        //create add/remove button
        addRemoveButton = new AddRemoveButton(root.findViewById(R.id.add_remove_button));

        //create terms section
        termsSection = new TermsSection(root.findViewById(R.id.section_terms_and_conditions));

        //create private section
        privateSection = new PrivateSection(root.findViewById(R.id.section_private));

        // On API 23 and above, the framework loads the drawable with the current theme. Below
        // that, the support library's VectorDrawableCompat inflates the vector resource without a
        // theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            addIcon = getResources().getDrawable(R.drawable.ic_add_offer, getContext().getTheme());
            addedIcon = getResources().getDrawable(R.drawable.ic_offer_added, getContext().getTheme());
        } else {
            addIcon = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(), R.drawable.ic_add_offer, null);
            addedIcon = android.support.graphics.drawable.VectorDrawableCompat.create(getResources(), R.drawable.ic_offer_added, null);
        }

        // SRC_IN replaces the colour of every opaque pixel with the given colour and keeps the
        // icon's shape. This gives a white add icon and a black added icon.
        addIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), android.R.color.white), PorterDuff.Mode.SRC_IN);
        addedIcon.setColorFilter(android.support.v4.content.ContextCompat.getColor(getActivity(), android.R.color.black), PorterDuff.Mode.SRC_IN);

        // The share menu is inflated here so that populateViews, showUnavailable and
        // onMenuItemClick can find the action_share item.
        toolbar.inflateMenu(R.menu.share);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both overlays start hidden, and onResume switches to the loading view right after.
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(OfferDetailBackListener.create(this));
        // Menu clicks go to onMenuItemClick, which acts only on the share item.
        toolbar.setOnMenuItemClickListener(this);
        title.setText(getString(R.string.page_title_offer_details));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The offer is reloaded on every resume, not only the first, so a stale cached offer is
        // fetched again. onStart has already registered the subscribers by this point.
        showLoading();
        loadOffer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriber methods below receive events only between this call and the unregister call
        // in onStop.
        eventBus.register(this);

        if (!googleApiClient.isConnected()) {
            googleApiClient.connect();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);

        // The end call runs before the disconnect below, while the client is still connected.
        if(offer != null && hasDetailUrls()) {
            // buildViewAction reads offer fields, so the view action is ended only when it could
            // have been started in populateViews.
            com.google.android.gms.appindexing.AppIndex.AppIndexApi.end(googleApiClient, buildViewAction());
        }

        googleApiClient.disconnect();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // explicitly cancel the photo request
        Picasso.with(getActivity()).cancelRequest(infoSection.image);

        //prevent leaks
        infoSection.image = null;
        // After this, the Picasso callbacks see a null section and skip updateRedeemedState.
        infoSection = null;
        redemptionsSection = null;
        detailsSection = null;
        termsSection = null;
        addRemoveButton = null;
        privateSection = null;
        unavailableButton = null;

        // The unbinder is null only when onCreateView never bound this fragment.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Chooses one of three paths. A cached offer that is not stale is shown at once. A cached but
     * stale offer is fetched again with OfferReloadTask. An unknown id or code is fetched with
     * OfferTask. Both tasks are wrapped in SessionRefreshTask and followed by checkWifiBadge. In
     * the fetch branches nothing is populated here, and the loading view stays up until a
     * subscriber below reacts.
     */
    void loadOffer() {
        // The argument is read again on each call, so a numeric id swapped in by
        // onOfferDetailsRetrieved is replaced by the original argument on the next load.
        offerId = getArguments().getString("offerId");
        // A null argument runs no branch and leaves the loading view showing.
        if (offerId != null) {
            if (model.hasOfferId(offerId)) {
                if (!model.getOfferById(offerId).isStale) {
                    offer = model.getOfferById(offerId);
                    populateViews();
                } else {
                    CartwheelService service = cartwheelApi;
                    // A random 64-bit value taken from the UUID's low half tags this one request.
                    long requestId = UUID.randomUUID().getLeastSignificantBits();
                    new SessionRefreshTask(new OfferReloadTask(service, offerId, requestId)).execute();
                    service.checkWifiBadge();
                }
            } else {
                CartwheelService service = cartwheelApi;
                long requestId = UUID.randomUUID().getLeastSignificantBits();
                new SessionRefreshTask(new OfferTask(service, offerId, requestId)).execute();
                service.checkWifiBadge();
            }
        }
    }

    /**
     * Expects offer to be set; onOfferDetailsRetrieved checks for null before calling, and
     * loadOffer calls it only for an id the model holds. It fills every section, computes and
     * applies the state code, builds the collection, brand and category link buttons, picks the
     * details layout from offer.state, and finally announces the title for accessibility.
     */
    private void populateViews() {
        // At first a personalized offer hides share and any other offer shows it only when
        // Facebook info exists. For non-personalized offers, the status check further down
        // replaces this.
        MenuItem shareIcon = toolbar.getMenu().findItem(R.id.action_share);
        if (!offer.personalized) {
            shareIcon.setVisible(offer.facebookInfo != null);
        } else {
            shareIcon.setVisible(false);
        }

        if(offer != null) {
            // Set on the offer before the SCREEN_LOAD analytics node is built from it.
            offer.pageName = 9;
            fireflyTracker.sendOfferEvent(FireflyEvent.EventType.SCREEN_LOAD, CartwheelPage.OFFER_DETAILS,
                    FireflyUtils.buildOfferNode(offer, 0).build());
            // The indexing action needs both the app and the web URL. Only then is it started, and
            // onStop applies the same check before ending it.
            if(hasDetailUrls()) {
                com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(googleApiClient , buildViewAction());
            }
        }

        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.VISIBLE);

        //populate info section
        if(offer == null) {
            infoSection.root.setVisibility(View.GONE);
        } else {
            // The image is requested only when the request exists and its resolved URL is not
            // blank. fit with centerCrop scales the image to fill the view's measured size.
            if (offer.imageRequest != null) {
                String url = ImageUrls.getImageUrl(offer.imageRequest);

                if (!AlertUtils.isBlank(url)) {
                    com.squareup.picasso.RequestCreator request = Picasso.with(getActivity()).load(url);
                    request.fit();
                    request.centerCrop()
                            .placeholder(R.drawable.offer_image_placeholder)
                            .noFade()
                            .into(infoSection.image, new com.squareup.picasso.Callback() {
                                // The callback may fire after onDestroyView, so both the section
                                // and its image are checked first. Success and error both call
                                // updateRedeemedState, so the badge and dimming are applied
                                // whether or not the download worked.
                                @Override
                                public void onSuccess() {
                                    if(infoSection != null && infoSection.image != null) {
                                        updateRedeemedState();
                                    }
                                }

                                @Override
                                public void onError() {
                                    if(infoSection != null && infoSection.image != null) {
                                        updateRedeemedState();
                                    }
                                }
                            });
                }
            }
            infoSection.root.setVisibility(View.VISIBLE);
            // formatDiscount turns the value and type into the display text. onMenuItemClick
            // reuses the same call to build the share message.
            infoSection.percentOffText.setText(OfferFormatter.formatDiscount(getActivity(), offer.discount.value,
                    offer.discount.type));

            infoSection.titleText.setText(offer.title);
            infoSection.subtitleText.setText(offer.subtitle);

            if (offer.personalized) {
                infoSection.exclusiveText.setVisibility(View.VISIBLE);
            }

            // The listener reads the tag that showAddButton, showRemoveButton or
            // showAddPrivateButton set, and chooses add, remove or private add from it.
            addRemoveButton.root.setOnClickListener(addRemoveClickListener);
            // For non-personalized offers, visibility now depends only on the status. HIDDEN
            // offers hide share, and every other status shows it even without Facebook info;
            // onMenuItemClick answers that case with a failure toast.
            if (!offer.personalized) {
                if (offer.offerStatus == OfferStatus.HIDDEN) {
                    toolbar.getMenu().findItem(R.id.action_share).setVisible(false);
                } else {
                    toolbar.getMenu().findItem(R.id.action_share).setVisible(true);
                }
            }

            // Only the description is set here. The toggle's checked and enabled states come from
            // applyOfferState.
            if (offer.privateOffer) {
                privateSection.privateToggle.setContentDescription(privateOfferDescription);
            }

            if (!AlertUtils.isBlank(offer.details.exclusion)) {
                infoSection.exclusionText.setText(offer.details.exclusion);
            }

            updateExpirationText();

            // The code is built from the offer's private flag, its limit flag and whether
            // MyOffersRepository lists it as added. applyOfferState stores the code in
            // offer.state, and the details switch below reads it from there.
            int offerCode = OfferCodes.computeOfferCode(offer.privateOffer,
                    offer.limitReached,
                    myOffersHelper.isOfferAdded(offer),
                    offer);

            applyOfferState(offerCode);
        }

        //populate redemptions section, also show/hide redemption section
        if(offer == null) {
            redemptionsSection.root.setVisibility(View.GONE);
        } else {
            redemptionsSection.root.setVisibility(View.VISIBLE);
            // The count is shown only when it is positive and the offer is not a DMC offer. The US
            // locale groups thousands with commas, so 12345 shows as "12,345". Otherwise the label
            // and the value are both hidden.
            if (offer.totalRedemptions > 0 && !offer.isDMCOffer()) {
                redemptionsSection.totalRedemptions.setText(
                        NumberFormat.getInstance(Locale.US).format(offer.totalRedemptions));
            } else {
                redemptionsSection.totalRedemptionsLabel.setVisibility(View.GONE);
                redemptionsSection.totalRedemptions.setVisibility(View.GONE);
            }
            redemptionsSection.offerIdText.setText(String.valueOf(offer.offerId));

            // Set collections section
            List<OfferList> collections = offer.details.featuredIn;
            // The layout is cleared before buttons are added, so repeated population does not
            // duplicate them. Every button except the last gets a trailing comma: lists A, B, C
            // show as "A,", "B,", "C".
            if (collections != null && !collections.isEmpty()) {
                FlowLayout collectionsLayout = redemptionsSection.collectionsLayout;
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                collectionsLayout.removeAllViews();
                OfferList last = collections.get(collections.size() - 1);
                for (OfferList collection : collections) {
                    Button collectionButton = (Button) inflater.inflate(R.layout.link_button, collectionsLayout, false);
                    // Each listener holds its own list. The cast requires the hosting activity to
                    // implement TabNavigator.
                    collectionButton.setOnClickListener(new CollectionClickListener((TabNavigator)getActivity(), model, collection));
                    collectionsLayout.addView(collectionButton);
                    if (collections.size() > 1 && !collection.equals(last)) {
                        collectionButton.setText(collection.name + ",");
                    } else {
                        collectionButton.setText(collection.name);
                    }
                }
            } else {
                redemptionsSection.collectionLabel.setVisibility(View.GONE);
                redemptionsSection.collectionsLayout.setVisibility(View.GONE);
            }

            // Set brands section
            List<Brand> brands = offer.details.brands.other;
            if (brands != null && !brands.isEmpty()) {
                // Brands are rendered the same way as collections; the non-empty check satisfies
                // addBrandButtons' need for a last element.
                addBrandButtons(redemptionsSection.brandLayout, brands);
            } else {
                redemptionsSection.brandLabel.setVisibility(View.GONE);
                redemptionsSection.brandLayout.setVisibility(View.GONE);
            }

            // Set category section
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            List<OfferCategory> categories = offer.details.categories;
            // This layout is cleared before the emptiness check, so an empty category list also
            // leaves no buttons from an earlier population.
            redemptionsSection.categoryLayout.removeAllViews();
            if (categories != null && !categories.isEmpty()) {
                // Only the first category is used, and its parent chain supplies the breadcrumb.
                // The child is pushed first, so popping puts the top ancestor on the left. For
                // Yogurt with parent Dairy with parent Grocery, the stack holds Yogurt, arrow,
                // Dairy, arrow, Grocery and pops as Grocery, arrow, Dairy, arrow, Yogurt.
                OfferCategory category = categories.get(0);
                //push offer categories onto a stack so finally we can just put them on the linear layout
                Stack<View> viewStack = new Stack<>();
                while (category != null) {
                    Button categoryButton = (Button) inflater.inflate(R.layout.link_button, redemptionsSection.categoryLayout, false);
                    categoryButton.setText(category.name);
                    // The tag carries the category to the shared categoryClickListener, which
                    // reads it back from the clicked view.
                    categoryButton.setTag(category);
                    categoryButton.setOnClickListener(categoryClickListener);

                    viewStack.push(categoryButton);
                    category = category.parentCategory;
                    // An arrow goes in only when another ancestor follows, so a chain of n
                    // categories gets n-1 arrows.
                    if (category != null) {
                        TextView arrow = (TextView) inflater.inflate(R.layout.link_arrow, redemptionsSection.categoryLayout, false);
                        viewStack.push(arrow);
                    }
                }

                // add categories and arrows to linear layout (in reverse order)
                while (!viewStack.empty()) {
                    redemptionsSection.categoryLayout.addView(viewStack.pop());
                }

            } else {
                redemptionsSection.categoryLabel.setVisibility(View.GONE);
                redemptionsSection.categoryLayout.setVisibility(View.GONE);
            }
        }

        // Show/hide terms section
        if (offer == null || TextUtils.isEmpty(offer.legalCopy)) {
            termsSection.root.setVisibility(View.GONE);
        } else {
            termsSection.root.setVisibility(View.VISIBLE);
            termsSection.conditionsText.setText(offer.getLegalCopy());
        }

        // Toggling recomputes the code with the switch's value in place of offer.privateOffer. It
        // plays a different sound for each direction and shows or hides the private icon before
        // applyOfferState redraws the button.
        privateSection.privateToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (!isChecked) {
                    soundPlayer.play(getActivity(), R.raw.wood_snap);
                    addRemoveButton.privateIcon.setVisibility(View.GONE);
                    applyOfferState(OfferCodes.computeOfferCode(false,
                            offer.limitReached,
                            myOffersHelper.isOfferAdded(offer),
                            offer));
                } else {
                    soundPlayer.play(getActivity(), R.raw.wood_clack);
                    addRemoveButton.privateIcon.setVisibility(View.VISIBLE);
                    applyOfferState(OfferCodes.computeOfferCode(true,
                            offer.limitReached,
                            myOffersHelper.isOfferAdded(offer),
                            offer));
                }
            }
        });

        // Set details section
        switch (offer.state) {
            case 99:
            case 111:
            case 333: {
                detailsSection.root.setVisibility(View.VISIBLE);
                // hide the exclusion text
                infoSection.exclusionText.setVisibility(View.GONE);
                // show the description text view
                detailsSection.detailsText.setVisibility(View.VISIBLE);
                detailsSection.detailsText.setText(offer.details.description);

                // recompute the exact expiration text exactly as above
                updateExpirationText();
                CharSequence expirationText = infoSection.expiresText.getText();
                infoSection.expiresText.setText(expirationText);

                //show the cannot be added button
                showUnavailable();
                break;
            }

            case 222: {
                if(offer.details == null) {
                    detailsSection.root.setVisibility(View.GONE);
                } else {
                    detailsSection.root.setVisibility(View.VISIBLE);
                    // hide the exclusion text
                    infoSection.exclusionText.setVisibility(View.GONE);
                    // show the description text view
                    detailsSection.detailsText.setVisibility(View.VISIBLE);
                    detailsSection.detailsText.setText(offer.details.description);

                    // recompute the exact expiration text exactly as above
                    updateExpirationText();

                    //show the cannot be added button
                    showUnavailable();
                }
                break;
            }

            default:
                if(offer.details == null) {
                    detailsSection.root.setVisibility(View.GONE);
                } else {
                    detailsSection.root.setVisibility(View.VISIBLE);
                    if(TextUtils.isEmpty(offer.details.description)) {
                        detailsSection.detailsText.setVisibility(View.GONE);
                    } else {
                        detailsSection.detailsText.setVisibility(View.VISIBLE);
                        detailsSection.detailsText.setText(offer.details.description);
                    }
                }
        }

        // Announced only after every section has been filled.
        AccessibilityAnnouncer.announce(getView(), offer.title);
    }

    /**
     * Runs on the main thread for an OfferCodeEvent. The model is read before offerId is swapped,
     * so the lookup uses the id or code as it was passed in. If the event's code equals the
     * current offerId and carries a nonzero numeric id, offerId becomes that id: offerId "ABC"
     * with an event for code "ABC" and id 1234 becomes "1234". A missing offer shows the error
     * view and a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfferDetailsRetrieved(OfferCodeEvent offerCodeEvent) {
        offer = model.getOfferById(offerId);

        final String originalOfferId = offerCodeEvent.code;
        int offerId = offerCodeEvent.offer.offerId;

        // If an id is available always call id instead of code
        if (offerId != 0 && this.offerId.equals(originalOfferId)) {
            this.offerId = String.valueOf(offerId);
        }

        if (offer != null) {
            populateViews();
        } else {
            showError();
            // The toast needs a context, which is unavailable once the fragment is detached.
            if (getActivity() != null) {
                Toast.makeText(getActivity(), "This item could not be found", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Every user status result is turned into an EmptyHolder post; this class has no subscriber
     * for EmptyHolder itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(UserStatusResultEvent event) {
        eventBus.post(new EmptyHolder());
    }

    /**
     * Branches on the failed call's message. A detail-load failure shows the error view, and an
     * add or remove failure dismisses the progress dialog. In both branches, status category 5
     * leads to showErrorFragment the first time only. Otherwise a detail failure shows a toast,
     * and an add/remove failure reapplies the recomputed state code when it changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent event) {

        if (event.message.equals("com.elvivik.socsav.getOfferDetails")) {
            showError();
            if (event.statusCategory() == 5 && !hasRetried) {
                hasRetried = true;
                showErrorFragment();
            } else {
                Toast.makeText(getActivity(), "This item could not be found", Toast.LENGTH_LONG).show();
            }
        } else if (event.message.equals("com.elvivik.socsav.addOffer")
                || event.message.equals("com.elvivik.socsav.removeOffer")) {
            ProgressDialogHelper.dismiss();
            if (event.statusCategory() == 5 && !hasRetried) {
                hasRetried = true;
                showErrorFragment();
            } else {
                if (offer != null) {
                    int previousOfferState = offer.state;
                    int offerState = OfferCodes.computeOfferCode(offer.privateOffer,
                            offer.limitReached,
                            myOffersHelper.isOfferAdded(offer),
                            offer);

                    // Compares against offer.state, the code last applied, so the buttons are
                    // redrawn only on a change. A stored 88 with a recomputed 22 redraws; 88 with
                    // 88 does not.
                    if (offerState != previousOfferState) {
                        applyOfferState(offerState);
                    }
                }
            }
        }
    }

    /**
     * The whole error view becomes a retry target, and each call installs a new listener in place
     * of the earlier one.
     */
    private void showError() {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setOnClickListener(new RetryClickListener());
        contentContainer.setVisibility(View.GONE);
    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentContainer.setVisibility(View.GONE);
    }

    /**
     * Both detail URLs exist, so the view action can be built; the loaded offer must not be null.
     */
    private boolean hasDetailUrls() {
        return offer.offerDetailsRequest != null && offer.offerDetailsRequest.appUrl != null
                && offer.offerDetailsRequest.webUrl != null;
    }

    /**
     * Builds a schema.org ViewAction whose object carries the offer title, a description joining
     * title and subtitle with a space, and the parsed web URL. Title "Cereal" with subtitle "Any
     * box" gives "Cereal Any box". onStop rebuilds the action from the current offer to end it.
     */
    private com.google.android.gms.appindexing.Action buildViewAction() {

        String title = offer.title;
        String description = offer.title + " " + offer.subtitle;
        Uri webUrl  = Uri.parse(offer.offerDetailsRequest.webUrl);

        com.google.android.gms.appindexing.Thing object = new com.google.android.gms.appindexing.Thing.Builder()
                // The name of the object.
                .setName(title)
                        // The object description.
                .setDescription(description)
                        // A valid web url.
                .setUrl(webUrl)
                .build();

        com.google.android.gms.appindexing.Action viewAction = new com.google.android.gms.appindexing.Action.Builder("http://schema.org/ViewAction")
                // object to be viewed.
                .setObject(object)
                        // set the result of the action (Required).
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();

        return viewAction;
    }

    /**
     * Retries only while the network is connected. Otherwise the click does nothing and the error
     * view stays.
     */
    private final class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (SocialSavingsApplication.isNetworkConnected()) {
                showLoading();
                loadOffer();
            }
        }
    }

    /**
     * Clears the layout, then adds one link button per brand with the same comma rule as
     * collections. The list must not be empty, because the last element is read up front.
     */
    private void addBrandButtons(FlowLayout brandLayout, List<Brand> brands) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        brandLayout.removeAllViews();
        Brand last = brands.get(brands.size() - 1);
        for (Brand brand : brands) {
            Button collectionButton = (Button) inflater.inflate(R.layout.link_button, brandLayout, false);
            collectionButton.setOnClickListener(new BrandClickListener(model, brand));
            brandLayout.addView(collectionButton);
            if (brands.size() > 1 && !brand.equals(last)) {
                collectionButton.setText(brand.name + ",");
            } else {
                collectionButton.setText(brand.name);
            }
        }
    }

    /**
     * Static, so it holds no reference to the fragment. Authenticated users post a
     * NameSelectedEvent with the brand name, and everyone else posts FlagHolder(true), both on the
     * application's event bus.
     */
    private static final class BrandClickListener implements View.OnClickListener {
        private Model model;
        private Brand brand;

        public BrandClickListener(Model model, Brand brand) {
            this.model = model;
            this.brand = brand;
        }

        @Override
        public void onClick(View v) {
            if(model.isAuthenticated()) {
                SocialSavingsApplication
                        .getAppComponent()
                        .getEventBus()
                        .post(new NameSelectedEvent(brand.name));
            } else {
                SocialSavingsApplication
                        .getAppComponent()
                        .getEventBus()
                        .post(new FlagHolder(true));
            }
        }
    }

    /**
     * Hidden when the long expiration string is empty. Otherwise that string fills either the
     * expired label or the expiration label, depending on isExpired.
     */
    private void updateExpirationText() {
        if (TextUtils.isEmpty(offer.getLongExpirationDateString())) {
            infoSection.expiresText.setVisibility(View.GONE);
        } else {
            infoSection.expiresText.setVisibility(View.VISIBLE);

            CharSequence text = getString(offer.isExpired() ? R.string.offer_details_label_expired_date
                    : R.string.offer_details_label_expiration_date, offer.getLongExpirationDateString());
            infoSection.expiresText.setText(text);
        }
    }

    /**
     * Acts only for the offer shown here, matched by numeric offerId. It marks the cached My
     * Offers result stale, dismisses progress, announces the add and posts EmptyHolder. The
     * returned offer is adopted before analytics and setLoadedOfferStale read it, and then the
     * image state and buttons are redrawn from getOfferCode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addOfferComplete(OfferEvent event) {
        if(this.offer != null && event.offer.offerId == this.offer.offerId) {
            MyOffersResult myOffersResult = model.getMyOffers();
            if (myOffersResult != null) {
                myOffersResult.setStale(true);
            }
            ProgressDialogHelper.dismiss();
            AccessibilityAnnouncer.announce(addRemoveButton.root, R.string.accessibility_added_offer);
            eventBus.post(new EmptyHolder());

            this.offer = event.offer;
            if (!listFull) {
                fireflyTracker.sendAddOffer(CartwheelPage.OFFER_DETAILS, this.offer);
            }
            model.setLoadedOfferStale(String.valueOf(offer.offerId));
            updateRedeemedState();
            applyOfferState(OfferCodes.getOfferCode(offer));
        }
    }

    /**
     * Mirrors addOfferComplete for a removal. The remove analytics event is always sent, and
     * listFull is cleared last.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeOfferComplete(OfferMetaDataEvent event) {
        if(this.offer != null && event.offer.offerId == this.offer.offerId) {
            ProgressDialogHelper.dismiss();
            AccessibilityAnnouncer.announce(addRemoveButton.root, R.string.accessibility_removed_offer);
            MyOffersResult myOffersResult = model.getMyOffers();
            if (myOffersResult != null) {
                myOffersResult.setStale(true);
            }

            Offer result = event.offer;
            eventBus.post(new EmptyHolder());
            this.offer = result;
            fireflyTracker.sendRemoveOffer(CartwheelPage.OFFER_DETAILS, this.offer, 0);
            model.setLoadedOfferStale(String.valueOf(offer.offerId));
            updateRedeemedState();
            applyOfferState(OfferCodes.getOfferCode(offer));

            listFull = false;
        }
    }

    /**
     * Uses the toggle's current checked state as the private flag, so a private choice the user
     * made on screen survives updates to the added offers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddedOffersUpdated(AddedOffersUpdatedEvent added) {
        if (offer != null) {
            updateRedeemedState();
            applyOfferState(OfferCodes.computeOfferCode(
                    privateSection.privateToggle.isChecked(),
                    offer.limitReached,
                    myOffersHelper.isOfferAdded(offer),
                    offer));
        }
    }

    /**
     * updates the redeemed state
     */
    final void updateRedeemedState() {
        // A redeemed DMC offer shows the redeemed icon, and an added offer shows the selected
        // badge. Both dim the image to 20% opacity; otherwise the badge is hidden and the image is
        // fully opaque. A DMC offer needs a non-null label for the comparison, which ignores case.
        if (offer != null && infoSection.image != null) {
            if (offer.isDMCOffer() && offer.label.equalsIgnoreCase("redeemed")) {
                infoSection.selectedImage.setImageResource(R.drawable.redeemed_icon);
                infoSection.selectedImage.setVisibility(View.VISIBLE);
                infoSection.image.setAlpha(0.2f);
            } else if(myOffersHelper.isOfferAdded(offer)) {
                if(infoSection.selectedImage != null) {
                    infoSection.selectedImage.setVisibility(View.VISIBLE);
                    infoSection.image.setAlpha(0.2f);
                }
            } else {
                if(infoSection.selectedImage != null) {
                    infoSection.selectedImage.setVisibility(View.GONE);
                    infoSection.image.setAlpha(1.0f);
                }
            }
        }
    }

    /**
     * Only the share item is handled. It builds a plain-text send intent with the composed text,
     * plus the bare message and link as extras, and hands it to ShareHandler. Without a Facebook
     * URL it shows a toast and logs a warning. False is returned in every case.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_share:
                if (offer != null){
                    if(offer.facebookInfo != null && offer.facebookInfo.facebookURL != null) {
                        String link = offer.facebookInfo.facebookURL;

                        String percentage = OfferFormatter.formatDiscount(getContext(),
                                offer.discount.value, offer.discount.type);
                        // The discount text fills the share_offer format, then
                        // share_generic_format joins that message with the link.
                        String message = String.format(getString(R.string.share_offer), percentage);
                        String composedMessage = getString(R.string.share_generic_format, message, link);

                        Intent intent =  new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, composedMessage);
                        intent.putExtra("cartwheelMessage", message);
                        intent.putExtra("cartwheelUrl", link);

                        shareHelper.share(((android.support.v7.app.AppCompatActivity)getActivity()), intent);
                    } else {
                        Toast.makeText(getContext(), R.string.offer_share_failed, Toast.LENGTH_SHORT).show();
                        timber.log.Timber.w("Failed to offer, no offer meta data");
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Each category button carries its OfferCategory in its tag. Authenticated users post a
     * NameSelectedEvent on the injected bus, a view without a category posts nothing, and
     * unauthenticated users post FlagHolder(true).
     */
    private View.OnClickListener categoryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(model.isAuthenticated()){
                OfferCategory category = (OfferCategory)v.getTag();
                if ( category != null ) {
                    eventBus.post(new NameSelectedEvent(category.name));
                }
            } else {
                SocialSavingsApplication
                        .getAppComponent()
                        .getEventBus()
                        .post(new FlagHolder(true));
            }
        }
    };

    /**
     * The tag chooses the action. ADD and ADD_PRIVATE differ only in the private flag passed to
     * addOffer or ListFullFragment. A full list opens ListFullFragment and sets listFull instead
     * of adding. The network is checked before each request, and the progress dialog shown here is
     * dismissed by the completion and failure subscribers.
     */
    private View.OnClickListener addRemoveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(model.isAuthenticated()){
                if (v.getTag().equals("ADD")) {
                    //show the list full screen
                    if (model.isListFull()) {
                        listFull = true;
                        ((TabNavigator)getActivity()).showFragment(
                                ListFullFragment.newInstance(offer, false)
                        );
                    } else if(SocialSavingsApplication.isNetworkConnected()) {
                        soundPlayer.play(getActivity(), R.raw.air_pop);
                        ProgressDialogHelper.show(getActivity(), getString(R.string.add_offer_loading_msg), false);
                        cartwheelApi.addOffer(offer, false);
                    } else {
                        Toasts.showNoNetworkError();
                    }
                } else if (v.getTag().equals("REMOVE")) {
                    if(SocialSavingsApplication.isNetworkConnected()) {
                        soundPlayer.play(getActivity(), R.raw.wood_block);
                        ProgressDialogHelper.show(getActivity(), getString(R.string.delete_offer_loading_msg), false);
                        cartwheelApi.removeOffer(offer);
                    } else {
                        Toasts.showNoNetworkError();
                    }
                } else if (v.getTag().equals("ADD_PRIVATE")) {
                    //show the list full screen
                    if (model.isListFull()) {
                        listFull = true;
                        ((TabNavigator)getActivity()).showFragment(
                                ListFullFragment.newInstance(offer, true)
                        );
                    } else if(SocialSavingsApplication.isNetworkConnected()) {
                        soundPlayer.play(getActivity(), R.raw.air_pop);
                        ProgressDialogHelper.show(getActivity(), getString(R.string.add_offer_loading_msg), false);
                        cartwheelApi.addOffer(offer, true);
                    } else {
                        Toasts.showNoNetworkError();
                    }
                }
            } else {
                SocialSavingsApplication
                        .getAppComponent()
                        .getEventBus()
                        .post(new FlagHolder(true));
            }
        }
    };

    /**
     * Stores the code in offer.state, then picks the controls. Codes 11, 22, 33 and 44 show
     * Remove, 55 and 66 show the private Add, 77 and 88 show Add, and 99, 111 and 222 show the
     * unavailable button. Any other code changes only offer.state. The toggle ends up enabled only
     * for 88, and for 66 when the offer is not private; 11 and 88 also force its checked state.
     */
    private void applyOfferState(int offerCode) {
        offer.state = offerCode;
        switch (offerCode) {
            case 11:
                showRemoveButton();
                addRemoveButton.privateIcon.setVisibility(View.VISIBLE);
                privateSection.privateToggle.setChecked(true);
                privateSection.privateToggle.setEnabled(false);
                break;
            case 22:
                showRemoveButton();
                addRemoveButton.privateIcon.setVisibility(View.GONE);
                privateSection.privateToggle.setEnabled(false);
                break;
            case 33:
                showRemoveButton();
                addRemoveButton.privateIcon.setVisibility(View.GONE);
                privateSection.privateToggle.setEnabled(false);
                break;
            case 44:
                addRemoveButton.privateIcon.setVisibility(View.GONE);
                privateSection.privateToggle.setEnabled(false);
                showRemoveButton();
                break;
            case 55:
                showAddPrivateButton();
                addRemoveButton.privateIcon.setVisibility(View.VISIBLE);
                privateSection.privateToggle.setEnabled(false);
                break;
            case 66:
                showAddPrivateButton();
                break;
            case 77:
                addRemoveButton.privateIcon.setVisibility(View.GONE);
                privateSection.privateToggle.setEnabled(false);
                showAddButton();
                break;
            case 88:
                showAddButton();
                addRemoveButton.privateIcon.setVisibility(View.GONE);
                privateSection.privateToggle.setChecked(false);
                privateSection.privateToggle.setEnabled(true);
                break;
            case 99:
            case 111:
            case 222:
                showUnavailable();
                break;
            default:
                break;
        }
    }

    /**
     * Also hides the unavailable button if it was ever inflated, and shows the private section
     * again. Letter spacing needs API 21, and below API 23 the setTextAppearance overload that
     * takes a Context is used.
     */
    private void showRemoveButton() {
        if(unavailableButton != null) {
            unavailableButton.setVisibility(View.GONE);
        }
        addRemoveButton.root.setVisibility(View.VISIBLE);
        privateSection.root.setVisibility(View.VISIBLE);
        addRemoveButton.root.setClickable(true);
        addRemoveButton.text.setText(getString(R.string.remove_offer_button));
        addRemoveButton.root.setContentDescription(removeDescription);
        addRemoveButton.root.setTag("REMOVE");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addRemoveButton.text.setLetterSpacing(0.2f);
        }
        addRemoveButton.root.setBackgroundResource(R.drawable.teal_button_selector);
        addRemoveButton.text.setCompoundDrawablesWithIntrinsicBounds(null, null, addedIcon, null);

        if (Build.VERSION.SDK_INT < 23) {
            addRemoveButton.text.setTextAppearance(getActivity(), R.style.turtlewax_remove_button);
        } else {
            addRemoveButton.text.setTextAppearance(R.style.turtlewax_remove_button);
        }
    }

    /**
     * Sets the same properties as showRemoveButton, with the Add text, red background, white add
     * icon and the ADD tag.
     */
    private void showAddButton() {
        if(unavailableButton != null) {
            unavailableButton.setVisibility(View.GONE);
        }
        addRemoveButton.root.setVisibility(View.VISIBLE);
        privateSection.root.setVisibility(View.VISIBLE);
        addRemoveButton.root.setClickable(true);
        addRemoveButton.root.setContentDescription(addDescription);
        addRemoveButton.text.setText(getString(R.string.add_offer_button));
        addRemoveButton.root.setTag("ADD");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            addRemoveButton.text.setLetterSpacing(0.2f);
        }
        addRemoveButton.root.setBackgroundResource(R.drawable.red_button_selector);
        addRemoveButton.text.setCompoundDrawablesWithIntrinsicBounds(null, null, addIcon, null);

        if (Build.VERSION.SDK_INT < 23) {
            addRemoveButton.text.setTextAppearance(getActivity(), R.style.turtlewax_add_button);
        } else {
            addRemoveButton.text.setTextAppearance(R.style.turtlewax_add_button);
        }
    }

    /**
     * Reuses showAddButton's styling, then replaces the tag and description and checks the toggle.
     * The toggle stays disabled for offers that are private in themselves.
     */
    private void showAddPrivateButton() {
        showAddButton();
        addRemoveButton.root.setContentDescription(addPrivateDescription);
        addRemoveButton.root.setTag("ADD_PRIVATE");
        addRemoveButton.root.setVisibility(View.VISIBLE);
        privateSection.privateToggle.setChecked(true);
        if(offer.privateOffer) {
            privateSection.privateToggle.setEnabled(false);
        } else {
            privateSection.privateToggle.setEnabled(true);
        }
    }

    /**
     * Hides the button and the private section, and hides share for non-personalized offers. The
     * stub is inflated only the first time, and later calls reuse the stored view.
     */
    private void showUnavailable() {
        addRemoveButton.root.setVisibility(View.GONE);
        privateSection.root.setVisibility(View.GONE);

        if(!offer.personalized) {
            toolbar.getMenu().findItem(R.id.action_share).setVisible(false);
        }

        if(unavailableButton == null) {
            unavailableButton = unavailableButtonStub.inflate();
        }

        unavailableButton.setVisibility(View.VISIBLE);
        unavailableButton.setOnClickListener(OfferDetailClickListener.create(this));
    }

    /**
     * Opens CollectionDetailFragment with the list's numeric id. When that id is 0, it uses the
     * last path segment of the list's request URL instead: the greedy pattern keeps the text after
     * the final slash up to any "?", so "/lists/summer?page=2" gives "summer". A URL with no slash
     * matches nothing and is passed unchanged.
     */
    private static final class CollectionClickListener implements View.OnClickListener {

        private TabNavigator navigator;
        private Model model;
        private OfferList offerList;

        public CollectionClickListener(TabNavigator navigator, Model model, OfferList offerList) {
            this.navigator = navigator;
            this.model = model;
            this.offerList = offerList;
        }

        @Override
        public void onClick(View v) {
            if(model.isAuthenticated()) {
                String collectionUrl = String.valueOf(offerList.offerListId);
                if (offerList.offerListId == 0) {
                    collectionUrl = offerList.offerListRequest.url.replaceFirst(".*/([^/?]+).*", "$1");
                }
                navigator.showFragment(CollectionDetailFragment.newInstance(collectionUrl));
            } else {
                //show flag message
                SocialSavingsApplication
                        .getAppComponent()
                        .getEventBus()
                        .post(new FlagHolder(true));
            }
        }
    }

    /**
     * Holds the views of one section of an OfferDetailFragment.
     */
    static final class InfoSection {
        /**
         * Views are looked up once. image and selectedImage serve the Picasso load and
         * updateRedeemedState, and both are nulled or skipped after the view is destroyed.
         */
        View root;
        TextView percentOffText;
        TextView titleText;
        TextView subtitleText;
        ImageView image;
        TextView exclusiveText;
        ImageView selectedImage;
        TextView expiresText;
        TextView exclusionText;

        InfoSection(View root) {
            this.root = root;

            percentOffText = (TextView)root.findViewById(R.id.percent_off_text);
            titleText = (TextView)root.findViewById(R.id.offer_title_text);
            subtitleText = (TextView)root.findViewById(R.id.offer_subtitle_text);
            image = (ImageView)root.findViewById(R.id.offer_image);
            exclusiveText = (TextView)root.findViewById(R.id.offer_exclusive_text);
            selectedImage = (ImageView) root.findViewById(R.id.offer_selected_image);
            expiresText = (TextView)root.findViewById(R.id.offer_expires_text);
            exclusionText = (TextView)root.findViewById(R.id.offer_exclusion_text);
        }
    }

    /**
     * Holds the views of one section of an OfferDetailFragment.
     */
    private static final class RedemptionsSection {
        /**
         * populateViews hides each label together with its value or link layout when there is
         * nothing to show.
         */
        View root;
        TextView totalRedemptionsLabel;
        TextView totalRedemptions;
        TextView offerIdLabel;
        TextView offerIdText;
        TextView collectionLabel;
        TextView brandLabel;
        TextView categoryLabel;
        FlowLayout collectionsLayout;
        FlowLayout brandLayout;
        FlowLayout categoryLayout;

        public RedemptionsSection(View root) {
            this.root = root;
            totalRedemptionsLabel = (TextView)root.findViewById(R.id.offer_total_redemptions_label);
            totalRedemptions = (TextView)root.findViewById(R.id.offer_total_redemptions);
            offerIdLabel = (TextView)root.findViewById(R.id.offer_id_label);
            offerIdText = (TextView)root.findViewById(R.id.offer_id);
            collectionLabel = (TextView)root.findViewById(R.id.collection_label);
            brandLabel = (TextView)root.findViewById(R.id.brand_label);
            categoryLabel = (TextView)root.findViewById(R.id.category_label);
            collectionsLayout = (FlowLayout)root.findViewById(R.id.offer_collections);
            brandLayout = (FlowLayout)root.findViewById(R.id.offer_brand);
            categoryLayout = (FlowLayout)root.findViewById(R.id.offer_category_layout);
        }
    }

    /**
     * Holds the views of one section of an OfferDetailFragment.
     */
    private static final class DetailsSection {
        /**
         * detailsText shows the offer description, and populateViews toggles it and the section
         * root by state code.
         */
        View root;
        TextView detailsText;
        TextView limitReachedText;

        public DetailsSection(View root) {
            this.root = root;
            detailsText = (TextView)root.findViewById(R.id.offer_details_text);
            limitReachedText = (TextView)root.findViewById(R.id.offer_limit_reached);
        }
    }

    /**
     * Holds the views of one section of an OfferDetailFragment.
     */
    private static final class TermsSection {
        /**
         * conditionsText receives getLegalCopy, and the root is hidden when the legal copy is
         * empty.
         */
        View root;
        TextView titleText;
        TextView conditionsText;

        public TermsSection(View root) {
            this.root = root;
            titleText = (TextView)root.findViewById(R.id.terms_title);
            conditionsText = (TextView)root.findViewById(R.id.offer_terms_and_conditions);
        }
    }

    /**
     * Holds the views of the add/remove button of an OfferDetailFragment.
     */
    static final class AddRemoveButton {
        /**
         * root is the clickable area whose tag picks the action, text carries the label and the
         * trailing icon, and privateIcon marks a private add or a private added offer.
         */
        View root;
        TextView text;
        ImageView privateIcon;

        public AddRemoveButton(View root) {
            this.root = root;
            text = (TextView)root.findViewById(R.id.add_remove_text);
            privateIcon = (ImageView)root.findViewById(R.id.private_icon);
        }
    }

    /**
     * Holds the views of one section of an OfferDetailFragment.
     */
    private static final class PrivateSection {
        /**
         * The toggle's checked and enabled states are driven by applyOfferState and
         * showAddPrivateButton, and its change listener is set in populateViews.
         */
        View root;
        TextView makePrivateLabel;
        TextView descriptionText;
        SwitchCompat privateToggle;

        public PrivateSection(View root) {
            this.root = root;
            makePrivateLabel = (TextView)root.findViewById(R.id.make_private);
            descriptionText = (TextView) root.findViewById(R.id.private_description);
            privateToggle = (SwitchCompat) root.findViewById(R.id.switch_toggle);
        }
    }
}
