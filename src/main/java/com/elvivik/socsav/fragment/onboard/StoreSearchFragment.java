/*
 * Store search screen with a list of store locations. The list starts with stores near the device
 * when fine location permission is granted, and switches to a text search once the user types more
 * than three characters. onStart launches the nearby pipeline and a debounced watcher on the
 * search box, and onStop cancels both, so results are delivered only while the fragment is
 * started. Results and failures land on the main thread in showResults or showError, which toggle
 * the loading, error and list views. Picking a row saves the location with lastQuery through
 * AppPreferences and opens SettingsFragment through the hosting TabNavigator.
 */
package com.elvivik.socsav.fragment.onboard;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.adapter.LocationSearchAdapter;
import com.elvivik.socsav.api.target.TargetApi;
import com.elvivik.socsav.api.target.model.LatLng;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.api.target.model.NearbyLocations;
import com.elvivik.socsav.fragment.BaseMainFragment;
import com.elvivik.socsav.fragment.SettingsFragment;
import com.elvivik.socsav.location.LocationProvider;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.settings.AppPreferences;
import com.elvivik.socsav.stores.LocationSelectionListener;
import com.elvivik.socsav.view.CustomEditTextControl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Row taps come back through LocationSelectionListener, because the adapter is built with this
 * fragment.
 */
public class StoreSearchFragment extends BaseMainFragment implements LocationSelectionListener {

    @BindView(R.id.loading_progress)
    ProgressBar loadingView;

    @BindView(R.id.error_text)
    TextView errorTextView;

    @BindView(R.id.search_box)
    CustomEditTextControl searchBox;

    @BindView(R.id.list)
    RecyclerView list;

    private LocationSearchAdapter adapter;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView toolbarTitle;

    @Inject
    TargetApi api;
    private Unbinder unbinder;
    /**
     * Watcher on the search box text, assigned on every onStart and unsubscribed on every onStop.
     */
    private Subscription queryWatchSubscription;
    /**
     * The search that may currently deliver results: either the nearby pipeline or the latest text
     * search. A text search replaces it only after the old one has been unsubscribed.
     */
    private Subscription searchSubscription;

    private LocationProvider locationProvider;

    @Inject
    AppPreferences appPreferences;

    /**
     * Set to an empty list in onCreate. showResults hands lists to the adapter directly and leaves
     * this field as it is.
     */
    List<Location> locations;

    /**
     * Passed with the chosen location to AppPreferences.saveLocation. It is null until a short
     * query has been handled and "LOCATION" after that, and text searches leave it unchanged.
     */
    String lastQuery;

    private static final String ARGS_LOCATION_TAG = "arg_current_location";

