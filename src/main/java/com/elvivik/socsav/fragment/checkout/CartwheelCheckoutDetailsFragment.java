/*
 * Renders the checkout details screen: total savings, legal terms, a barcode with its id, and
 * lifetime points when rewards are enrolled. It first draws from cached model data and stored
 * preferences in onViewCreated, then, while started, listens on the event bus for profile and
 * checkout results and redraws from them. Barcode images load on an IO thread and are delivered on
 * the main thread to a helper action, with each subscription kept in a composite that onStop
 * clears. Dependencies are injected in onCreate, so nothing may use them before it.
 */
package com.elvivik.socsav.fragment.checkout;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.events.events.CheckoutEvent;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserMetaData;
import com.elvivik.socsav.session.LoginSession;
import com.elvivik.socsav.util.AlertUtils;

import java.text.NumberFormat;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CartwheelCheckoutDetailsFragment extends Fragment {

    /**
     * These fields are filled by the application component's inject call in onCreate, not
     * constructed here.
     */
    CartwheelService cartwheelService;
    Model model;
    EventBus eventBus;
    PreferenceStore preferenceStore;
    LoginSession userSessionStore;
    BarcodeRepository barcodeRepository;

    @BindView(R.id.savings)
    TextView savings;

    @BindView(R.id.terms)
    TextView terms;

    @BindView(R.id.lifetime_points_label)
    TextView lifetimePointsLabel;

    @BindView(R.id.lifetime_points)
    TextView lifetimePoints;

    @BindView(R.id.header)
    TextView headerView;

    @BindView(R.id.barcode_image)
    ImageView barcodeImageView;

    @BindView(R.id.barcode_id)
    TextView barcodeIdView;

    private Unbinder unbinder;

    private CompositeSubscription subscriptions;

    /**
     * Read once from preferences in onViewCreated; showLifetimePoints draws nothing while it is
     * false, including for points from later events.
     */
    private boolean rewardsEnrolled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SocialSavingsApplication.getAppComponent().inject(this);

        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_checkout_cartwheel_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        // check to see if we already have the data
        showSavingsAndTerms();

        String barcodeId = preferenceStore.getString(PreferenceStore.KEY_BARCODE_ID);

        // With no stored barcode id no barcode is drawn here; the profile event supplies one
        // later.
        if (barcodeId != null) {
            showBarcode(barcodeId);
        }

        rewardsEnrolled =
                preferenceStore.getBoolean(PreferenceStore.KEY_REWARDS_ENROLLED);

        if (rewardsEnrolled) {
            headerView.setText(R.string.redeem_offers_earn_points);
            lifetimePoints.setVisibility(View.VISIBLE);
            lifetimePointsLabel.setVisibility(View.VISIBLE);
        }

        // Checkout profile points take priority over perks profile points; with neither cached,
        // the points view keeps its layout text.
        if (model.getCheckoutProfile() != null) {
            showLifetimePoints(model.getCheckoutProfile().getLifetimePoints());
        } else if (model.getUserPerksProfile() != null) {
            showLifetimePoints(model.getUserPerksProfile().getLifetimePoints());
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        eventBus.register(this);

        // Fetches the profile only when the model has none cached; otherwise the data drawn in
        // onViewCreated stands.
        if (model.getMyProfile() == null) {
            cartwheelService.getMyProfile();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Unregistering and clearing here stop event and barcode callbacks once the fragment is
        // stopped; clear, unlike unsubscribe, leaves the composite usable for later adds.
        eventBus.unregister(this);

        subscriptions.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound views; the null check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(UserStatusResultEvent event) {
        showSavingsAndTerms();

        // This only turns the rewards views on; a false status does not hide views already shown.
        if (event.status.rewardsEnrolled) {
            headerView.setText(R.string.redeem_offers_earn_points);
            lifetimePoints.setVisibility(View.VISIBLE);
            lifetimePointsLabel.setVisibility(View.VISIBLE);
        }

        showBarcode(event.status.barcodeId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckoutProfileRetreived(CheckoutEvent event) {
        showLifetimePoints(event.checkout.getLifetimePoints());
    }

    /**
     * Sets the id text at once and loads the image asynchronously; load errors are only logged.
     */
    private void showBarcode(String barcodeId) {
        barcodeIdView.setText(barcodeId);

        Subscription barcodeSubscription = barcodeRepository
                .getBarcode(barcodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new CartwheelBarcodeAction(this),
                        throwable -> timber.log.Timber.e(throwable, "Failed to load barcode"));

        subscriptions.add(barcodeSubscription);
    }

    /**
     * Formats with US grouping regardless of device locale, e.g. 12345 becomes "12,345".
     */
    private void showLifetimePoints(int points) {
        if (rewardsEnrolled) {
            String lifetimePointsValue = NumberFormat
                    .getNumberInstance(Locale.US)
                    .format(points);

            lifetimePoints.setText(lifetimePointsValue);
        }
    }

    /**
     * Savings come from the user metadata when present, else from the profile; a blank or missing
     * value shows "--".
     */
    private void showSavingsAndTerms() {
        String totalSaved = "";
        UserMetaData metaData = model.getUserMetaData();

        if (metaData == null) {
            if (model.getMyProfile() != null
                    && !AlertUtils.isBlank(model.getMyProfile().totalSaved)) {
                totalSaved = model.getMyProfile().totalSaved;
            }
        } else {
            totalSaved = metaData.totalSaved;
        }

        if (!AlertUtils.isBlank(totalSaved)) {
            savings.setText(totalSaved);
        } else {
            savings.setText("--");
        }

        // Terms fall back to the bundled legal string unless the offers, their meta and its legal
        // copy are all non-null.
        if (model.getMyOffers() != null && model.getMyOffers().meta != null
                && model.getMyOffers().meta.legalCopy != null) {
            terms.setText(model.getMyOffers().meta.legalCopy);
        } else {
            terms.setText(getString(R.string.barcode_legal));
        }
    }
}
