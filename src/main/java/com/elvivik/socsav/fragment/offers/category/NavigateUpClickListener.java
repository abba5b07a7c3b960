/*
 * Click listener for the category toolbar's up button that sends the hosting activity a back
 * press, so up acts like back.
 */
package com.elvivik.socsav.fragment.offers.category;

import android.view.View;

final class NavigateUpClickListener implements View.OnClickListener {

    private final CategoryFragment fragment;

    private NavigateUpClickListener(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CategoryFragment fragment) {
        return new NavigateUpClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
