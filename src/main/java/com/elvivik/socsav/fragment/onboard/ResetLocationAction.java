package com.elvivik.socsav.fragment.onboard;

import rx.functions.Action1;

/**
 * Shows the fragment's chosen store on every emission. The emitted value itself is ignored.
 */
final class ResetLocationAction implements Action1<Object> {
    private final StoreSettingsFragment fragment;

    ResetLocationAction(StoreSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object aVoid) {
        fragment.resetLocation();
    }
}
