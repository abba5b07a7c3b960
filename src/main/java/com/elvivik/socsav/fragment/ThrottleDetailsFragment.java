/*
 * Shows a saved barcode. On each start, the number stored under KEY_BARCODE is shown as text and
 * fetched through the barcode repository on an IO thread. The result or error is delivered on the
 * main thread to BarcodeLoadedAction or BarcodeErrorAction. With no stored number, the image,
 * number and divider are hidden. The try-again button only goes back. Fetches are held in a
 * composite subscription that onStop clears, so a fetch still running is dropped when the fragment
 * stops.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ThrottleDetailsFragment extends Fragment {
    @Inject BarcodeRepository barcodeApi;
    @Inject PreferenceStore dataStore;
    private CompositeSubscription subscriptions;
    private Unbinder unbinder;

    @BindView(R.id.barcode_image)
    ImageView barcodeView;

    @BindView(R.id.try_again)
    Button tryAgain;

    @BindView(R.id.barcode_id)
    TextView barcodeNumber;

    @BindView(R.id.divider)
    View divider;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_throttle_details, container, false);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection fills barcodeApi and dataStore, which onStart needs.
        SocialSavingsApplication.getAppComponent().inject(this);

        // Created once per instance. onStop clears it rather than unsubscribing it, so it can take
        // new subscriptions on the next start.
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding happens here, after inflation in onCreateView, so the bound fields are set
        // before onStart uses them.
        unbinder = ButterKnife.bind(this, view);
        tryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trying again returns to the previous screen rather than fetching again here.
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        final String number = dataStore.getString(PreferenceStore.KEY_BARCODE);
        if (number != null) {
            // The load and error actions receive this fragment; the subscription is kept so onStop
            // can cancel it.
            final Subscription subscription = barcodeApi.getBarcode(number)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BarcodeLoadedAction(this), new BarcodeErrorAction(this));
            subscriptions.add(subscription);

            barcodeNumber.setText(number);
        } else {
            barcodeView.setVisibility(View.GONE);
            barcodeNumber.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null){
            unbinder.unbind();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Clearing unsubscribes a running fetch, so no result reaches the fragment after it stops.
        subscriptions.clear();
    }

}
