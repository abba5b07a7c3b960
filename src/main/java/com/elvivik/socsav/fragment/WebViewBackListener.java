/*
 * Click listener that turns any click into a back press on the host activity of a WebViewFragment,
 * used for that fragment's toolbar up button.
 */
package com.elvivik.socsav.fragment;

import android.view.View;

final class WebViewBackListener implements View.OnClickListener {
    private final WebViewFragment fragment;

    private WebViewBackListener(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.getActivity().onBackPressed();
    }

    public static View.OnClickListener create(WebViewFragment fragment) {
        return new WebViewBackListener(fragment);
    }
}
