package com.elvivik.socsav.adapter.checkout;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elvivik.socsav.fragment.checkout.CertificateDetailsFragment;
import com.elvivik.socsav.model.Certificate;

import java.util.ArrayList;
import java.util.List;

/**
 * View Pager Adapter to carry the gift certificates.
 */
public final class CertificatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Callers assign this list directly; with no setter here, replacing it does not by itself tell
     * the pager that the count changed.
     */
    public List<Certificate> certificates;

    public CertificatePagerAdapter(final FragmentManager fm) {
        super(fm);
        certificates = new ArrayList<>(0);
    }

    @Override public Fragment getItem(final int i) {
        return CertificateDetailsFragment.a(certificates.get(i));
    }

    @Override public int getCount() {
        return certificates.size();
    }

}
