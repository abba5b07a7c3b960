package com.elvivik.socsav.fragment;

/**
 * Keeps no state, so one shared instance serves every caller. Running it forwards to
 * ClearSearchSuggestionsDialog.clearSearchHistory().
 */
final class DismissRunnable implements Runnable {
    private static final DismissRunnable instance = new DismissRunnable();

    private DismissRunnable() {
    }

    @Override
    public final void run() {
        SettingsFragment.ClearSearchSuggestionsDialog.clearSearchHistory();
    }

    public static Runnable getInstance() {
        return instance;
    }
}
