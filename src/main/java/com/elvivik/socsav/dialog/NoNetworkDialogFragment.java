/*
 * Shows a no-network dialog that can also display the user's saved barcode. onCreateView keeps a
 * reference to the image view. Each onStart reads the barcode string from preferences and, if
 * there is one, loads its image on the io scheduler and delivers the result on the main thread to
 * BarcodeImageAction, or to BarcodeErrorAction on failure. Each onStop clears the subscription, so
 * a result that arrives after the stop is not delivered.
 */
package com.elvivik.socsav.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.barcode.BarcodeRepository;
import com.elvivik.socsav.data.PreferenceStore;
import com.elvivik.socsav.model.Model;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NoNetworkDialogFragment extends DialogFragment {
    private static final String TAG = NoNetworkDialogFragment.class.getSimpleName();
    /**
     * Package-private so the two action classes can set its bitmap or hide it.
     */
    ImageView barcodeImage;
    /**
     * Created once in onCreate. clear in onStop unsubscribes everything added but leaves the
     * container usable for the next onStart.
     */
    private CompositeSubscription subscriptions;
    BarcodeRepository barcodeService;
    PreferenceStore preferences;
    Model model;

    public static void showNoNetworkDialog(FragmentManager fragmentManager) {
        if (fragmentManager.findFragmentByTag(TAG) != null) {
            return;
        }
        NoNetworkDialogFragment dialogFragment = new NoNetworkDialogFragment();
        dialogFragment.show(fragmentManager, TAG);
    }

    public NoNetworkDialogFragment() { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.no_network_dialog, container, false);
        this.barcodeImage = (ImageView) view.findViewById(R.id.barcode_image);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Read on every start, so a barcode saved while the dialog was stopped is picked up on
        // return.
        String barcode = this.preferences.getString(PreferenceStore.KEY_BARCODE);
        if (barcode != null) {
          Subscription subscription = this.barcodeService.getBarcode(barcode)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new BarcodeImageAction(this), new BarcodeErrorAction(this));
            subscriptions.add(subscription);
        } else {
            this.barcodeImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops an in-flight load, so neither action touches the view after the fragment stops.
        subscriptions.clear();
    }
}
