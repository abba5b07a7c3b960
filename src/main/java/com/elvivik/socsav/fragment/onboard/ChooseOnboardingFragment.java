/*
 * Onboarding page that lets the base page set up its view first, then fills in the choose step's
 * hero image, title and description from resources.
 */
package com.elvivik.socsav.fragment.onboard;

import android.os.Bundle;
import android.view.View;

import com.elvivik.socsav.R;

public final class ChooseOnboardingFragment extends OnboardingPageFragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHeroImage(R.drawable.onboarding_choose);

        setTitleText(R.string.onboarding_choose_title);

        setDescriptionText(R.string.onboarding_choose_description);
    }
}
