/*
 * Builds the settings screen. onCreateView walks the children of the settings list and, by each
 * child's id, turns it into a link row, a checkbox row or the version label. The click handlers
 * open other screens, the system location settings or dialogs. The in-app notifications row shows
 * one of three states held in networkPrefsState: 0 loading, 1 ready, 2 failed. onResume sets that
 * state to ready when the model already has a profile; otherwise the event bus callbacks set it
 * once a profile request succeeds or fails. The push flag lives in a private SharedPreferences
 * file, the sound flag in DataStore, and the chosen store comes from getSelectedLocation.
 */
package com.elvivik.socsav.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.target.model.Location;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.db.CartwheelDatabaseHelper;
import com.elvivik.socsav.deeplink.AccountsSettingsDeepLink;
import com.elvivik.socsav.deeplink.DeepLink;
import com.elvivik.socsav.deeplink.HelpDeepLink;
import com.elvivik.socsav.dialog.LogoutConfirmDialogFragment;
import com.elvivik.socsav.events.BlankMarker;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.UserStatusEvent;
import com.elvivik.socsav.events.events.UserStatusResultEvent;
import com.elvivik.socsav.fragment.onboard.StoreSearchFragment;
import com.elvivik.socsav.fragment.onboard.StoreSettingsFragment;
import com.elvivik.socsav.location.LocationTracker;
import com.elvivik.socsav.model.Model;
import com.elvivik.socsav.model.UserStatus;
import com.elvivik.socsav.navigation.TabNavigator;
import com.elvivik.socsav.settings.AppPreferences;
import com.elvivik.socsav.search.SearchHistoryRecord;
import com.elvivik.socsav.search.SearchHistoryRepository;
import com.elvivik.socsav.search.SearchHistoryManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import javax.inject.Inject;

/**
 * Bus callbacks only reach this fragment between onStart and onStop, which register and unregister
 * it.
 */
public class SettingsFragment extends BaseMainFragment {
    @Inject Model model;
    @Inject CartwheelService cartwheelService;
    @Inject EventBus eventBus;
    @Inject DataStore dataStore;
    @Inject LocationTracker locationTracker;
    @Inject AppPreferences appPreferences;

