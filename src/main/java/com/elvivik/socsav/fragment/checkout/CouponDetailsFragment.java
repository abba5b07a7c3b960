/*
 * Shows one coupon's title, description, exclusions, terms, expiration and barcode, with the
 * coupon and a type code passed in as fragment arguments by newInstance. onViewCreated reads those
 * arguments, fills the text views and starts a barcode load on the IO scheduler whose result is
 * handled on the main thread. The subscription is held in a set that onDestroyView clears before
 * the views are unbound.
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
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.model.Coupon;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Displays the details and barcode of a Coupon. */
public class CouponDetailsFragment extends Fragment {
    /** The coupon we are wrapping. */
    private Coupon coupon;
    /** What type of coupon we are wrapping. */
    private int couponType;
    /** To fetch the barcode from. */
    BarcodeRepository barcodeService;
    /** Subscription tracker. */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /** Unbinder, to automatically unbind views. */
    private Unbinder unbinder;
    /** Wraps the coupon's barcode. */
    @BindView(R.id.barcode_image)
    ImageView barcodeImageView;
    /** Describes the output barcode. */
    @BindView(R.id.barcode_id)
    TextView barcodeIdView;
    /** Describes the coupon. */
    @BindView(R.id.title)
    TextView titleView;
    /** Describes the coupon. */
    @BindView(R.id.expiration)
    TextView expirationView;
    /** Describes the coupon. */
    @BindView(R.id.description)
    TextView description;
    /** Describes the coupon. */
    @BindView(R.id.terms)
    TextView termsText;
    /** Describes the coupon. */
    @BindView(R.id.exclusions)
    TextView exclusionsView;


    /** Generates a new coupon details fragment. */
    public static CouponDetailsFragment newInstance(Coupon coupon, int couponType) {
        // Arguments survive fragment recreation, so the coupon and type are read back from them in
        // onViewCreated rather than set on fields here.
        Bundle args = new Bundle();
        args.putParcelable("coupon", coupon);
        args.putInt("couponType", couponType);
        CouponDetailsFragment fragment = new CouponDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills barcodeService, which onViewCreated needs for the barcode load.
        SocialSavingsApplication.getAppComponent().inject(this);

        subscriptions = new rx.subscriptions.CompositeSubscription();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();
        // Without a coupon argument the views are bound but left empty and no barcode is
        // requested.
        if (args != null && args.containsKey("coupon")) {
            coupon = args.getParcelable("coupon");
            couponType = args.getInt("couponType");

            //fetch the barcode
            Coupon coupon = this.coupon;
            String barcodeId = coupon.getBarcode();
            //show the barcode id
            barcodeIdView.setText(barcodeId);

            // The lookup runs on an IO thread and its result comes back on the main thread, where
            // the callbacks may touch views; a failure goes to CouponErrorAction instead.
            rx.Subscription subscription = barcodeService.getBarcode(barcodeId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new CouponBarcodeAction(this), CouponErrorAction.getInstance());
            // Holding the subscription lets onDestroyView cancel a load that has not finished yet.
            subscriptions.add(subscription);

            //expiration
            String format = "MMM, d yyyy";
            // Locale.US keeps English month abbreviations on any device, and the formatter uses
            // the zone named CST instead of the device zone. The pattern gives the month
            // abbreviation, a comma, the unpadded day and the four-digit year.
            SimpleDateFormat df = new SimpleDateFormat(format, Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("CST"));
            String expirationDate;
            // Type 2 takes the loyalty expiration calendar; every other type uses the standard
            // one.
            if (couponType == 2) {
                expirationDate = df.format(coupon.getLoyaltyCouponExpirationCalendarForDisplay().getTime());
            } else {
                expirationDate = df.format(coupon.getExpirationCalendarForDisplay().getTime());
            }
            expirationView.setText(getContext().getString(R.string.certificate_expiration_format, expirationDate));

            titleView.setText(coupon.getTitle());
            description.setText(coupon.getDescription());

            //exclusions
            exclusionsView.setText(coupon.getExclusions());

            //terms
            termsText.setText(coupon.getTerms());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing before unbind stops a pending barcode callback from reaching barcodeImageView
        // after unbind has set it to null.
        subscriptions.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /** Logs a failed barcode load. */
    static void logBarcodeError(Throwable e) {
        // Logs at error level through Timber with the throwable attached; the Cartwheel and
        // certificate error handlers route their failures here.
        timber.log.Timber.e(e, "Failed to load barcode");
    }
}
