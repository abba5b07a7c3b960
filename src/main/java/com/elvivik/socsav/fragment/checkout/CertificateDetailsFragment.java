/*
 * Displays one certificate passed in the fragment arguments: its name, description, expiration
 * date, terms, and a barcode image loaded for its certificate id. newInstance stores the
 * certificate as a parcelable under "certificate"; onViewCreated binds views, reads it back and
 * fills them, starting an asynchronous barcode load whose subscription is kept until onDestroyView
 * clears it. The model and barcode repository are injected in onCreate, which runs before the view
 * is built.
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
import com.elvivik.socsav.model.Certificate;
import com.elvivik.socsav.model.Model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CertificateDetailsFragment extends Fragment {

    Model model;
    BarcodeRepository barcodeRepository;

    @BindView(R.id.certificate_name)
    TextView certificateName;

    @BindView(R.id.certificate_expiration)
    TextView expirationView;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.terms_title)
    TextView termsTitle;

    @BindView(R.id.terms)
    TextView termsText;

    @BindView(R.id.barcode_image)
    ImageView barcodeImageView;

    @BindView(R.id.barcode_id)
    TextView barcodeIdView;

    private Unbinder unbinder;

    /**
     * Null until onViewCreated reads it from the arguments.
     */
    private Certificate certificate;

    private CompositeSubscription subscriptions;

    /**
     * This is the way to pass a certificate; a fragment built with the bare constructor has no
     * arguments and its views keep their layout contents.
     */
    public static CertificateDetailsFragment newInstance(Certificate certificate) {
        Bundle args = new Bundle();
        args.putParcelable("certificate", certificate);

        CertificateDetailsFragment fragment = new CertificateDetailsFragment();
        fragment.setArguments(args);

        return fragment;
    }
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
        return inflater.inflate(R.layout.fragment_certificate_details, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);

        Bundle args = getArguments();

        // Without the argument nothing is filled and no barcode load starts.
        if (args != null && args.containsKey("certificate")) {
            certificate = args.getParcelable("certificate");

            String certificateId = certificate.getCertificateId();

            barcodeIdView.setText(certificateId);

            // The image loads off the main thread and is handed to a helper action on the main
            // thread; failures are only logged and the id text stays.
            Subscription barcodeSubscription = barcodeRepository
                    .getBarcode(certificateId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new CertificateBarcodeAction(this),
                            throwable -> timber.log.Timber.e(throwable, "Failed to load barcode"));

            subscriptions.add(barcodeSubscription);

            long expirationMillis = certificate.getCertificateEndDate();
            // The end date is epoch milliseconds rendered with the pattern MMM d, yyyy in US
            // English, so month names do not follow the device locale.
            String expiration = new SimpleDateFormat("MMM d, yyyy", Locale.US)
                    .format(new Date(expirationMillis));
            expirationView.setText(getContext().getString(R.string.certificate_expiration_format,
                    expiration));

            certificateName.setText(certificate.getName());
            description.setText(certificate.getDescription());

            List<Certificate.Terms> termsList = certificate.getTermsList();

            // Terms show only when the list has entries; each term adds its title and description
            // on their own lines, skipping nulls, so a term with title T and no description yields
            // "T\n" and the text ends with a newline.
            if ( termsList != null && termsList.size() > 0) {
                termsTitle.setVisibility(View.VISIBLE);
                termsText.setVisibility(View.VISIBLE);

                StringBuilder termsTextValue = new StringBuilder();

                for (Certificate.Terms term : termsList) {
                    if (term.getTitle() != null) {
                        termsTextValue
                                .append(term.getTitle())
                                .append("\n");
                    }

                    if (term.getDescription() != null) {
                        termsTextValue
                                .append(term.getDescription())
                                .append("\n");
                    }
                }

                termsText.setText(termsTextValue);
            } else {
                termsTitle.setVisibility(View.GONE);
                termsText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clearing stops a pending barcode load from delivering after the view is gone.
        subscriptions.clear();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
