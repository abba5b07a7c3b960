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
     * Replaced through setCertificates, which also tells the pager that the count changed.
     */
    public List<Certificate> certificates;

    public CertificatePagerAdapter(final FragmentManager fm) {
        super(fm);
        certificates = new ArrayList<>(0);
    }

    /**
     * Keeps the caller's list itself, as CouponPagerAdapter does, and tells the pager the count
     * may have changed.
     */
    public void setCertificates(final List<Certificate> certificates) {
        this.certificates = certificates;
        notifyDataSetChanged();
    }

    @Override public Fragment getItem(final int i) {
        return CertificateDetailsFragment.newInstance(certificates.get(i));
    }

    @Override public int getCount() {
        return certificates.size();
    }

}
