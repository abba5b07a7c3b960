/*
 * Click listener that treats any click as a back press on the host activity of a
 * TermsAndPoliciesFragment; instances come only from create.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class TermsAndPoliciesBackListener implements View.OnClickListener {
    private final TermsAndPoliciesFragment fragment;

    private TermsAndPoliciesBackListener(TermsAndPoliciesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Assumes the fragment is still attached.
        this.fragment.getActivity().onBackPressed();
    }

    public static View.OnClickListener create(TermsAndPoliciesFragment fragment) {
        return new TermsAndPoliciesBackListener(fragment);
    }
}
