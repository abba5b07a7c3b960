/*
 * Supplies the three onboarding pages in fixed order: choose, then scan, then save. Each getItem
 * call builds a new fragment, and FragmentPagerAdapter keeps a page's fragment after its first
 * request.
 */
package com.elvivik.socsav.adapter;

import android.support.v4.app.Fragment;

import com.elvivik.socsav.fragment.onboard.ChooseOnboardingFragment;
import com.elvivik.socsav.fragment.onboard.OnboardSaveFragment;
import com.elvivik.socsav.fragment.onboard.OnboardScanFragment;
import com.elvivik.socsav.fragment.onboard.OnboardingPageFragment;

public final class OnboardingPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
  public OnboardingPagerAdapter(final android.support.v4.app.FragmentManager fragmentManager) {
    super(fragmentManager);
  }

  @Override
  public Fragment getItem(final int position) {
    final OnboardingPageFragment pageFragment;
    switch (position) {
      case 0:
        pageFragment = new ChooseOnboardingFragment();
        break;
      case 1:
        pageFragment = new OnboardScanFragment();
        break;
      case 2:
        pageFragment = new OnboardSaveFragment();
        break;
      // Positions outside 0 to 2 throw; this is reachable only if getCount and this switch
      // disagree.
      default:
        throw new IndexOutOfBoundsException("Unknown position " + position);
    }
    return pageFragment;
  }

  @Override
  public int getCount() {
    // Must match the number of cases in getItem.
    return 3;
  }
}
