/*
 * Gives a pager exactly one page, a new ThrottleDetailsFragment; the position argument is ignored
 * because getCount allows only position 0.
 */
package com.elvivik.socsav.adapter;

import android.support.v4.app.Fragment;

import com.elvivik.socsav.fragment.ThrottleDetailsFragment;

public final class ThrottleDetailsPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	public ThrottleDetailsPagerAdapter(final android.support.v4.app.FragmentManager fragmentManager) {
		super(fragmentManager);
	}

	@Override
	public Fragment getItem(final int position) {
		return new ThrottleDetailsFragment();
	}

	@Override
	public int getCount() {
		return 1;
	}
}
