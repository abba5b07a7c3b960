/*
 * Lets the user pick three preferences from a two-column grid and sends them with a
 * SelectPreferencesTask. The offered list comes from the arguments, and earlier choices are read
 * as names from the session prefs. The adapter tracks picks in a position map, which
 * onPreferenceToggled caps at three. EventBus results arrive only between onStart and onStop. A
 * success, a matching failure or cancel each mark the screen as seen and leave it with a back
 * press.
 */
package com.elvivik.socsav.fragment;

import android.os.Bundle;
import android.support.annotation.StringRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.elvivik.socsav.adapter.UserPreferenceAdapter;
import com.elvivik.socsav.api.cartwheel.CartwheelService;
import com.elvivik.socsav.api.cartwheel.SelectPreferencesTask;
import com.elvivik.socsav.api.cartwheel.request.SelectPreferencesRequestBody;
import com.elvivik.socsav.api.cartwheel.task.SessionRefreshTask;
import com.elvivik.socsav.events.events.ErrorEvent;
import com.elvivik.socsav.events.events.PlainResultEvent;
import com.elvivik.socsav.model.UserPreference;
import com.elvivik.socsav.util.Lists;
import com.elvivik.socsav.util.SessionBox;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserPreferenceFragment extends BaseMainFragment implements PreferenceSelectionListener {

    /**
     * Bundle key shared by the arguments and the saved instance state.
     */
    private static final String USER_PREFERENCES_LIST_KEY = "userPreferencesListKey";

    @BindView(R.id.preference_list)
    RecyclerView preferencesView;
    @BindView(R.id.done)
    Button done;
    @BindView(R.id.cancel)
    TextView cancel;

    /**
     * These three fields are filled by the app component's inject call in onCreate and are null
     * before it.
     */
    CartwheelService cartwheelApi;
    EventBus eventBus;
    SessionBox sessionBox;

    private Unbinder unbinder;
    private GridLayoutManager layoutManager;
    private UserPreferenceAdapter adapter;
    /**
     * Every preference offered in the grid; the positions the user picks from it are kept in
     * adapter.selectedPositions.
     */
    private List<UserPreference> selectedPreferences;

    /**
     * The list is copied into an ArrayList so it can be stored as a parcelable array list in the
     * arguments.
     */
    public static UserPreferenceFragment newInstance(List<UserPreference> selectedPreferences) {
        UserPreferenceFragment fragment = new UserPreferenceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(USER_PREFERENCES_LIST_KEY, Lists.toArrayList(selectedPreferences));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
        if (savedInstanceState != null) {
            selectedPreferences = savedInstanceState.getParcelableArrayList(USER_PREFERENCES_LIST_KEY);
        }

        // Arguments are read after the saved state and win whenever they are present, so the saved
        // copy is used only when the fragment has no arguments.
        if (getArguments() != null) {
            selectedPreferences = getArguments().getParcelableArrayList(USER_PREFERENCES_LIST_KEY);
        }

        setNavigationVisible(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so result events posted while the
        // fragment is stopped are not delivered to it.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_user_preference, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        layoutManager = new GridLayoutManager(getContext(), 2);
        adapter = new UserPreferenceAdapter(this);
        adapter.preferences = selectedPreferences;
        adapter.notifyDataSetChanged();
        if (adapter.selectedNames != null && adapter.selectedNames.size() > 0) {
            adapter.applySelectedNames();
        }
        final String preferenceNames = sessionBox.session.prefs
                .getString("personalizationPreferencesNames", null);
        if (preferenceNames != null) {
            // Stored names are separated by '|'
            List<String> names = Arrays.asList(preferenceNames.split("\\|"));
            // split takes a regex, hence the escaped bar. The HashSet drops repeated names, so
            // "A|A|B" yields two entries, and a missing key skips this preselection.
            Set<String> selectedNames = new HashSet<>(names);
            adapter.setSelectedNames(selectedNames);
        }
        preferencesView.setLayoutManager(layoutManager);
        preferencesView.setAdapter(adapter);
        // Every item takes one of the two columns, so each row holds two items.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return 1;
            }
        });
    }

    @Override
    public final void onPreferenceToggled(int position) {
        // Deselect a selected item, or select it while fewer than three are selected
        if (adapter.selectedPositions.get(position, false)) {
            adapter.selectedPositions.delete(position);
            adapter.notifyItemChanged(position);
        } else if (adapter.selectedPositions.size() != 3) {
            adapter.selectedPositions.put(position, true);
            adapter.notifyItemChanged(position);
        }
        // The title and state refresh on every toggle, including an ignored fourth pick. For
        // example, two picks show the one-more title and keep done disabled.
        done.setText(getButtonTitle());
        if (adapter.selectedPositions.size() == 3) {
            done.setEnabled(true);
            cancel.setVisibility(View.INVISIBLE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            done.setEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // A null or empty list is not saved, which leaves onCreate to rely on the arguments.
        if (selectedPreferences != null && !selectedPreferences.isEmpty()) {
            outState.putParcelableArrayList(USER_PREFERENCES_LIST_KEY, Lists.toArrayList(selectedPreferences));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.cancel)
    public void onDeclinedClicked(final View view) {
        dismissPreferences();
    }

    @OnClick(R.id.done)
    public void onDoneClicked(final View view) {
        CartwheelService api = cartwheelApi;
        // Maps each selected position back to its item in adapter.preferences, in the order the
        // position map yields its keys.
        List<UserPreference> preferences = new ArrayList<>(adapter.selectedPositions.size());
        for (int i = 0; i < adapter.selectedPositions.size(); i++) {
            preferences.add(adapter.preferences.get(adapter.selectedPositions.keyAt(i)));
        }
        // A random 64-bit id, taken from the low bits of a UUID, tags this request.
        long requestId = UUID.randomUUID().getLeastSignificantBits();
        SelectPreferencesRequestBody body = new SelectPreferencesRequestBody(preferences);
        // The fragment does not wait for the task; it leaves only through the event handlers below
        // or through cancel.
        new SessionRefreshTask(new SelectPreferencesTask(api, body, requestId)).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectPreferencesComplete(@SuppressWarnings("unused") PlainResultEvent result) {
        // Any PlainResultEvent received while started counts as success, and it marks the
        // preferences accepted before dismissPreferences sets the seen flag.
        sessionBox.session.prefs.edit().putBoolean("personalizationPreferencesAccepted", true).apply();
        dismissPreferences();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApiCallFailed(ErrorEvent errorEvent) {
        // Only a failure whose message equals this key dismisses the screen; any other ErrorEvent
        // is ignored and the screen stays open.
        if (errorEvent.message.equals("com.elvivik.socsav.postSelectPreferences")) {
            dismissPreferences();
        }
    }

    private void dismissPreferences() {
        // The seen flag is written whether the user cancelled, succeeded or hit the matching
        // failure.
        sessionBox.session.prefs.edit().putBoolean("personalizationPreferencesSeen", true).apply();
        getActivity().onBackPressed();
    }

    @StringRes
    private int getButtonTitle() {
        // Maps the count to a prompt: 0 asks for three, 1 and 2 count down, and 3 or more shows
        // done.
        switch (adapter.selectedPositions.size()) {
            case 0:
                return R.string.pick_three;
            case 1:
                return R.string.now_two;
            case 2:
                return R.string.one_more;
            default:
                return R.string.done;
        }
    }
}
