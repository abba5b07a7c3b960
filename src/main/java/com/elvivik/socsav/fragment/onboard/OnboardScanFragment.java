/*
 * Onboarding page that lets the base page set up its view first, then fills in the scan step's
 * hero image, title and description from resources.
 */
package com.elvivik.socsav.fragment.onboard;

import android.os.Bundle;
import android.view.View;

import com.elvivik.socsav.R;

public final class OnboardScanFragment extends OnboardingPageFragment {

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setHeroImage(R.drawable.onboarding_scan);

        setTitleText(R.string.onboarding_scan_title);

        setDescriptionText(R.string.onboarding_scan_description);
    }
}
