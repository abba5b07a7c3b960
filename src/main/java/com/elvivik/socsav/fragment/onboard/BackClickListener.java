/*
 * Click listener that makes a view act as a back button for StoreSearchFragment by handing the
 * click to the host activity's back handling.
 */
package com.elvivik.socsav.fragment.onboard;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final StoreSearchFragment fragment;

    private BackClickListener(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(StoreSearchFragment fragment) {
        return new BackClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // The fragment must be attached when clicked, because getActivity() is used directly.
        fragment.getActivity().onBackPressed();
    }
}