    private Unbinder unbinder;
    /**
     * The user's profile, taken from the model or from profile events and saved into the instance
     * state under "userStatus".
     */
    private UserStatus status;
    // 0 = loading, 1 = ready, 2 = failed
    private int networkPrefsState = 0;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.settings_list)
    LinearLayout settingsList;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to run before onCreateView and onResume, which read the injected model,
        // preferences and tracker.
        SocialSavingsApplication.getAppComponent().inject(this);
        // A retained instance keeps its fields, including status and networkPrefsState, across
        // configuration changes without going through the bundle.
        setRetainInstance(true);

        // Only a recreated fragment has a bundle; networkPrefsState falls back to 0 (loading) when
        // the key is absent.
        if (savedInstanceState != null) {
            status = savedInstanceState.getParcelable("userStatus");
            networkPrefsState = savedInstanceState.getInt("networkPrefsState", 0);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.settings, container, false);

        // Binds toolbar, title and settingsList; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);

        // Each direct child of the list is set up by its id; a child whose id has no case below
        // stays as inflated.
        int settingsItems = settingsList.getChildCount();
        for (int i = 0; i < settingsItems; i++) {
            switch (settingsList.getChildAt(i).getId()) {

                case R.id.settings_my_store:
                    final View myStoreRow = v.findViewById(R.id.settings_my_store);

                    // When getSelectedLocation gives null (no saved store and no close nearby
                    // store), the row falls back to a plain link row. That row's handler makes the
                    // same store choice on click.
                    Location nearbyStore = getSelectedLocation();
                    if (nearbyStore != null) {
                        // Get the TextView from the layout and update its text
                        TextView myStoreLabel = (TextView) myStoreRow.findViewById(R.id.label);

                        // For example, a store named Downtown gives the store title string
                        // followed by " : Downtown".
                        String myStoreText = getString(R.string.settings_title_store) + " : " + nearbyStore.name;

                        myStoreLabel.setText(myStoreText);
                        myStoreLabel.setContentDescription(getString(R.string.settings_title_store) + " link");
                        myStoreRow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View view) {
                                // The location is read again at click time because the stored
                                // choice can change after the view was built. A store opens store
                                // search; no store opens store settings.
                                Location nearbyStore = getSelectedLocation();
                                if (nearbyStore != null) {
                                    Fragment fragment = new StoreSearchFragment();

                                    ((TabNavigator) getActivity()).showFragment(fragment);
                                } else {
                                    Fragment fragment = new StoreSettingsFragment();

                                    ((TabNavigator) getActivity()).showFragment(fragment);
                                }
                            }
                        });

                    } else {
                        setupLinkRow(myStoreRow, R.string.settings_title_store);
                    }


                    break;

                // The handler for this row leaves the app for the system location settings screen.
                case R.id.settings_enable_location:
                    setupLinkRow(v.findViewById(R.id.settings_enable_location),
                            R.string.settings_title_enable_location);
                    break;

                case R.id.settings_receive_in_app_notifications:
                    // setupCheckboxRow inflates this row's checkbox stub, so the row's checkbox
                    // only exists after this call.
                    setupCheckboxRow(v.findViewById(R.id.settings_receive_in_app_notifications),
                            R.string.settings_title_receive_in_app_notifications);
                    break;

                case R.id.settings_enable_sounds:
                    setupCheckboxRow(v.findViewById(R.id.settings_enable_sounds),
                            R.string.settings_title_enable_sounds);

                    // The sound row has no network step, so its checkbox is set from DataStore and
                    // the row is forced to ready (1) at once. setRowState leaves the row untouched
                    // if it lacks its loading or error view.
                    boolean isSoundEnabled = dataStore.isSoundEnabled();
                    CheckBox soundCheckbox = (CheckBox) settingsList
                            .findViewById(R.id.settings_enable_sounds).findViewById(R.id.checkbox);

                    //set the sound checkbox status
                    soundCheckbox.setChecked(isSoundEnabled);

                    //set the sound row status
                    setRowState(R.id.settings_enable_sounds, 1);
                    break;

                case R.id.settings_search_suggestions_clear:
                    setupLinkRow(v.findViewById(R.id.settings_search_suggestions_clear), R.string.settings_title_search_suggestions_clear);
                    break;

                case R.id.settings_terms:
                    setupLinkRow(v.findViewById(R.id.settings_terms), R.string.settings_terms_policies);
                    break;

                case R.id.settings_merge_accounts:
                    setupLinkRow(v.findViewById(R.id.settings_merge_accounts), R.string.settings_title_accounts);
                    break;

                case R.id.settings_licenses:
                    setupLinkRow(v.findViewById(R.id.settings_licenses), R.string.settings_title_licenses);
                    break;

                case R.id.settings_help:
                    setupLinkRow(v.findViewById(R.id.settings_help), R.string.settings_help);
                    break;
                case R.id.settings_sign_out:
                    setupLinkRow(v.findViewById(R.id.settings_sign_out), R.string.settings_sign_out);
                    break;

                case R.id.settings_version:
                    View versionLabel = v.findViewById(R.id.settings_version);
                    // The label is built from a format string with the app's version name filled
                    // in; the version row gets no click handler.
                    String version = SocialSavingsApplication.getAppContext().getResources()
                            .getString(R.string.settings_version_label, SocialSavingsApplication.getAppVersionName());
                    TextView label = (TextView) versionLabel.findViewById(R.id.label);
                    label.setText(version);
                    break;
            }
        }

        // Applies the current networkPrefsState to the notifications row, whether it came from the
        // field's default, the saved bundle or the retained instance.
        updateNotificationState();

        return v;
    }//end onCreateView()

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The up arrow behaves like the back button of the hosting activity.
        toolbar.setNavigationIcon(createUpIcon());
        toolbar.setNavigationContentDescription(R.string.action_up_description);
        toolbar.setNavigationOnClickListener(navigationView -> getActivity().onBackPressed());

        title.setText(R.string.page_title_settings);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events posted while the fragment is stopped are not delivered; onResume then reads the
        // model directly instead.
        eventBus.register(this);
    }

    @Override
    public final void deliverPending(@NonNull final DeepLink deepLink) {
        if (deepLink instanceof AccountsSettingsDeepLink) {
            AccountMergeFragment fragment = AccountMergeFragment.newInstance();
            ((TabNavigator) getActivity()).showFragment(fragment);
        } else if (deepLink instanceof HelpDeepLink) {
            HelpCenterFragment fragment = new HelpCenterFragment();
            ((TabNavigator) getActivity()).showFragment(fragment);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // With no cached profile, a fetch is started and the row keeps its current state until a
        // result or error event arrives. With a cached profile, the row becomes ready at once.
        if (model.getMyProfile() == null) {
            cartwheelService.getMyProfile();
        } else {
            setNetworkPrefsState(1);
            status = model.getMyProfile();
            updateNotificationState();
        }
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

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values are read back in onCreate when the fragment is recreated.
        outState.putParcelable("userStatus", status);
        outState.putInt("networkPrefsState", networkPrefsState);
    }

    /**
     * Stores the state and redraws the row only while a view exists. Without a view, the state is
     * kept and onCreateView applies it later.
     */
    private void setNetworkPrefsState(final int networkPrefsState) {
        this.networkPrefsState = networkPrefsState;

        if (getView() != null) {
            updateNotificationState();
        }
    }

    /**
     * Inflates the row's checkbox stub, labels the row and wires the checkbox. The notifications
     * box starts checked when the stored push flag is on, which is also the case when it was never
     * written, and that value is then written back as true.
     */
    private void setupCheckboxRow(final View row, @StringRes final int title) {
        ((ViewStub)row.findViewById(R.id.checkbox_group)).inflate();
        TextView label = (TextView) row.findViewById(R.id.label);
        label.setText(title);
        final CheckBox checkbox = (CheckBox) row.findViewById(R.id.checkbox);
        if (row.getId() == R.id.settings_receive_in_app_notifications && isPushEnabled()) {
            checkbox.setChecked(true);
            setPushSetting(true);
        }

        checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                // For notifications, the new value goes to the push preferences and a BlankMarker
                // is posted on the bus whichever way it was set. For sounds, the value goes to
                // DataStore.
                switch (row.getId()) {
                    case R.id.settings_receive_in_app_notifications:
                        setPushSetting(isChecked);
                        if (isPushEnabled()) {
                            setPushSetting(true);
                            eventBus.post(new BlankMarker());

                        } else {
                            setPushSetting(false);
                            eventBus.post(new BlankMarker());
                        }
                        break;
                    case R.id.settings_enable_sounds:
                        dataStore.setSoundEnabled(isChecked);
                        break;
                }
            }

        });


        // Tapping anywhere on the row toggles the checkbox through performClick, which fires the
        // listener above.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                checkbox.performClick();
            }
        });
    }

    /**
     * Labels a row and appends " link" to its content description for screen readers. The click
     * handler picks its action by the row's id.
     */
    private void setupLinkRow(final View row, @StringRes final int title) {
        TextView label = (TextView) row.findViewById(R.id.label);
        label.setText(title);
        label.setContentDescription(getString(title) + " link");
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switch (row.getId()) {

                    case R.id.settings_my_store:
                        Location nearbyStore = getSelectedLocation();
                        if (nearbyStore != null) {
                            Fragment fragment = new StoreSearchFragment();

                            ((TabNavigator) getActivity()).showFragment(fragment);
                        } else {
                            Fragment fragment = new StoreSettingsFragment();

                            ((TabNavigator) getActivity()).showFragment(fragment);
                        }

                        break;

                    case R.id.settings_enable_location:
                        // Opens the system location source settings screen outside the app.
                        final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        break;

                    case R.id.settings_merge_accounts:
                        AccountMergeFragment fragment = AccountMergeFragment.newInstance();
                        ((TabNavigator) getActivity()).showFragment(fragment);
                        break;

                    case R.id.settings_search_suggestions_clear:
                        // show() does nothing when a dialog with the same tag is already attached,
                        // so repeated taps open only one dialog.
                        ClearSearchSuggestionsDialog.show(getFragmentManager());
                        break;

                    case R.id.settings_licenses:
                        LicenseFragment licenseFragment = LicenseFragment.newInstance();
                        ((TabNavigator) getActivity()).showFragment(licenseFragment);
                        break;

                    case R.id.settings_help:
                        HelpCenterFragment helpFragment = new HelpCenterFragment();
                        ((TabNavigator) getActivity()).showFragment(helpFragment);
                        break;

                    case R.id.settings_sign_out:
                        // Uses the activity's fragment manager rather than this fragment's.
                        LogoutConfirmDialogFragment.showLogoutDialog(getActivity().getSupportFragmentManager());
                        break;

                    case R.id.settings_terms:
                        TermsAndPoliciesFragment termsFragment = TermsAndPoliciesFragment.newInstance();
                        ((TabNavigator) getActivity()).showFragment(termsFragment);
                        break;
                }
            }
        });
    }

    private void updateNotificationState() {
        setRowState(R.id.settings_receive_in_app_notifications, networkPrefsState);
    }

    /**
     * Shows exactly one of the loading, checkbox and error views for state 0, 1 or 2. The row is
     * disabled only while loading, so a failed row can still be tapped. Any other state value
     * changes nothing.
     */
    private void setRowState(final int rowId, final int state) {
        final View row = settingsList.findViewById(rowId);
        final View loading = row.findViewById(R.id.loading);
        final View checkbox = row.findViewById(R.id.checkbox);
        final View error = row.findViewById(R.id.error);

        // If any of the three child views is missing, the row is left as it is.
        if (loading == null || checkbox == null || error == null) {
            return;
        }

        switch (state) {

            case 0: // loading
                row.setEnabled(false);
                checkbox.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.VISIBLE);
                error.setVisibility(View.INVISIBLE);
                break;

            case 1: // ready
                row.setEnabled(true);
                checkbox.setVisibility(View.VISIBLE);
                loading.setVisibility(View.INVISIBLE);
                error.setVisibility(View.INVISIBLE);
                break;

            case 2: // failed
                row.setEnabled(true);
                checkbox.setVisibility(View.INVISIBLE);
                loading.setVisibility(View.INVISIBLE);
                error.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Reads the push flag from the private "pushPrefs" file; a key that was never written counts
     * as enabled.
     */
    private boolean isPushEnabled() {
        SharedPreferences prefs = getActivity().getSharedPreferences("pushPrefs", Context.MODE_PRIVATE);
        return prefs.getBoolean("pushSetting", true);
    }

    private void setPushSetting(final boolean setting) {
        SharedPreferences prefs = getActivity().getSharedPreferences("pushPrefs", Context.MODE_PRIVATE);
        // apply() writes in the background, but later reads through the same SharedPreferences
        // already see the new value.
        prefs.edit().putBoolean("pushSetting", setting).apply();
    }

    //region Events

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileUpdateComplete(@NonNull final UserStatusEvent event) {
        // A finished profile update counts as success, so the row is marked ready (1).
        status = event.status;

        getView();
        setNetworkPrefsState(1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyProfileRetrieved(@NonNull final UserStatusResultEvent event) {
        // The row is marked ready whether or not a view exists; without a view, the state waits
        // for onCreateView.
        status = event.status;

        //update screen or save state for later
        final View view = getView();
        if (view != null) {
            updateNotificationState();
        }

        setNetworkPrefsState(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(@NonNull final ErrorEvent event) {
        // Only failures whose message names the profile update call or the profile fetch call put
        // the row into the failed state (2). Any other error is ignored here.
        switch (event.message) {
            case "com.elvivik.socsav.updateProfile":
            case "com.elvivik.socsav.getMyProfile":
                final int networkPrefsState = 2;
                setNetworkPrefsState(networkPrefsState);
                break;
        }
    }

    /**
     * Returns the currently selected location
     */
    @Nullable
    final Location getSelectedLocation() {
        // A location saved in AppPreferences wins. Otherwise, the tracker's nearby store is used
        // only when it has a relationship whose distance is at most 10.0, and then it is saved so
        // later calls return it directly. For example, a nearby store at 8.5 is saved and
        // returned, while one at 12.0, or one with no relationship, gives null.
        Location nearbyStore = appPreferences.getLocation();

        //if there's no store already set by the user, use the nearby store
        if (nearbyStore == null) {
            nearbyStore = locationTracker.nearbyStore;

            if (nearbyStore != null
                    && nearbyStore.locationRelationship != null
                    && nearbyStore.locationRelationship.distance <= 10.0) {
                //save off the current location
                appPreferences.setLocation(nearbyStore, "LOCATION");

            } else {
                nearbyStore = null;
            }
        }

        return nearbyStore;
    }
    //endregion Events


    /*
     * Dialog that allows the user to clear the recent search list.
     */
    public static class ClearSearchSuggestionsDialog extends DialogFragment {

        /**
         * The same tag is used to show the dialog and to find an already shown copy in show().
         */
        private static final String TAG = ClearSearchSuggestionsDialog.class.getSimpleName();

        @Override
        @NonNull
        public Dialog onCreateDialog(final Bundle savedInstanceState) {
            // The positive button clears on a new thread, so the database delete does not run on
            // the main thread. Cancel has no listener and only dismisses the dialog.
            final DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    new Thread(() -> clearSearchHistory()).start();
                }
            };

            return new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.settings_confirm_title_search_suggestions_clear)
                    .setMessage(R.string.settings_confirm_message_search_suggestions_clear)
                    .setPositiveButton(R.string.settings_clear_search_history_yes, dialogClickListener)
                    .setNegativeButton(R.string.settings_cancel, null)
                    .create();
        }

        public static void show(@NonNull final FragmentManager fragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                new ClearSearchSuggestionsDialog().show(fragmentManager, TAG);
            }
        }

        /**
         * Clears the cached suggestions and deletes the stored search history.
         */
        static void clearSearchHistory() {
            Context context = SocialSavingsApplication.getAppContext();
            // Without an application context, nothing is cleared, not even the in-memory list.
            if (context != null) {
                SearchHistoryManager suggestions = new SearchHistoryManager(context);
                // The shared in-memory history is emptied before the stored records are deleted.
                SearchHistoryManager.history.clear();
                SearchHistoryRepository store = suggestions.repository;
                // The database is opened, used and closed while CartwheelDatabaseHelper.LOCK is held. An
                // exception is printed, and the database is still closed before the lock is
                // released.
                synchronized (CartwheelDatabaseHelper.LOCK) {
                    SQLiteDatabase writableDatabase = store.database.getWritableDatabase();
                    try {
                        // A null selection deletes every SearchHistoryRecord row.
                        nl.qbusict.cupboard.CupboardFactory.cupboard().withDatabase(writableDatabase).delete(SearchHistoryRecord.class, null);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    writableDatabase.close();
                }
                // The loaded flag is set after the delete, with the in-memory list already empty.
                SearchHistoryManager.loaded = true;
            }
        }
    }

}
