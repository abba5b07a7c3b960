package com.elvivik.socsav.fragment;

import android.view.View;
import android.widget.AdapterView;

/**
 * Makes the captured view important for accessibility again when it runs later.
 */
final class OfferListRunnable implements Runnable {

    private final AdapterView view;

    @Override
    public final void run() {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
    }

    private OfferListRunnable(AdapterView view) {
        this.view = view;
    }


    public static Runnable createRunnable(AdapterView view) {
        return new OfferListRunnable(view);
    }
}
