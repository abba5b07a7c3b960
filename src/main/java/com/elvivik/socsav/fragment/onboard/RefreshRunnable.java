/*
 * Runnable that re-renders StoreSearchFragment's store list; it reads fragment.locations when run,
 * not when created, so it shows the latest results.
 */
package com.elvivik.socsav.fragment.onboard;

final class RefreshRunnable implements Runnable {
    private final StoreSearchFragment fragment;

    private RefreshRunnable(StoreSearchFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(StoreSearchFragment fragment) {
        return new RefreshRunnable(fragment);
    }

    @Override
    public void run() {
        fragment.showResults(fragment.locations);
    }
}
