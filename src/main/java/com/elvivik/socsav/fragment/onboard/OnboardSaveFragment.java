/*
 * Onboarding page for the save step; it writes the description view directly so it can also give
 * that view its own accessibility text.
 */
package com.elvivik.socsav.fragment.onboard;

import android.os.Bundle;
import android.view.View;

import com.elvivik.socsav.R;

public final class OnboardSaveFragment extends OnboardingPageFragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHeroImage(R.drawable.onboarding_save);

        setTitleText(R.string.onboarding_save_title);

        description.setText(R.string.onboarding_save_description);

        // Screen readers announce this string instead of the visible description.
        description.setContentDescription(getString(R.string.onboarding_save_description_accessibility));
    }
}
