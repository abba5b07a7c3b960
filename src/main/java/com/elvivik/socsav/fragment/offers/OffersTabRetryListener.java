package com.elvivik.socsav.fragment.offers;

final class OffersTabRetryListener implements Runnable {
    private final OffersTabFragment fragment;

    private OffersTabRetryListener(OffersTabFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(OffersTabFragment fragment) {
        return new OffersTabRetryListener(fragment);
    }

    @Override
    public final void run() {
        // searchOverlay is read when the runnable fires, not when it is created, so the fragment's
        // current overlay is used.
        fragment.searchOverlay.show();
    }
}
