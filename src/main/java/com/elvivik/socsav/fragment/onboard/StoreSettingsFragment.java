/*
 * Store settings screen that works out which store the user is shopping at and shows its name,
 * with a pencil icon on the name. In onStart it takes, in rising priority, any restored selection,
 * then the tracker's nearby store when the device is within range, then the store saved in
 * AppPreferences. Without any of these, it looks up the nearest store by device location when fine
 * location permission is granted, and shows a location onboarding panel otherwise. Rx
 * subscriptions live in a CompositeSubscription, and the EventBus registration lasts only from
 * onStart to onStop. The selection, error flag, offer and floor are kept across recreation through
 * the saved instance state.
 */
package com.elvivik.socsav.fragment.onboard;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Spinner;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.NearbyLocations;
import com.elvivik.socsav.data.myoffers.MyOffersRepository;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.location.LocationProvider;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.Offer;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.di.location.ConfigHolder;
import com.elvivik.socsav.di.location.LocationPair;
import com.elvivik.socsav.settings.AppPreferences;
import com.elvivik.socsav.stores.LocationSelectionListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements LocationSelectionListener so a picked store can be handed back through
 * onLocationSelected.
 */
public class StoreSettingsFragment extends BaseMainFragment implements LocationSelectionListener {
    // UI Components
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.loading)
    View loadingView;

    @BindView(R.id.error_text)
    TextView errorTextView;

    @BindView(R.id.floor_spinner)
    Spinner floorSpinner;

    @BindView(R.id.location_onboard)
    ViewStub locationOnboardStub;

    @BindView(R.id.store_name)
    TextView storeNameView;

    @BindView(R.id.map_controls)
    View mapControlsContainer;

    private Unbinder unbinder;
    private View locationOnboardView;
    /**
     * Saved and restored with the state, so the error screen from onApiCallFailed opens at most
     * once, even across recreation.
     */
    private boolean hasErrorDisplayed = false;
    private Location selectedLocation;
    private Offer selectedOffer;
    private CompositeSubscription subscriptions;
    private int floor;

    @Inject
    MyOffersRepository offersRepository;

    @Inject
    LocationTracker locationTracker;

    /**
     * Holds its own locationTracker, which onStart reads for the device fix and the nearby store.
     * The separate locationTracker field is read after the range check.
     */
    @Inject
    ConfigHolder locationHolder;

    @Inject
    CartwheelService cartwheelApi;

    @Inject
    AppPreferences appPreferences;

    @Inject
    TargetApi api;

    @Inject
    LocationProvider locationProvider;

    @Inject
    EventBus eventBus;

    @Inject
    Model model;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // dependency injection from dagger
        SocialSavingsApplication.getAppComponent().plus(new com.elvivik.socsav.fragment.onboard.FragmentModule())
                .injectMembers(this);

        // restore the state saved in onSaveInstanceState
        if (savedInstanceState != null) {
            // These keys must match the ones written in onSaveInstanceState.
            selectedLocation = savedInstanceState.getParcelable("location");
            hasErrorDisplayed = savedInstanceState.getBoolean("keyHasErrorDisplayed");
            selectedOffer = savedInstanceState.getParcelable("keyDefaultSelectedOffer");
            floor = savedInstanceState.getInt("keyFloor");
        }

        // The arguments are read after the saved state, so an offer passed in them replaces the
        // restored one.
        Bundle arguments = getArguments();

        if (arguments != null) {
            selectedOffer = arguments.getParcelable("offerToSelect");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_in_store_map, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        title.setText(getString(R.string.my_store_title));

        // set up the action bar and toolbar

        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(StoreSettingsBackListener.create(this));

        // setting drawables on a text view
        VectorDrawableCompat drawable = VectorDrawableCompat.create(getResources(), R.drawable.ic_pencil, getContext().getTheme());

        // The pencil sits at the end of the store name, and tapping the name runs a
        // ReloadClickListener built from this fragment.
        storeNameView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        storeNameView.setOnClickListener(ReloadClickListener.create(this));
    }

    @Override
    public void onStart() {
        super.onStart();

        // register eventBus to listen for error events when retrieving usable offers
        eventBus.register(this);
        // A fresh composite is created on each start, since onStop clears the previous one.
        subscriptions = new CompositeSubscription();

        // First check if there is a store and if user distance is within 150meter
        // and then set the location to current user location

        ConfigHolder locationHolder = this.locationHolder;
        android.location.Location userLocation  = locationHolder.locationTracker.lastLocation;
        Location storeFromLocation = locationHolder.locationTracker.nearbyStore;

        LocationPair locationPair = new LocationPair(userLocation, storeFromLocation);

        boolean storeWithinRange = false;

        //calculate distance between user device location and store
        if (locationPair.deviceLocation != null && locationPair.storeLocation != null) {
            // distanceBetween writes the distance in metres into results[0]. A one-element array
            // receives no bearing.
            float[] results = new float[1];
            android.location.Location.distanceBetween(locationPair.deviceLocation.getLatitude(),
                    locationPair.deviceLocation.getLongitude(),
                    locationPair.storeLocation.address.latitude,
                    locationPair.storeLocation.address.longitude, results);

            timber.log.Timber.d("Distance Between Location and Nearby Store =  %s", String.valueOf(results[0]));
            // if user location is well with in 150m of store distance then we set the selected location

            if (results[0] < 150) {
                storeWithinRange = true;
            }
        }

        //checks if there is a near store and if the user is close to that store, it will set the near store
        if (storeWithinRange) {
            // This reads the injected locationTracker field, not the holder's tracker used in the
            // range check above. It also requires locationRelationship.distance to be at most 10.
            Location nearbyStore = locationTracker.nearbyStore;

            if (nearbyStore != null && nearbyStore.locationRelationship != null) {
                if (nearbyStore.locationRelationship.distance <= 10) {
                    selectedLocation = nearbyStore;
                }
            }
        }

        // Saved Store settings
        Location userSelectedStore = appPreferences.getLocation();

        // if user selection store:location exist and contains id field then set user selected location

        if (userSelectedStore != null && userSelectedStore.id != null) {
            // A saved store with an id overrides both the restored choice and the nearby choice.
            selectedLocation = userSelectedStore;
        }

        // Every branch below hides the loading view again before returning, either directly or
        // through showLocationOnboard.
        setLoading(true);

        if (selectedLocation != null) {
            setLoading(false);
            resetLocation();
        } else {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                setLoading(false);
                loadNearestStore();
            } else {
                // Without permission, the onboarding panel with its use_location and store_lookup
                // buttons is shown in place of a lookup.
                showLocationOnboard();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // clear unsubscribes every pending location and store lookup, so no callback reaches the
        // views after stop.
        subscriptions.clear();
        eventBus.unregister(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves various properties when fragment called OnSaveInstanceState to
        // be reused later.
        outState.putBoolean("keyHasErrorDisplayed", hasErrorDisplayed);
        outState.putParcelable("location", selectedLocation);
        outState.putParcelable("keyDefaultSelectedOffer", selectedOffer);
        outState.putInt("keyFloor", floor);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
        // The inflated panel belonged to the destroyed view. Clearing it makes showLocationOnboard
        // inflate the new view's stub instead of reusing the old panel.
        locationOnboardView = null;
    }

    final void openStoreSearch() {
        // The current selection is passed to the search screen, which gets this fragment as its
        // target with request code 100.
        StoreSearchFragment fragment = StoreSearchFragment.newInstance(selectedLocation);

        fragment.setTargetFragment(StoreSettingsFragment.this, 100);

        ((TabNavigator) getActivity()).showFragment(fragment);
    }

    private void loadNearestStore() {
        // Both the location fix and the store lookup are added to subscriptions, so onStop cancels
        // them.
        Subscription locationSubscription = locationProvider.getLocation().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(location -> {
                    if (location != null) {
                        LatLng nearestCoords = new LatLng(location.getLatitude(), location.getLongitude());

                        Subscription nearbySubscription =
                                api.getNearbyLocations(nearestCoords, 1)
                                        .doOnNext((Action1<NearbyLocations>) nearby -> {
                                            // This step runs on the io thread chosen by
                                            // subscribeOn, so the reset for an empty response is
                                            // posted to the UI thread.
                                            if (nearby.locations.size() == 0) {
                                                getActivity().runOnUiThread(ResetStoreSettingsRunnable.create(this));
                                            }
                                        })
                                        .flatMap(ResponseToStoreFunc.getInstance())
                                        .subscribeOn(rx.schedulers.Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnNext((Action1<Location>) store -> {
                                            // From here on the steps run on the main thread. The
                                            // store becomes the selection, SaveLocationAction
                                            // runs, and ResetLocationAction receives it.
                                            selectedLocation = store;
                                        })
                                        .doOnNext(new SaveLocationAction(this))
                                        .subscribe(new ResetLocationAction(this), error -> {
                                            timber.log.Timber.e(error, "Location load error");

                                            // setLoading(false) hides the error text, so it has to
                                            // come before the text is made visible.
                                            setLoading(false);

                                            errorTextView.setVisibility(View.VISIBLE);

                                            hideLocationOnboard();

                                            errorTextView.setText(R.string.in_store_map_store_load_error);

                                            // Shows the store selected before the failure, if
                                            // there is one.
                                            resetLocation();

                                            floorSpinner.setVisibility(View.GONE);
                                        });

                        subscriptions.add(nearbySubscription);

                    } else {
                        // A null fix skips the store lookup and asks the user to pick a store by
                        // hand.
                        showManualStoreSelection();
                    }
                }, new PlayServicesErrorHandler(this));

        subscriptions.add(locationSubscription);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 200 is the only one handled, and any other code is ignored.
            case 200: {
                // An empty grantResults, as when the request is cancelled, counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    loadNearestStore();
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, new SettingsFragment());
                    transaction.addToBackStack(null);
                    // commitAllowingStateLoss does not throw when state has already been saved,
                    // but the transaction can then be lost on restore.
                    transaction.commitAllowingStateLoss();

                } else {
                    // permission denied
                    // user still hasn't granted permissions
                    showManualStoreSelection();
                }
            }
        }
    }

    // Turns a nearby search response into a stream of its locations
    static rx.Observable<Location> toLocationStream(NearbyLocations nearby) {
        // An empty list gives a stream that completes without emitting any item.
        return rx.Observable.from(nearby.locations);
    }

    final void showLocationOnboard() {
        setLoading(false);
        if (locationOnboardView == null) {
            // A ViewStub can inflate only once, so later calls show the panel through the stub
            // instead of inflating again. The two buttons get fresh listeners on every call.
            locationOnboardView = locationOnboardStub.inflate();
        } else {
            locationOnboardStub.setVisibility(View.VISIBLE);
        }

        locationOnboardView.findViewById(R.id.use_location).setOnClickListener(LocationPermissionClickListener.create(this));
        locationOnboardView.findViewById(R.id.store_lookup).setOnClickListener(RetryClickListener.create(this));
    }

    private void hideLocationOnboard() {
        if (locationOnboardView != null) {
            locationOnboardView.setVisibility(View.GONE);
        }
    }

    final void showManualStoreSelection() {
        setLoading(false);
        hideLocationOnboard();

        // This must come after setLoading(false), which hides the error text.
        errorTextView.setVisibility(View.VISIBLE);
        mapControlsContainer.setVisibility(View.VISIBLE);
        storeNameView.setText(R.string.in_store_map_store_manual_select);
        storeNameView.setContentDescription(getString(R.string.in_store_map_store_manual_select));

        floorSpinner.setVisibility(View.GONE);

        errorTextView.setText(R.string.in_store_map_store_locate_error);
    }

    // Ensure that both views aren't shown at the same time
    public final void setLoading(boolean loading) {
        // Both branches hide the error text, so callers that need it must show it afterwards, as
        // showManualStoreSelection does.
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
            errorTextView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onLocationSelected(Location location) {
        // Only the field changes. The name on screen updates when resetLocation next runs, and
        // onStart may first replace this value with the nearby or saved store.
        selectedLocation = location;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent errorEvent) {
        // When loading my offers fails with status category 5, show the error screen only once
        if (errorEvent.message.equals("com.elvivik.socsav.getMyOffers")
                && errorEvent.statusCategory() == 5
                && !hasErrorDisplayed) {
            // The flag is set before the error screen opens, so a later matching event is ignored.
            // ThreadMode.MAIN delivers the event on the main thread.
            hasErrorDisplayed = true;
            showErrorFragment();
        }
    }

    /** Shows the chosen store's name, if there is one, with its content description. */
    final void resetLocation() {
        // With no selection, the name view keeps its current text, such as the manual selection
        // prompt.
        if (selectedLocation != null) {
            storeNameView.setText(selectedLocation.name);

            String accessibilityName = getString(R.string.accessibility_in_store_map_select_store, selectedLocation.name);

            storeNameView.setContentDescription(accessibilityName);
        }
    }
}
