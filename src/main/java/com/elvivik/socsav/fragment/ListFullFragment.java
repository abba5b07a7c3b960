/*
 * Lets the user pick an offer to remove from their list so that the desired offer passed in the
 * arguments can take its place. The fragment shows the Model's cached offers when present and not
 * stale. Otherwise it requests them and waits for MyOffersEvent or ErrorEvent on the bus, to which
 * it is registered between onStart and onStop. onRemoveClicked, called from the adapter, flips
 * both offers' added flags in MyOffersRepository, hands the swap to ListFullActionService, and
 * pops the back stack. The keep-list button pops without changes.
 */
package com.elvivik.socsav.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.accessibility.AccessibilityAnnouncer;
import com.elvivik.socsav.adapter.list_full.ListFullAdapter;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.di.analytics.CartwheelPage;
import com.elvivik.socsav.di.analytics.FireflyTracker;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.MyOffersEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.service.ListFullActionService;
import com.elvivik.socsav.view.recyclerview.decoration.ListDividerDecoration;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListFullFragment extends BaseMainFragment
    implements ListFullAdapter.OfferRemoveListener {
    private Unbinder unbinder;

    @Inject
    Model model;
    @Inject
    CartwheelService cartwheelService;
    @Inject
    EventBus eventBus;
    @Inject
    MyOffersRepository myOffersManager;
    @Inject
    FireflyTracker analyticsTracker;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.keep_list_button)
    Button keepListButton;

    private ListFullAdapter adapter;

    /**
     * Read from the arguments. onRemoveClicked uses its title and requires it to be non-null.
     */
    private Offer desiredOffer;
    private boolean desiredOfferPrivate;

    /**
     * onCreate reads these arguments back and assumes they exist, so instances should come from
     * this factory.
     */
    public static ListFullFragment newInstance(Offer offer, boolean isPrivate) {
        Bundle args = new Bundle();
        args.putParcelable("desiredOffer", offer);
        args.putBoolean("desiredOfferPrivate", isPrivate);
        ListFullFragment fragment = new ListFullFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);

        // Hides the navigation bar for this screen.
        setNavigationVisible(false);

        final Bundle args = getArguments();

        desiredOffer = args.getParcelable("desiredOffer");
        desiredOfferPrivate = args.getBoolean("desiredOfferPrivate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_full_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        title.setText(R.string.list_full_page_title);

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(ListFullBackListener.create(this));

        adapter = new ListFullAdapter(this);
        ListDividerDecoration dividerDecoration = new ListDividerDecoration(getContext());
        dividerDecoration.divider = ContextCompat.getDrawable(getContext(), R.drawable.teal_list_divider);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(dividerDecoration);

        // Runs after the adapter is attached, because loadMyOffers writes into it.
        loadMyOffers();
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Uses the cached offers only when the Model has them and the repository is not marked stale.
     * Otherwise it shows loading and requests them. The result arrives in onMyOffersRetrieved, or
     * a failure arrives in onApiCallFailed.
     */
    final void loadMyOffers() {
        if (model.hasMyOffers() && !myOffersManager.stale) {
            final List<Offer> offers = model.getMyOffers().offers;

            adapter.setOffers(offers);
            return;
        }

        adapter.setLoading(true);

        cartwheelService.getMyOffers();
    }

    @OnClick(R.id.keep_list_button)
    public void onKeepListClicked() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void onRemoveClicked(Offer offerToRemove) {
        // The intent carries both offers and the privacy flag, and ListFullActionService receives
        // them.
        Intent intent = new Intent(getContext(), ListFullActionService.class);
        intent.putExtra("offerToRemove", offerToRemove);
        intent.putExtra("desiredOffer", desiredOffer);
        intent.putExtra("desiredOfferPrivate", desiredOfferPrivate);

        AccessibilityAnnouncer.announce(
                recyclerView,
                getContext().getString(R.string.accessibility_list_flow_complete_title, offerToRemove.title, desiredOffer.title));

        // Both flags are flipped and stored in the repository before the service starts and the
        // fragment pops, so local state already shows the swap.
        desiredOffer.added = true;
        offerToRemove.added = false;
        myOffersManager.updateOffer(desiredOffer);
        myOffersManager.updateOffer(offerToRemove);

        getActivity().startService(intent);

        // Go back to previous fragment
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyOffersRetrieved(MyOffersEvent event) {
        adapter.setOffers(event.result.offers);
        adapter.setLoading(false);

        // Analytics are sent only while the fragment's user-visible hint is set.
        if (getUserVisibleHint()) {
            analyticsTracker.sendRecommendedOffers(CartwheelPage.MY_LIST_FULL, event.result.offers);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(final ErrorEvent event) {
        // A string switch calls equals on its value, so a null message would throw
        // NullPointerException. Only the my-offers failure is handled.
        switch (event.message) {
        case "com.elvivik.socsav.getMyOffers":
            adapter.setLoading(false);
            // The try-again action is handled by ListFullActionListener, built for this fragment.
            Snackbar.make(getSnackbarHost(), getString(R.string.list_full_failed_my_offers), Snackbar.LENGTH_LONG)
                    .setAction(R.string.try_again, ListFullActionListener.create(this)).setActionTextColor(ContextCompat.getColor(getContext(),
                            R.color.turtlewax_teal)).show();
            break;
        default:
            break;
        }
    }
}