    /**
     * The location goes into the arguments under ARGS_LOCATION_TAG, so it stays with the fragment
     * when it is recreated. Nothing in this class reads it back.
     */
    public static StoreSearchFragment newInstance(Location location) {
        Bundle args = new Bundle();

        args.putParcelable(ARGS_LOCATION_TAG, location);

        StoreSearchFragment fragment = new StoreSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        api = SocialSavingsApplication.getAppComponent().targetApi();
        locations = new ArrayList<>();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new provider is built from each context the fragment attaches to.
        locationProvider = new LocationProvider(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_location_search, container, false);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // set up the action bar and toolbar
        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(BackClickListener.create(this));

        toolbarTitle.setText(R.string.location_search_title);

        adapter = new LocationSearchAdapter(this);

        list.setLayoutManager(new LinearLayoutManager(view.getContext()));
        list.setAdapter(adapter);
        
        // The keyboard shows a Done action for the search box.
        searchBox.setIMEOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The spinner stays visible until showResults or showError hides it.
        loadingView.setVisibility(View.VISIBLE);

        // search near the device location only when location permission is granted
        if (android.support.v4.content.ContextCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // The device fix is turned into a search on an io thread. Only the final result list
            // crosses to the main thread, where the two actions built from this fragment run
            // before showResults.
            searchSubscription = locationProvider.getLocation()
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.schedulers.Schedulers.io())
                    .map(LocationMappingFunc.getInstance())
                    .flatMap(new NearbyLocationsFunc(this))
                    .map(SearchResultsFunc.getInstance())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new SetResultsAction(this))
                    .doOnNext(new SetLocationSourceAction(this))
                    .subscribe(list -> showResults(list), e -> showError(e));
        }

        // The query is watched again on every start. Each change cancels any search still running,
        // so only the newest query's results reach the list. A short query, such as the empty text
        // the watcher starts with, asks for the nearby results, so it leaves the nearby search
        // started above running; that search shows its results itself.
        final Subscription nearbySearch = searchSubscription;
        // textChanges emits the current text as soon as it is subscribed, and debounce waits for
        // one second without typing. Typing pizza quickly therefore yields a single emission,
        // pizza.
        queryWatchSubscription = com.jakewharton.rxbinding.widget.RxTextView.textChanges(searchBox.getEditText()).debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sequence -> {
                    // Example: typing ab while the nearby search is still loading returns here and
                    // leaves that search running. Typing ab after it has finished falls through
                    // and refreshes through RefreshRunnable instead.
                    if (sequence.length() <= 3 && nearbySearch != null && searchSubscription == nearbySearch
                            && !nearbySearch.isUnsubscribed()) {
                        return;
                    }
                    if (searchSubscription != null && !searchSubscription.isUnsubscribed()) {
                        searchSubscription.unsubscribe();
                    }

                    if (sequence.length() <= 3) {
                        lastQuery = "LOCATION";

                        // The subscriber already runs on the main thread, so runOnUiThread runs
                        // the runnable at once.
                        getActivity().runOnUiThread(RefreshRunnable.create(this));

                    } else {
                        // Typing pizza calls getNearbyLocations with that text and 20, and the
                        // results replace the list through showResults.
                        searchSubscription = api.getNearbyLocations(sequence.toString(), 20)
                                .map(StoreMappingFunc.getInstance())
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new SetGuestSourceAction(this))
                                .subscribe(list -> showResults(list), e -> showError(e));
                    }
                }, new ErrorHandlerAction(this));
    }

    @Override
    public void onStop() {
        super.onStop();

        if (searchSubscription != null) {
            searchSubscription.unsubscribe();
        }

        // onStart assigns this unconditionally, so it is set whenever onStop runs.
        queryWatchSubscription.unsubscribe();
        // The views are still bound here, since unbinding waits for onDestroyView.
        hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    // Extracts the locations from a nearby search response
    static List<Location> locationsOf(NearbyLocations nearby) {
        return nearby.locations;
    }

    /**
     * Only latitude and longitude are carried over into the LatLng.
     */
    static LatLng toLatLng(android.location.Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    // Extracts the locations from a text search response
    static List<Location> searchResultsOf(NearbyLocations nearby) {
        return nearby.locations;
    }

    /**
     * The parameter shadows the field locations, which stays as it was, and the adapter gets the
     * passed list itself. An empty list shows the empty message in place of the list.
     */
    final void showResults(List<Location> locations) {
        if (locations.size() == 0) {
            errorTextView.setText(R.string.location_search_empty);
            errorTextView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            list.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            errorTextView.setVisibility(View.GONE);
            list.setVisibility(View.VISIBLE);

            adapter.locations = locations;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is hidden, so earlier results disappear when a later search fails.
     */
    private void showError(Throwable throwable) {
        errorTextView.setText(R.string.location_search_error);
        errorTextView.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        list.setVisibility(View.GONE);

        timber.log.Timber.e(throwable, "Error loading locations.");
    }

    @Override
    public final void onLocationSelected(Location location) {
        appPreferences.saveLocation(location, lastQuery);
        hideKeyboard();
        SettingsFragment fragment = new SettingsFragment();

        ((TabNavigator) getActivity()).showFragment(fragment);
    }

    private void hideKeyboard() {
        // Uses searchBox's window token, so the box must still be bound. Both callers, onStop and
        // onLocationSelected, run while the view exists.
        InputMethodManager inputMethodManager = (InputMethodManager) searchBox.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchBox.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Logs text watcher failures at error level through Timber.
     */
    static void logTextWatcherError(Throwable throwable) {
        timber.log.Timber.e(throwable, "Error in text watcher");
    }
}
