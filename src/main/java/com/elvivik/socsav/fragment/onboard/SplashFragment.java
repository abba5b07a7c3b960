/*
 * Splash screen whose single button chooses between the onboarding flow and the migration check of
 * the hosting LoginActivity. A click reads a stored store id and an onboarding-completed flag, and
 * only when neither is present does it start OnboardingActivity for a result. A successful result
 * then leads to the same migration check. The host must be a LoginActivity, since both paths cast
 * getActivity() to it.
 */
package com.elvivik.socsav.fragment.onboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.elvivik.socsav.R;
import com.elvivik.socsav.SocialSavingsApplication;
import com.elvivik.socsav.activity.LoginActivity;
import com.elvivik.socsav.activity.OnboardingActivity;
import com.elvivik.socsav.data.DataStore;
import com.elvivik.socsav.data.PreferenceStore;

/**
 * Splash screen for the user migration and onboarding process
 */
public class SplashFragment extends Fragment {
    /**
     * Request code that onActivityResult matches to recognise the onboarding result.
     */
    private static final int REQUEST_CODE_ONBOARDING = 76;

    @Inject
    DataStore dataStore;

    @Inject
    PreferenceStore preferenceStore;

    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialSavingsApplication.getAppComponent().inject(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_splash, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @OnClick(R.id.start_saving)
    public void onStartSavingClicked(View view) {
        String storeId = preferenceStore.getString(PreferenceStore.STORE_KEY);
        boolean hasOnboarded = dataStore.prefs.getBoolean("hasCompletedOnboarding", false);

        // Either a saved store id or the flag skips onboarding. A null id with the flag false
        // starts OnboardingActivity, while any non-null id goes straight to the migration check.
        if (storeId == null && !hasOnboarded) {
            Intent onboardingIntent = new Intent(getContext(), OnboardingActivity.class);
            startActivityForResult(onboardingIntent, REQUEST_CODE_ONBOARDING);
        }
        else {
            ((LoginActivity) getActivity()).checkMigrationStatus();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other result, such as RESULT_CANCELED when the user backs out, leaves the user on
        // the splash screen.
        if (requestCode == REQUEST_CODE_ONBOARDING && resultCode == Activity.RESULT_OK) {
            ((LoginActivity) getActivity()).checkMigrationStatus();
        }
    }
}
