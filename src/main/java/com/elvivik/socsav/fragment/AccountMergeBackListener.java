/*
 * Click listener that turns any click into a back press on the host activity of an
 * AccountMergeFragment; instances come only from create.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class AccountMergeBackListener implements View.OnClickListener {
    private final AccountMergeFragment fragment;

    private AccountMergeBackListener(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Needs the fragment to be attached, since getActivity() is used without a check.
        this.fragment.getActivity().onBackPressed();
    }

    public static View.OnClickListener create(AccountMergeFragment fragment) {
        return new AccountMergeBackListener(fragment);
    }
}
